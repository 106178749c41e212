/*
 * Tests the seeded grid mesh generator and the triangle builder. The checks cover triangle count,
 * repeatability per seed, the ranges of coordinates, shade and density, the requirement on grid
 * size, and shading that does not depend on vertex order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MeshTest {
   /**
    * Flattens the corners in vertex order so that two meshes compare as plain lists.
    */
   private static List<Float> coordinates(MeshGrid mesh) {
      List<Float> values = new ArrayList<>();
      for (Triangle t : mesh.triangles) {
         values.add(t.x1);
         values.add(t.y1);
         values.add(t.x2);
         values.add(t.y2);
         values.add(t.x3);
         values.add(t.y3);
      }
      return values;
   }

   @Test
   public void seededMeshCoversTheUnitSquareRepeatably() {
      MeshGrid mesh = WindowInsetsKind.generateGridMesh(4, 3, 42L);
      // Each cell gives two triangles, so 4 × 3 × 2 = 24.
      assertEquals(24, mesh.triangles.size());
      assertEquals(coordinates(mesh), coordinates(WindowInsetsKind.generateGridMesh(4, 3, 42L)));
      // A different seed must change at least one coordinate.
      assertNotEquals(coordinates(mesh), coordinates(WindowInsetsKind.generateGridMesh(4, 3, 43L)));
      for (float value : coordinates(mesh)) {
         assertTrue(value >= 0.0F && value <= 1.0F);
      }
      for (Triangle t : mesh.triangles) {
         assertTrue(t.shade >= -1.0F && t.shade <= 1.0F);
         assertTrue(t.density >= 0.0F && t.density <= 1.0F);
      }
   }

   @Test
   public void emptyGridFailsItsRequirement() {
      // A zero count in either grid dimension fails with the default requirement message.
      assertEquals("Failed requirement.", assertThrows(IllegalArgumentException.class, () -> WindowInsetsKind.generateGridMesh(0, 3, 1L)).getMessage());
      assertEquals("Failed requirement.", assertThrows(IllegalArgumentException.class, () -> WindowInsetsKind.generateGridMesh(4, 0, 1L)).getMessage());
   }

   @Test
   public void flatTriangleShadesZeroInEitherVertexOrder() {
      // The arrays are indexed [i][j], and the triangles below never pick z[1][1].
      float[][] x = {{0.0F, 0.9F}, {0.0F, 0.0F}};
      float[][] y = {{0.0F, 0.0F}, {0.6F, 0.0F}};
      float[][] z = {{0.2F, 0.2F}, {0.2F, 0.0F}};
      // Picks grid points (0,0), (0,1) and (1,0), which are the corners (0,0), (0.9,0) and
      // (0,0.6), all at height 0.2, so the face is flat.
      Triangle forward = WindowInsetsKind.buildTriangle(x, y, z, 0, 0, 0, 1, 1, 0);
      // Uses the same three points in reverse order.
      Triangle backward = WindowInsetsKind.buildTriangle(x, y, z, 0, 0, 1, 0, 0, 1);
      assertEquals(0.0F, forward.shade, 1e-5F);
      assertEquals(forward.shade, backward.shade, 0.0F);
      // Centroid (0.3, 0.2) weighs in as 0.65 * 0.3 + 0.35 * 0.2.
      assertEquals(0.265F, forward.density, 1e-6F);

      // A tilted face turned the other way round shades alike too.
      z[0][1] = 0.5F;
      z[1][0] = 0.4F;
      assertEquals(WindowInsetsKind.buildTriangle(x, y, z, 0, 0, 0, 1, 1, 0).shade,
            WindowInsetsKind.buildTriangle(x, y, z, 0, 0, 1, 0, 0, 1).shade, 1e-6F);
   }
}

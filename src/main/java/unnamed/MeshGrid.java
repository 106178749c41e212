package unnamed;

import java.util.List;

/** The triangles of a generated mesh, two per grid cell. */
public final class MeshGrid {
   public final List<Triangle> triangles;

   public MeshGrid(List<Triangle> triangles) {
      this.triangles = triangles;
   }
}

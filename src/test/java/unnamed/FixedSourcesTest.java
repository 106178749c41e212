/*
 * Checks the fixed answers KIND_3 gives as a size, density, packed-size and layout-direction
 * source, and which kind prints as "{}".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies a real Context for the density lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedSourcesTest {
   @Test
   public void fixedSourcesGiveTheirConstants() {
      // KIND_3 returns the shared UNIT_SIZE object itself, not a copy.
      Size2D size = (Size2D) WindowInsetsKind.KIND_3.getSize();
      assertSame(WindowInsetsKind.UNIT_SIZE, size);
      assertEquals(1.0F, size.width, 0.0F);
      assertEquals(1.0F, size.height, 0.0F);

      Context context = RuntimeEnvironment.getApplication();
      assertEquals(context.getResources().getDisplayMetrics().density, WindowInsetsKind.KIND_3.getDensity(context), 0.0F);

      // Each 32-bit half of the packed value decodes as a NaN float.
      long packed = WindowInsetsKind.KIND_3.getPackedUnspecified();
      assertTrue(Float.isNaN(Float.intBitsToFloat((int) (packed >>> 32))));
      assertTrue(Float.isNaN(Float.intBitsToFloat((int) packed)));

      assertSame(LayoutDirection.Ltr, WindowInsetsKind.KIND_3.getLayoutDirection());
   }

   @Test
   public void onlyKind18PrintsAsEmptyBraces() {
      assertEquals("{}", WindowInsetsKind.KIND_18.toString());
      WindowInsetsKind other = WindowInsetsKind.KIND_19;
      // Other kinds keep Object's default class@hash text.
      assertEquals(WindowInsetsKind.class.getName() + "@" + Integer.toHexString(other.hashCode()), other.toString());
   }
}

/*
 * Runs the KIND_4 and KIND_1 window-bounds calculations against a Robolectric activity. The tests
 * set the configuration's app bounds through reflection to check when KIND_4 stretches to the real
 * display, and that other kinds copy the window bounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeBoundsTest {
   private Activity activity;
   /**
    * The hidden window configuration of the activity's Configuration, reached by reflection; the
    * tests read and set its bounds.
    */
   private Object windowConfiguration;
   private final Point realSize = new Point();

   @Before
   public void setUp() throws ReflectiveOperationException {
      activity = Robolectric.buildActivity(Activity.class).setup().get();
      // The full physical display size, including any system bars.
      activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
      Field field = Configuration.class.getDeclaredField("windowConfiguration");
      field.setAccessible(true);
      windowConfiguration = field.get(activity.getResources().getConfiguration());
   }

   private void setAppBounds(Rect bounds) throws ReflectiveOperationException {
      windowConfiguration.getClass().getDeclaredMethod("setAppBounds", Rect.class).invoke(windowConfiguration, bounds);
   }

   /**
    * Reads the platform's navigation_bar_height dimension in pixels.
    */
   private int navigationBarHeight() {
      Resources res = activity.getResources();
      return res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));
   }

   @Test
   public void kind4CoversTheRealDisplay() throws ReflectiveOperationException {
      assertEquals(new Rect(0, 0, realSize.x, realSize.y), WindowInsetsKind.KIND_4.getSafeBounds(activity));
   }

   @Test
   public void kind4WidensOverTheNavigationBar() throws ReflectiveOperationException {
      int nav = navigationBarHeight();
      // The bottom gap equals the bar height, so KIND_4 extends to the display's bottom.
      setAppBounds(new Rect(0, 0, realSize.x, realSize.y - nav));
      assertEquals(new Rect(0, 0, realSize.x, realSize.y), WindowInsetsKind.KIND_4.getSafeBounds(activity));

      // The left gap equals the bar height and is closed, while the right and bottom gaps are one
      // pixel wider than the bar and stay.
      setAppBounds(new Rect(nav, 0, realSize.x - nav - 1, realSize.y - nav - 1));
      assertEquals(new Rect(0, 0, realSize.x - nav - 1, realSize.y - nav - 1), WindowInsetsKind.KIND_4.getSafeBounds(activity));
   }

   @Test
   public void otherKindsCopyTheWindowBounds() throws ReflectiveOperationException {
      Rect windowBounds = (Rect) windowConfiguration.getClass().getDeclaredMethod("getBounds").invoke(windowConfiguration);
      Rect bounds = WindowInsetsKind.KIND_1.getSafeBounds(activity);
      assertEquals(windowBounds, bounds);
      // A new Rect comes back, so changing it leaves the configuration untouched.
      assertNotSame(windowBounds, bounds);
   }
}

package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

/** Gives the bounds that a window may draw into for the given activity. */
public interface WindowBoundsCalculator {
   Rect getSafeBounds(Activity activity) throws ClassNotFoundException, IllegalAccessException,
         InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}

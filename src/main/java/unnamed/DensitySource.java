package unnamed;

import android.content.Context;

/** Gives the display density that applies to a context. */
public interface DensitySource {
   float getDensity(Context context);
}

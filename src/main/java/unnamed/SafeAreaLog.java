package unnamed;

/** The log tag that the window-bounds calculation writes its warnings under. */
public final class SafeAreaLog {
   public static final String TAG = "SafeArea";
}

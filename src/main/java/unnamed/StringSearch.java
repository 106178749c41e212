package unnamed;

/** String matching and replacing helpers. */
public final class StringSearch {
   public static boolean endsWith(String value, String suffix, boolean ignoreCase) {
      return value.regionMatches(ignoreCase, value.length() - suffix.length(), suffix, 0, suffix.length());
   }

   // Replaces every occurrence of target.
   public static String replace(String value, String target, String replacement) {
      return value.replace(target, replacement);
   }
}

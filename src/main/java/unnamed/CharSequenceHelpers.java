package unnamed;

/** Whitespace and substring helpers for char sequences. */
public final class CharSequenceHelpers {
   // Strips whitespace, as Character.isWhitespace tells it, from both ends.
   public static CharSequence trim(CharSequence value) {
      int start = 0;
      int end = value.length();
      while (start < end && Character.isWhitespace(value.charAt(start))) {
         ++start;
      }

      while (end > start && Character.isWhitespace(value.charAt(end - 1))) {
         --end;
      }

      return value.subSequence(start, end);
   }

   public static boolean isBlank(CharSequence value) {
      return trim(value).length() == 0;
   }

   // The whole value when the delimiter is absent.
   public static String substringBefore(String value, char delimiter) {
      int index = value.indexOf(delimiter);
      return index < 0 ? value : value.substring(0, index);
   }
}

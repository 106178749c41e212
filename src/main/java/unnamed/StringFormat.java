/*
 * Appends an int's decimal text to a prefix: join("a-", 2) gives "a-2".
 */
package unnamed;

/** String building helpers. */
public final class StringFormat {
   public static String join(String prefix, int value) {
      return prefix + value;
   }
}

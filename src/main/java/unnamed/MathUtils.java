package unnamed;

/** Numeric helpers. */
public final class MathUtils {
   public static float coerceIn(float value, float min, float max) {
      return value < min ? min : (value > max ? max : value);
   }

   // The range runs from from to to - 1; it is empty when to <= from.
   public static IndexRange until(int from, int to) {
      return new IndexRange(from, to - 1);
   }
}

package unnamed;

/** Failures for collection counters. */
public final class CollectionChecks {
   public static void throwIndexOverflow() {
      throw new ArithmeticException("Index overflow has happened.");
   }
}

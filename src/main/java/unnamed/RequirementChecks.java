package unnamed;

/** Failures for broken requirements, each an IllegalArgumentException. */
public final class RequirementChecks {
   public final byte kind;

   public RequirementChecks(byte kind) {
      this.kind = kind;
   }

   public static void failRequirement(String message) {
      throw new IllegalArgumentException(message);
   }

   // The message comes first, so "type: " followed by the value reads as one sentence.
   public static void failWithValue(Object value, String message) {
      throw new IllegalArgumentException(message + value);
   }
}

package unnamed;

/** A shared constant told apart by its kind byte. */
public final class SpecVariant {
   public final byte kind;

   public SpecVariant(byte kind) {
      this.kind = kind;
   }
}

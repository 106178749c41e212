package unnamed;

/** A shared constant told apart by its kind byte. */
public final class HandlerVariant {
   public final byte kind;

   public HandlerVariant(byte kind) {
      this.kind = kind;
   }
}

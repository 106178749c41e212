package unnamed;

/** A shared constant told apart by its kind byte. */
public final class AnchorInfo {
   public final byte kind;

   public AnchorInfo(byte kind) {
      this.kind = kind;
   }
}

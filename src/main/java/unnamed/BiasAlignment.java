package unnamed;

/** An alignment by bias, -1 at the start or top and 1 at the end or bottom of each axis. */
public final class BiasAlignment {
   public final float horizontal;
   public final float vertical;

   public BiasAlignment(float horizontal, float vertical) {
      this.horizontal = horizontal;
      this.vertical = vertical;
   }
}

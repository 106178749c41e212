package unnamed;

/** A horizontal alignment by bias, -1 at the start and 1 at the end. */
public final class HorizontalBias {
   public final float bias;

   public HorizontalBias(float bias) {
      this.bias = bias;
   }
}

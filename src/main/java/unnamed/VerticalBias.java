package unnamed;

/** A vertical alignment by bias, -1 at the top and 1 at the bottom. */
public final class VerticalBias {
   public final float bias;

   public VerticalBias(float bias) {
      this.bias = bias;
   }
}

package unnamed;

/** A width and height in floats. */
public final class Size2D implements SizeValue {
   public final float width;
   public final float height;

   public Size2D(float width, float height) {
      this.width = width;
      this.height = height;
   }
}

package unnamed;

/** Gives a size packed into one long, width in the high 32 bits and height in the low. */
public interface PackedSizeSource {
   long getPackedUnspecified();
}

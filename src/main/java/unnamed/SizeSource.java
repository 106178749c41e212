package unnamed;

/** Gives a fixed size. */
public interface SizeSource {
   SizeValue getSize();
}

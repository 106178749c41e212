package unnamed;

/** A size, as returned by SizeSource. */
public interface SizeValue {
}

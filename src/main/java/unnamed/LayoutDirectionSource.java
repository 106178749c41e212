package unnamed;

/** Gives the layout direction in force. */
public interface LayoutDirectionSource {
   LayoutDirection getLayoutDirection();
}

package unnamed;

/** The direction that layout runs in. */
public enum LayoutDirection {
   Ltr
}

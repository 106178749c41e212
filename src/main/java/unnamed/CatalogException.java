package unnamed;

/** Raised when catalog JSON holds no categories or no playable video. */
public final class CatalogException extends Exception {
   public CatalogException(String message) {
      super(message);
   }
}

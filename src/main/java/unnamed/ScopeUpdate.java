package unnamed;

/** A restart scope; the composer invokes its updateBlock to run the group again. */
public final class ScopeUpdate {
   public UpdateLambda updateBlock;
}

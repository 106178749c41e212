package unnamed;

/** The caller's composer, which groups calls and decides whether content runs again. */
public interface GroupComposer {
   void startRestartGroup(int key);

   boolean changed(Object value);

   boolean shouldExecute(int parametersChanged, boolean flagsChanged);

   void skipToGroupEnd();

   // Null when no restart is registered.
   ScopeUpdate endRestartGroup();
}

package unnamed;

/** Content that the caller hands to WindowInsetsKind.content to run inside a group. */
public interface ComposableContent {
   void invoke(GroupComposer composer, int changed);
}

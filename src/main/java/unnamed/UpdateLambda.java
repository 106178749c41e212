package unnamed;

/**
 * Replays a restartable group. Kind 2 replays WindowInsetsKind.content with the content and the
 * changed flags of the first call; the composer's own flags are ignored.
 */
public final class UpdateLambda {
   public final byte kind;
   public final int changed;
   public final WindowInsetsKind owner;
   public final ComposableContent content;

   public UpdateLambda(byte kind, int changed, WindowInsetsKind owner, ComposableContent content) {
      this.kind = kind;
      this.changed = changed;
      this.owner = owner;
      this.content = content;
   }

   public void invoke(GroupComposer composer, int ignored) {
      this.owner.content(this.content, composer, this.changed);
   }
}

package unnamed;

/** A shared constant told apart by its focusability value. */
public final class SetFocusableElement {
   public final int focusability;

   public SetFocusableElement(int focusability) {
      this.focusability = focusability;
   }
}

package unnamed;

/**
 * Its run method does nothing beyond the null check on the owner.
 */
public final class ReleaseAction implements Action {
   public final ScreenHost owner;

   public ReleaseAction(ScreenHost owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // only checks that the owner is set
      this.owner.getClass();
   }
}

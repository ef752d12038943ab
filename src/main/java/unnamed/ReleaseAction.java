package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Its run method does nothing beyond the null check on the owner.
 */
public final class ReleaseAction implements Action {
   public final Fragment owner;

   public ReleaseAction(Fragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // only checks that the owner is set
      this.owner.getClass();
   }
}

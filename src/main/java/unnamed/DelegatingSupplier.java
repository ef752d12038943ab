/*
 * Supplies one of three ViewModel inputs taken from the activity hosting the fragment. Kind 0
 * returns the view-model store, kind 1 returns the default creation extras, and any other kind
 * returns the default factory. requireActivity throws if the fragment is not attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class DelegatingSupplier extends Lambda implements ActionCallback {
   public final int kind;
   public final Fragment owner;

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Fragment owner = this.owner;
      switch (kind) {
         case 0:
            return owner.requireActivity().getViewModelStore();
         case 1:
            return owner.requireActivity().getDefaultViewModelCreationExtras();
         default:
            return owner.requireActivity().getDefaultViewModelProviderFactory();
      }
   }

   public DelegatingSupplier(Fragment owner, int kind) {
      // The 0 passed to the Kotlin Lambda base is its arity, which matches invoke taking no
      // arguments.
      super(0);
      this.kind = kind;
      this.owner = owner;
   }
}

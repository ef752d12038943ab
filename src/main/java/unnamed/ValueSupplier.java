/*
 * Zero-argument lambda tied to a fragment that returns a view-model object of the fragment's host
 * activity, chosen by kind. For kinds 0 to 10 the result follows kind modulo 3: 0 gives the
 * ViewModelStore, 1 the default CreationExtras and 2 the default provider factory, so kind 7 gives
 * the extras. Any other kind, including a negative one, gives the factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda<Object> implements ActionCallback {
    public final int kind;
    public final Fragment owner;

    public ValueSupplier(Fragment owner, int kind) {
        // An arity of 0 matches invoke, which takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Fragment owner = this.owner;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this may only be invoked while the fragment is attached.
                return owner.requireActivity().getViewModelStore();
            case 1:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return owner.requireActivity().getViewModelStore();
            case 4:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return owner.requireActivity().getViewModelStore();
            case 7:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return owner.requireActivity().getViewModelStore();
            case 10:
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}

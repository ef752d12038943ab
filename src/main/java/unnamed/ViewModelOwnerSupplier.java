/*
 * Function0 that, on each call, fetches one object from the fragment's activity, chosen by kind.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Hands a fragment's view-model lazy what it needs to share the hosting activity's view model
 * (as androidx's activityViewModels does): kind 0 the activity's ViewModelStore, 1 its default
 * CreationExtras, 2 its default ViewModelProvider.Factory.
 */
public final class ViewModelOwnerSupplier implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelOwnerSupplier(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 and 1 falls through to the factory; requireActivity throws
        // IllegalStateException when the fragment is not attached, so invoke only while it is
        // attached.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}

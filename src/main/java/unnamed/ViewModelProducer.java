/*
 * Function0 that, on each call, fetches one piece of view-model plumbing from its owner: the
 * owner's type decides whether fragment or activity handling applies, then kind picks the object.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Hands a screen's view-model plumbing to a lazily created view model (ViewModelLazy).
 * For an activity the kind modulo 3 picks: 0 the default factory, 1 the view-model store, 2 the
 * default creation extras (a screen with several view models numbers them on).
 * For a fragment the view models are its activity's: kind 0 the activity's store, 1 its creation
 * extras, 2 its default factory.
 */
public final class ViewModelProducer implements Function0 {
    public final Object owner;
    public final int kind;

    public ViewModelProducer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Fragments are tested first; any other owner is cast to ComponentActivity, so an owner of
        // neither type fails with ClassCastException.
        if (this.owner instanceof Fragment) {
            FragmentActivity activity = ((Fragment) this.owner).requireActivity();
            // Fragment kinds are not reduced modulo 3: any kind other than 0 and 1, for example 3,
            // returns the factory.
            switch (this.kind) {
                case 0:
                    return activity.getViewModelStore();
                case 1:
                    return activity.getDefaultViewModelCreationExtras();
                default:
                    return activity.getDefaultViewModelProviderFactory();
            }
        }
        ComponentActivity activity = (ComponentActivity) this.owner;
        // For example, kind 4 gives 4 % 3 = 1, the view-model store, and kind 5 gives 2, the
        // creation extras.
        switch (this.kind % 3) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}

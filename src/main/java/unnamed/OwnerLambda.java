package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Hands a screen's view-model plumbing to a lazily created view model: kind 0 gives the default
 * factory, kind 1 the screen's view-model store and kind 2 the default creation extras.
 */
public final class OwnerLambda implements Function0 {
    public final ComponentActivity owner;
    public final int kind;

    public OwnerLambda(ComponentActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.getDefaultViewModelProviderFactory();
            case 1:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}

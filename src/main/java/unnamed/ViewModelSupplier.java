/*
 * Supplies one view-model ingredient from the owner's required host, chosen by kind: 0 gives the
 * view-model store, 1 the factory, and any other value the creation extras. Each call asks the
 * host again, with nothing cached here.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda implements ActionCallback
{
    public final int kind;
    public final HostedScreen owner;
    
    public ViewModelSupplier(final HostedScreen owner, final int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Fragment owner = this.owner;
        switch (kind) {
            default: {
                return owner.requireHost().creationExtras();
            }
            case 1: {
                return owner.requireHost().viewModelFactory();
            }
            case 0: {
                return owner.requireHost().viewModelStore();
            }
        }
    }
}

/*
 * Tells the ViewTracker's listener that its item was shown or hidden, choosing by kind: 0 calls
 * onShown and any other value calls onHidden. The listener is held through a Reference, so nothing
 * is called when no reference is set or it has been cleared. invoke always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.lang.ref.Reference;

public final class LifecycleCallback implements ActionCallback
{
    /**
     * 0 selects onShown; every other value selects onHidden.
     */
    public final int kind;
    public final ViewTracker owner;
    
    public LifecycleCallback(final ViewTracker owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Unit result = Unit.INSTANCE;
        final ViewTracker owner = this.owner;
        switch (kind) {
            default: {
                final Reference listenerRef = owner.listenerRef;
                if (listenerRef != null) {
                    final TrackerListener listener = (TrackerListener)listenerRef.get();
                    if (listener != null) {
                        listener.onHidden(owner.item);
                    }
                }
                return result;
            }
            case 0: {
                final Reference listenerRef = owner.listenerRef;
                if (listenerRef != null) {
                    final TrackerListener listener = (TrackerListener)listenerRef.get();
                    if (listener != null) {
                        listener.onShown(owner.item);
                    }
                }
                return result;
            }
        }
    }
}

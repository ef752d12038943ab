/*
 * Ties a StateLiveData observer to a LifecycleHolder, so the observer is active only while its
 * owner is at least STARTED and is removed once the owner is DESTROYED. Lifecycle callbacks arrive
 * in onStateChanged. That method either unregisters the wrapper from liveData.observers and
 * detaches it from the lifecycle, or recomputes the active state through shouldBeActive.
 * detachObserver and isAttachedTo let the live data unhook the wrapper and check which owner it
 * belongs to.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventHandler
{
    public final LifecycleHolder owner;
    public final StateLiveData liveData;
    
    public LifecycleBoundObserver(final StateLiveData liveData, final LifecycleHolder owner, final DataObserver observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.owner = owner;
    }
    
    @Override
    public final void onStateChanged(final LifecycleHolder source, final LifecycleEvent event) {
        final LifecycleHolder owner = this.owner;
        LifecycleState currentState = owner.lifecycle().state;
        if (currentState == LifecycleState.DESTROYED) {
            StateLiveData.assertMainThread("removeObserver");
            // The map is keyed by the wrapped observer, not by this wrapper. A null result means
            // it was already removed, so detaching and deactivating happen only for the call that
            // actually removed it.
            final ObserverWrapper removed = (ObserverWrapper)this.liveData.observers.remove(this.observer);
            if (removed != null) {
                removed.detachObserver();
                removed.activeStateChanged(false);
            }
            return;
        }
        // Repeat until the lifecycle state stops changing during the callback.
        LifecycleState previousState = null;
        while (previousState != currentState) {
            previousState = currentState;
            this.activeStateChanged(this.shouldBeActive());
            currentState = owner.lifecycle().state;
        }
    }
    
    @Override
    public final void detachObserver() {
        this.owner.lifecycle().removeObserver(this);
    }
    
    @Override
    public final boolean isAttachedTo(final LifecycleHolder holder) {
        return this.owner == holder;
    }
    
    @Override
    public final boolean shouldBeActive() {
        // Relies on the declaration order of LifecycleState: STARTED and every later state count
        // as active. For example, RESUMED is active and CREATED is not.
        return this.owner.lifecycle().state.compareTo(LifecycleState.STARTED) >= 0;
    }
}

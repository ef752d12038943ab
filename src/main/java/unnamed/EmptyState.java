/*
 * A state with no handler list that records only whether it is active; toString prints Active or
 * New.
 */
package unnamed;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final HandlerList getList() {
        // Always null, since this state holds no handlers.
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}

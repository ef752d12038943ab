/*
 * Adapts a callback into a change observer: dispatch forwards each value to the target's invoke,
 * and equality and hashing are tied to the target instance, so two wrappers of the same callback
 * compare equal. Both kind values take the same path.
 */
package unnamed;

public final class ObserverWrapper implements ChangeObserver, FunctionHolder {
    public final int kind;
    public final Callback target;

    public ObserverWrapper(final Callback target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final CallableRef getSource() {
        switch (this.kind) {
            default: {
                // The target must be a ReadCallback; any other Callback fails with
                // ClassCastException here and in every other method.
                return ((ReadCallback) this.target);
            }
            case 0: {
                return ((ReadCallback) this.target);
            }
        }
    }

    @Override
    public final boolean equals(final Object object) {
        switch (this.kind) {
            default: {
                // Equal to any object that is both a ChangeObserver and a FunctionHolder whose
                // getSource returns this exact target instance, compared by reference.
                return !(!(object instanceof ChangeObserver)) && (!(!(object instanceof FunctionHolder)) && ((ReadCallback) this.target) == ((FunctionHolder) object).getSource());
            }
            case 0: {
                return !(!(object instanceof ChangeObserver)) && (!(!(object instanceof FunctionHolder)) && ((ReadCallback) this.target) == ((FunctionHolder) object).getSource());
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            default: {
                // Hashes the target alone, matching equals, which compares only the target.
                return ((ReadCallback) this.target).hashCode();
            }
            case 0: {
                return ((ReadCallback) this.target).hashCode();
            }
        }
    }

    @Override
    public final void dispatch(final Object value) {
        switch (this.kind) {
            default: {
                ((ReadCallback) this.target).invoke(value);
                return;
            }
            case 0: {
                ((ReadCallback) this.target).invoke(value);
                return;
            }
        }
    }
}

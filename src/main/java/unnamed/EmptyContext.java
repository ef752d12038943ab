/*
 * A single shared context element that is its own key; lookup, removal and combining are handed to
 * ContextSupport with this element passed in.
 */
package unnamed;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, ErrorReporter operation) {
        // Folding visits just this one element: operation receives the initial value and this.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final ContextElement minusKey(ContextKey key) {
        return ContextSupport.minusKey(this, key);
    }

    @Override
    public final ContextPart plus(ContextPart part) {
        return ContextSupport.plus(this, part);
    }

    @Override
    public final ContextPart get(ContextKey key) {
        return ContextSupport.get(this, key);
    }
}

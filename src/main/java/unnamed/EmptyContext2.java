/*
 * Coroutine context with no elements, shared through one singleton. Folding returns the initial
 * value, lookups return null, removing a key returns itself, and adding another context yields
 * that context unchanged.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyContext2
   implements CoroutineContext, Serializable {

    public final static EmptyContext2 INSTANCE = new EmptyContext2();
    public EmptyContext2() { }
    @Override
    public final Object fold(Object initial, Function2 operation) { return initial; }
    @Override
    public final Element get(Key key) { return null; }
    @Override
    public final int hashCode() { return 0; }
    @Override
    public final String toString() { return "EmptyCoroutineContext"; }
    @Override
    public final CoroutineContext minusKey(Key key) { return this; }
    @Override
    public final CoroutineContext plus(CoroutineContext context) { return context; }
}

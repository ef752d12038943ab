/*
 * Declares a call taking a value and a Continuation, returning any object.
 */
package unnamed;

public interface SuspendFunction {
    public Object invoke(Object value, Continuation continuation);
}

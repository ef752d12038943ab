/*
 * A shared suspend function that ignores its value and continuation and finishes at once with
 * Unit.
 */
package unnamed;
import kotlin.Unit;

public final class NullResultFunction implements SuspendFunction {
    public static final NullResultFunction INSTANCE = new NullResultFunction();
    @Override
    public final Object invoke(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

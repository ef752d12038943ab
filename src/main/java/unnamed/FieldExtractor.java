/*
 * Stateless singleton Function that casts its argument to ValueHolder and returns its value field;
 * any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE =
            new FieldExtractor();

    @Override
    public final Object apply(Object x) {
        return ((ValueHolder) x).value;
    }
}

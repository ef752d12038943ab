/*
 * The script null value: it converts to false, 0.0 and the text null, any function call on it
 * throws, and all NullValue instances are equal with the fixed hash 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements ScriptValue {
    @Override
    public final ScriptValue copy() {
        // Copying yields the shared ScriptValue.NULL constant instead of a new object.
        return ScriptValue.NULL;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof NullValue;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final ScriptValue invoke(String str, ScriptContext interpreterContext, ArrayList arrayList) {
        String str2 = str;

        // The message names the requested function, so invoking length gives "null has no function
        // length".
        throw new IllegalStateException("null has no function ".concat(str2));
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final String toStringValue() {
        return "null";
    }
}

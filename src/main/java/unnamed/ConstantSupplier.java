/*
 * Serializable supplier that returns the object given at construction. It equals another
 * ConstantSupplier whose object is equal by AppSettings.objectsEqual, and its hash is built from
 * that one object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements ValueSupplier2, Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            return AppSettings.objectsEqual(instance, that.instance);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the instance's hash, or exactly 31 for null.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}

/*
 * Wraps a non-null string that is compared, hashed and printed by its text alone; the
 * constructor's getClass() call throws NullPointerException for null.
 */
package unnamed;

public final class StringValue {
    public final String value;

    public StringValue(String str) {
        str.getClass();
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof StringValue) {
            return Checks.areEqual(this.value, ((StringValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}

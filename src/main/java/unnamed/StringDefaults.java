/*
 * Builds one shared string descriptor once, in the static initializer, passing STRING for both
 * kind arguments plus an empty string.
 */
package unnamed;

public abstract class StringDefaults {
    public static final TypeDescriptor EMPTY_STRING;

    static {
        ValueKind kind = ValueKind.STRING;
        EMPTY_STRING = new TypeDescriptor(kind, kind, "");
    }
}

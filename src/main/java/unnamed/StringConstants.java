/*
 * Holds one shared TypeDescriptor whose two value kinds are both STRING.
 */
package unnamed;

public abstract class StringConstants {
    public static final TypeDescriptor stringDescriptor = new TypeDescriptor(ValueKind.STRING, ValueKind.STRING, "");
}

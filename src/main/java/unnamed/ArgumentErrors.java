/*
 * Static helpers that throw errors: a ProtoParseException with a given message, or an
 * IllegalArgumentException giving expected and found parameter counts.
 */
package unnamed;

public final class ArgumentErrors {

    public static void throwParseError(String message) throws ProtoParseException {
        throw new ProtoParseException(message);
    }

    public static void throwCountMismatch(int expectedCount, int foundCount, Object type,
                                          Object value) {
        throw new IllegalArgumentException(
                "" + type + value + expectedCount + " parameters found " + foundCount);
    }
}

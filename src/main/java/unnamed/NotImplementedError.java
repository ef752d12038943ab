/*
 * Error carrying either the caller's message or a fixed not-implemented message; the int
 * constructor ignores its argument.
 */
package unnamed;

public final class NotImplementedError extends Error {
    public NotImplementedError(int i) {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String str) {
        super(str);
    }
}

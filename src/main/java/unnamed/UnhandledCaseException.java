/*
 * An IllegalStateException whose message names the kind; for example, kind 5 gives "Unhandled case
 * 5".
 */
package unnamed;

/** A message of a kind the code does not handle. */
public final class UnhandledCaseException extends IllegalStateException {
    public UnhandledCaseException(int kind) {
        super("Unhandled case " + kind);
    }
}

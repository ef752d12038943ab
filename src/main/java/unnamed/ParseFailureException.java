/*
 * Unchecked exception that passes its message and cause unchanged to RuntimeException.
 */
package unnamed;

public final class ParseFailureException
extends RuntimeException {
    public ParseFailureException(String string, Throwable throwable) {
        super(string, throwable);
    }
}

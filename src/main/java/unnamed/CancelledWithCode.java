/*
 * Cancellation exception that carries an integer code for the catching code to read.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledWithCode extends CancellationException {
    public final int code;

    public CancelledWithCode(int code) {
        this.code = code;
    }
}

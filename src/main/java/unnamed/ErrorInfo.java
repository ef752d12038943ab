/*
 * Pairs a message with a numeric code and formats them as one text, e.g. "Read failed" and 1 give
 * "Read failed (1)", which report writes as a warning under the tag "ErrorInfo".
 */
package unnamed;

import android.util.Log;

/** An error message with a numeric code (1 is "not found" for file reads). */
public final class ErrorInfo {
    public final String message;
    public final int code;

    public ErrorInfo(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String describe() {
        return this.message + " (" + this.code + ")";
    }

    /** Writes the error to the log. */
    public void report() {
        Log.w("ErrorInfo", describe());
    }
}

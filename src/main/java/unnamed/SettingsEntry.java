/*
 * An immutable result record built by the settings screens, one per file read or written.
 */
package unnamed;

import java.util.List;

/**
 * The outcome of reading or writing one settings file of a parameter page: the file, the bytes
 * read (null when none) and the error (null when it went well).
 */
public final class SettingsEntry {
    public final NodeInfo file;
    public final List value;
    public final ErrorInfo error;

    public SettingsEntry(NodeInfo file, List value, ErrorInfo error) {
        this.file = file;
        this.value = value;
        this.error = error;
    }

    /** A write result: the file and its error (null when written). */
    public SettingsEntry(NodeInfo file, ErrorInfo error) {
        // Delegates with value null, so SettingsFragment.staticRow skips such an entry when it
        // looks for stored bytes.
        this(file, null, error);
    }
}

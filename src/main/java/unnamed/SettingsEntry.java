package unnamed;

import java.util.List;

/**
 * The outcome of reading or writing one settings file of a parameter page: the page's column,
 * the bytes read (null when none) and the error (null when it went well).
 */
public final class SettingsEntry {
    public final ColumnType column;
    public final List value;
    public final ErrorInfo error;

    public SettingsEntry(ColumnType column, List value, ErrorInfo error) {
        this.column = column;
        this.value = value;
        this.error = error;
    }
}

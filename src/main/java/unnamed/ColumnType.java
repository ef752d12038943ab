/*
 * Describes a settings file as the edit screens see it: implementations report its size, bytes,
 * change state and validity, and refreshValues marks the current values as unchanged.
 */
package unnamed;

import java.util.List;

/**
 * A settings file of a lift node as the screens edit it: which file it is, how many bytes it
 * needs at least, its bytes for writing back, and its change and validity state.
 */
public interface ColumnType {
    /** Least number of bytes the file must have. */
    int getVersion();

    /** The file. */
    NodeInfo getType();

    /** The bytes to write to the file. */
    List evaluate();

    /** Takes the current values as the unchanged state. */
    void refreshValues();

    boolean hasChanged();

    boolean isValid();
}

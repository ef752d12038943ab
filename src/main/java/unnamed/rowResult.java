/*
 * Holds one read's outcome in three public final fields that the constructor sets once: the source
 * node, the data list and the error.
 */
package unnamed;

import java.util.List;

/**
 * The outcome of reading one settings file: the file, its bytes (ByteValue) when read, or the
 * error of the read.
 */
public final class rowResult {
    public final NodeInfo source;
    public final List data;
    public final ErrorInfo error;

    public rowResult(NodeInfo source, List data, ErrorInfo error) {
        this.source = source;
        this.data = data;
        this.error = error;
    }
}

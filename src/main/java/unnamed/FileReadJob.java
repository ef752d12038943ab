/*
 * Describes one file read request and carries the constructor that a kotlinx serializer uses,
 * which checks for the required file and fills defaults for missing flags. Companion.serializer
 * returns that serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A request to read one node file: the file, and which answers the reader accepts besides the
 * file itself (the node's default, a cached copy, "not found").
 */
public final class FileReadJob {
    public static final Companion Companion = new Companion();
    public final NodeInfo file;
    public final boolean acceptsDefault;
    public final boolean acceptsCached;
    public final boolean acceptsNotFound;

    public FileReadJob(NodeInfo file, boolean acceptsDefault, boolean acceptsCached, boolean acceptsNotFound) {
        this.file = file;
        this.acceptsDefault = acceptsDefault;
        this.acceptsCached = acceptsCached;
        this.acceptsNotFound = acceptsNotFound;
    }

    /**
     * Decoded form: bit 1 of seen (the file) is required; bits 2, 4 and 8 mark the flags as
     * present, absent ones take their defaults (true, true, false).
     */
    public FileReadJob(int seen, NodeInfo file, boolean acceptsDefault, boolean acceptsCached, boolean acceptsNotFound) {
        // Example: seen 5 (file and cached present) with acceptsCached false gives acceptsDefault
        // true, acceptsCached false and acceptsNotFound false.
        this(requireFile(seen, file), (seen & 2) == 0 || acceptsDefault, (seen & 4) == 0 || acceptsCached, (seen & 8) != 0 && acceptsNotFound);
    }

    private static NodeInfo requireFile(int seen, NodeInfo file) {
        if ((seen & 1) == 0) {
            // A missing file bit makes this call throw the serializer's missing-field exception,
            // so the object is never built without its file.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, FileReadJobSerializer.INSTANCE.getDescriptor());
        }
        return file;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return FileReadJobSerializer.INSTANCE;
        }
    }
}

/*
 * One callback method receives the three size counters, the chunk bytes and any error together.
 */
package unnamed;

import java.util.List;

/**
 * Receives one chunk of a log read (command 14 sub 12): total size, file size, bytes received so
 * far, the chunk (ByteValue elements), or an error.
 */
public interface ChunkCallback {
    void complete(EventFormatter total, EventFormatter size, EventFormatter received, List chunk, ErrorInfo error);
}

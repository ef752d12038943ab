/*
 * Unpacks a record of ByteValue items into the node index and the status bytes as ints from 0 to
 * 255. Masking with 0xFF turns a signed byte of -1 into 255.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A shaft I/O node's status record (settings-channel answer 0x82, 17 values): byte 0 echoes the
 * request code, byte 1 is the node's position in the shaft list (SessionState.onDataReceived
 * files the record under it), bytes 2..16 are the node's 15 status bytes, kept unsigned and in
 * order (the sources hold no names for them).
 */
public final class IoStatusValues {
    public final int node;
    public final List bytes = new ArrayList();

    public IoStatusValues(List values) {
        this.node = ((ByteValue) values.get(1)).value & 0xFF;
        // A record of exactly two values yields an empty byte list.
        for (int i = 2; i < values.size(); i++) {
            this.bytes.add(((ByteValue) values.get(i)).value & 0xFF);
        }
    }
}

/*
 * A plain mutable holder of a decoded directory header and its list of entries.
 */
package unnamed;

import java.util.List;

/** A node directory (command 0x19): count, version, checksum and the entries (FileEntry). */
public final class FileHeader {
    public byte count;
    public byte version;
    public byte checksum;
    public List entries;
}

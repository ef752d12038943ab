/*
 * A plain mutable holder of one entry's type, name, offset and size.
 */
package unnamed;

/** One 16-byte entry of a node directory (command 0x19). */
public final class FileEntry {
    public byte type;
    public String name;
    public short offset;
    public short size;
}

/*
 * Holds one entry of the error-type list, with its colour stored without alpha.
 */
package unnamed;

/**
 * An error type of the event-log mapping ("ErrorTypeItem": value, name, color): its key, the
 * name shown, and its colour as 0xRRGGBB.
 */
public final class ColorEntry {
    public final int key;
    public final String name;
    public final int color;

    /** The colour as an ARGB int (the row swatches read it). */
    public final int getColor() {
        // Forces full opacity by setting the alpha byte, so 0x3366CC becomes 0xFF3366CC; any alpha
        // already in color is replaced by 0xFF.
        return this.color | 0xFF000000;
    }

    public ColorEntry(int key, String name, int color) {
        this.key = key;
        this.name = name;
        this.color = color;
    }

    /** The serializer's form; every element is required, seen marks those read. */
    public ColorEntry(int seen, int key, int color, String name) {
        this(key, name, color);
        // seen has one bit per field and is 7 when all three were read; 5, for example, lacks one
        // field and throws after the fields were already assigned.
        if ((seen & 7) != 7) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, ErrorTypeItemSerializer.INSTANCE.getDescriptor());
        }
    }
}

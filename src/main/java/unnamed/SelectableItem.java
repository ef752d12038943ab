/*
 * Pairs a file with a mutable checked flag for use in a list, and has a serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** A configuration file offered in a check list, and whether it is selected (JSON fileAndData, selected). */
public final class SelectableItem {
    public static final Companion Companion = new Companion();
    public final ConfigData file;
    public boolean selected;

    public SelectableItem(ConfigData file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }

    /** The serializer's form; both elements are required, seen marks those read. */
    public SelectableItem(int seen, ConfigData file, boolean selected) {
        this(file, selected);
        // Bit 0 marks the file as read and bit 1 the flag. With seen = 1 the flag is missing, so a
        // missing-field exception is thrown.
        if ((seen & 3) != 3) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, SelectableFileSerializer.INSTANCE.getDescriptor());
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return SelectableFileSerializer.INSTANCE;
        }
    }
}

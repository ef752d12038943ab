/*
 * Converts between a text and its zero-terminated byte form: the constructor reads bytes without
 * the terminator, toBytes adds it back, and getValue strips it again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Text parameter written as its UTF-8 bytes and a closing zero byte. */
public final class NullTerminatedText extends TextSource {
    /** The text of bytes (without the closing zero). */
    public NullTerminatedText(List bytes) {
        this.text = AppUtils.readString(bytes, 0, bytes.size());
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        List bytes = toBytes();
        // Drops exactly the last element, the zero that toBytes appended.
        return bytes.subList(0, bytes.size() - 1);
    }

    @Override
    public final List toBytes() {
        ArrayList bytes = new ArrayList(AppUtils.toByteValueList(text));
        bytes.add(new ByteValue((byte) 0));
        return bytes;
    }
}

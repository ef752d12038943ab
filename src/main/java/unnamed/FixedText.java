/*
 * Holds text bound to an exact byte length. Reading decodes a fixed slice of the input. toBytes
 * re-encodes the text and forces the result to exactly length bytes, so a read followed by a write
 * preserves the field's size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Text parameter of a fixed number of bytes: UTF-8, cut or filled up with zero bytes. */
public final class FixedText extends TextSource {
    public final int length;

    /** Empty text of length bytes. */
    public FixedText(int length) {
        this.length = length;
    }

    /** The text of the length bytes of input from offset on; trailing zeros are dropped. */
    public FixedText(List input, int offset, int length) {
        this.length = length;
        this.text = AppUtils.readString(input, offset, length);
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        // Returns the same bytes as toBytes, always exactly length long.
        return toBytes();
    }

    @Override
    public final List toBytes() {
        // For example, with length 4, "abcdef" keeps its first four bytes and "ab" becomes a, b,
        // 0, 0. The cut counts bytes, not characters.
        ArrayList bytes = new ArrayList(AppUtils.toByteValueList(text));
        while (bytes.size() > length) {
            bytes.remove(bytes.size() - 1);
        }
        while (bytes.size() < length) {
            bytes.add(new ByteValue((byte) 0));
        }
        return bytes;
    }
}

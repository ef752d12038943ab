/*
 * Holds an RGB color as a packed Android color int in value, built from the first three bytes of a
 * list, and turns it back into three bytes.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

public final class ColorChannels extends ListSlots {
    public ColorChannels(List list) {
        super();
        list.getClass();
        // Each byte is masked with 255, so negative bytes map to 128..255; a list with fewer than
        // three entries gives -1.
        this.value = list.size() >= 3 ? Color.rgb(((ByteValue) list.get(0)).value & 255, ((ByteValue) list.get(1)).value & 255, ((ByteValue) list.get(2)).value & 255) : -1;
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        return toBytes();
    }

    @Override
    public final List toBytes() {
        int i = this.value;
        ByteValue[] byteValues = new ByteValue[3];
        byteValues[0] = new ByteValue((byte) Color.red(i));
        byteValues[1] = new ByteValue((byte) Color.green(i));
        byteValues[2] = new ByteValue((byte) Color.blue(i));
        return ListFactory.listOf(byteValues);
    }
}

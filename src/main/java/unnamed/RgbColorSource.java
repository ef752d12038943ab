/*
 * Colour value read from a byte list. readShortLE at offsets 0, 2 and 4 supplies red, green and
 * blue, and lists with fewer than six entries give white. toBytes writes each channel back as two
 * bytes in the same order.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

public final class RgbColorSource extends ListSlots {
    public RgbColorSource(List source) {
        super();
        source.getClass();
        this.value = source.size() >= 6
            ? Color.rgb(
                AppUtils.readShortLE(0, source),
                AppUtils.readShortLE(2, source),
                AppUtils.readShortLE(4, source))
            : Color.WHITE;
    }

    /** The value's bytes, from which an equal value is made. */
    public final List getValue() {
        return toBytes();
    }

    @Override
    public final List toBytes() {
        int color = this.value;
        List red = AppUtils.shortToBytes((short) Color.red(color));
        List green = AppUtils.shortToBytes((short) Color.green(color));
        List blue = AppUtils.shortToBytes((short) Color.blue(color));
        return ByteConverters.concat(ByteConverters.concat(red, green), blue);
    }
}

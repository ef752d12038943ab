package unnamed;

import android.graphics.Color;

import java.util.List;

public final class RgbColorSource extends ColorValue {
    public RgbColorSource(List source) {
        super();
        source.getClass();
        // Needs at least 6 bytes: three two-byte values at offsets 0, 2 and 4 give red, green and
        // blue. A shorter list yields white.
        this.color = source.size() >= 6
            ? Color.rgb(
                AppUtils.readShortLE(0, source),
                AppUtils.readShortLE(2, source),
                AppUtils.readShortLE(4, source))
            : Color.WHITE;
    }

    @Override
    public final List toChannels() {
        int color = this.color;
        // Mirror of the constructor: each channel (0..255) becomes two bytes, concatenated red,
        // green, blue, for 6 bytes in total.
        List red = AppUtils.shortToBytes((short) Color.red(color));
        List green = AppUtils.shortToBytes((short) Color.green(color));
        List blue = AppUtils.shortToBytes((short) Color.blue(color));
        return ByteConverters.concat(ByteConverters.concat(red, green), blue);
    }
}

/*
 * Parses a node's program block from byte values, exposes its fields, and formats its version and
 * update time for display. The constructor fills the fields only when all 32 bytes are present.
 * Every byte after those 32 becomes the feature bitmap that supports checks.
 */
package unnamed;

import java.util.List;

/**
 * The program (configuration) block of a node, read from the reply to command 2 and stored in
 * firmware image headers. The 32-byte layout, little-endian: createdAt u32, updatedAt u32 (both
 * seconds since 2001-01-01), the 18-character program name NUL padded, then the bytes patch,
 * part2, major, minor, part5 and checksum. A command 2 reply may carry a feature bitmap after the
 * 32 bytes: feature n is present when bit (n % 8) of byte (32 + n / 8) is set.
 */
public final class ConfigBlock {
    public static final int SIZE = 32;

    public int createdAt;
    public int updatedAt;
    public String name;
    public byte patch;
    public byte part2;
    public byte major;
    public byte minor;
    public byte part5;
    public byte checksum;
    /**
     * Empty by default, so supports is false for every feature unless the reply carried extra
     * bytes.
     */
    public byte[] features = new byte[0];

    /** Reads the block from data starting at offset; missing bytes stay zero. */
    public ConfigBlock(List data, int offset) {
        this.name = "";
        // A short input leaves every field zero and name empty instead of reading part of a block.
        if (data.size() >= offset + SIZE) {
            this.createdAt = AppUtils.readIntLE(offset, data);
            this.updatedAt = AppUtils.readIntLE(offset + 4, data);
            this.name = AppUtils.readString(data, offset + 8, 18);
            this.patch = ((ByteValue) data.get(offset + 26)).value;
            this.part2 = ((ByteValue) data.get(offset + 27)).value;
            this.major = ((ByteValue) data.get(offset + 28)).value;
            this.minor = ((ByteValue) data.get(offset + 29)).value;
            this.part5 = ((ByteValue) data.get(offset + 30)).value;
            this.checksum = ((ByteValue) data.get(offset + 31)).value;
            // Every byte past the block counts as a feature byte: offset 0 with 35 bytes gives 3
            // feature bytes, which cover features 0..23.
            int extra = data.size() - offset - SIZE;
            this.features = new byte[extra];
            for (int i = 0; i < extra; i++) {
                this.features[i] = ((ByteValue) data.get(offset + SIZE + i)).value;
            }
        }
    }

    /** An empty block (no program, version 0.0.0, no features). */
    public ConfigBlock(int defaultsMask) {
        this.name = "";
    }

    public static boolean supports(ConfigBlock block, int feature) {
        int index = feature / 8;
        // feature >= 0 is tested first, so a negative number never reaches the array. For example,
        // feature 10 uses index 1 and bit 2, mask 0x04.
        return feature >= 0 && index < block.features.length && (block.features[index] & (1 << (feature % 8))) != 0;
    }

    public static boolean hasFeature(ConfigBlock block, int feature) {
        return supports(block, feature);
    }

    public String getName() {
        return this.name;
    }

    /** "major.minor.patch", bytes read unsigned. */
    public String getSoftwareVersion() {
        // Masking shows a byte of -1 as 255, so 0xFF reads as version 255 and not -1.
        return (this.major & 0xff) + "." + (this.minor & 0xff) + "." + (this.patch & 0xff);
    }

    /** The version and the date of the last update. */
    public String getSummary() {
        // 978307200 is the number of seconds from the Unix epoch to the block's own epoch. The
        // mask reads updatedAt as unsigned, so values past 2^31 stay positive. No zone is set on
        // the formatter, so the text uses the device's default time zone.
        long millis = (978307200L + (this.updatedAt & 0xffffffffL)) * 1000L;
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date(millis));
        return getSoftwareVersion() + ", " + date;
    }
}

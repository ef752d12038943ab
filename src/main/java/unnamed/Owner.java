/*
 * Keeps a node's program identity in two forms: built from a ConfigBlock with its feature bits, or
 * rebuilt from decoded parts with no feature bits at all. equals, hashCode, toString and
 * displayName work on the version fields, while supports reads the feature bits.
 */
package unnamed;

import java.io.Serializable;

/**
 * A node's program info (Program_InfoTypDTO), taken from its config block: program date, program
 * name and version, plus the block's feature bits for feature checks. Passed between screens.
 */
public final class Owner implements Serializable {
    /** Seconds since 2001-01-01 (the block's update time). */
    public final int progDate;
    public final String progName;
    public final byte mainVersion;
    public final byte subVersion;
    public final ByteValue minorVersion;
    public final ByteValue betaVersion;
    /** Feature bits of the config block; empty for a decoded copy. */
    public final byte[] features;

    public Owner(ConfigBlock block) {
        this.progDate = block.updatedAt;
        this.progName = block.name;
        this.mainVersion = block.major;
        this.subVersion = block.minor;
        this.minorVersion = new ByteValue(block.patch);
        this.betaVersion = new ByteValue(block.part2);
        this.features = block.features;
    }

    /** Decoded form; bits 1 to 8 of seen mark progDate, progName, mainVersion and subVersion as present. */
    public Owner(int seen, EventFormatter progDate, String progName, ByteValue mainVersion, ByteValue subVersion, ByteValue minorVersion,
            ByteValue betaVersion) {
        // Bits 1, 2, 4 and 8 guard progDate, progName, mainVersion and subVersion, which fall back
        // to zero or an empty name when missing. Bits 16 and 32 guard minorVersion and
        // betaVersion, which stay null when missing.
        this.progDate = (seen & 1) != 0 ? progDate.value : 0;
        this.progName = (seen & 2) != 0 ? progName : "";
        this.mainVersion = (seen & 4) != 0 ? mainVersion.value : 0;
        this.subVersion = (seen & 8) != 0 ? subVersion.value : 0;
        this.minorVersion = (seen & 16) != 0 ? minorVersion : null;
        this.betaVersion = (seen & 32) != 0 ? betaVersion : null;
        // Because of this, supports is always false for a decoded copy.
        this.features = new byte[0];
    }

    /** True when the program has the feature bit set (level is not used by the bit layout). */
    public final boolean supports(int feature, Integer level) {
        // Reads bit feature % 8 of byte feature / 8: feature 10 reads bit 2 (mask 4) of byte 1. A
        // negative feature, or one past the array, gives false.
        int index = feature / 8;
        return feature >= 0 && index < features.length && (features[index] & (1 << (feature % 8))) != 0;
    }

    public final boolean hasFeature(int feature, Integer level) {
        return supports(feature, level);
    }

    /** The version as "main.sub.minor", with "b<beta>" when a beta number is set. */
    public final String displayName() {
        // & 0xff shows the bytes unsigned, so a stored -1 prints as 255. Main 2, sub 5, minor 1
        // and beta 3 give 2.5.1b3.
        StringBuilder text = new StringBuilder().append(mainVersion & 0xff).append('.').append(subVersion & 0xff);
        if (minorVersion != null) {
            text.append('.').append(minorVersion.value & 0xff);
        }
        // A beta of 0 is left out, so minor 1 with beta 0 reads 2.5.1.
        if (betaVersion != null && betaVersion.value != 0) {
            text.append('b').append(betaVersion.value & 0xff);
        }
        return text.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Owner)) {
            return false;
        }
        Owner owner = (Owner) other;
        // features is not compared, so a block-built value equals a decoded copy with the same
        // other fields; hashCode leaves it out too, which keeps the two consistent.
        return progDate == owner.progDate && progName.equals(owner.progName) && mainVersion == owner.mainVersion
                && subVersion == owner.subVersion && java.util.Objects.equals(minorVersion, owner.minorVersion)
                && java.util.Objects.equals(betaVersion, owner.betaVersion);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(progDate, progName, mainVersion, subVersion, minorVersion, betaVersion);
    }

    @Override
    public String toString() {
        return "Program_InfoTyp(progName=" + progName + ", version=" + displayName() + ", progDate=" + progDate + ")";
    }
}

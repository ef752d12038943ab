/*
 * Holds one firmware file's library record. Its version numbers and hardware version are primitive
 * ints, while its text values may be null. Equality and hashing use all ten fields, so entries can
 * be kept in sets and compared as values. The Companion hands out the serializer used for JSON.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.KSerializer;

/**
 * A firmware file of the library as the app keeps it (the stored set "kFirmware" and the list the
 * program screen offers): the server's FirmwareDTO with every value present except description and
 * type. The file itself is stored under its firmwareId. JSON form: see FirmwareSerializer.
 */
public final class FirmwareEntry {
    public static final Companion Companion = new Companion();

    /**
     * Primitive int fields read 0 until they are assigned.
     */
    public int firmwareId;
    public String hsop;
    public int mainVersion;
    public int subVersion;
    public int minorVersion;
    public int betaVersion;
    public int hardwareVersion;
    public String description;
    public String name;
    /** File type of the stored image, e.g. "bin" (Base64 text). */
    public String type;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirmwareEntry)) {
            return false;
        }
        FirmwareEntry entry = (FirmwareEntry) other;
        // Compares the same ten fields that hashCode hashes, so equal entries always have equal
        // hashes.
        return firmwareId == entry.firmwareId && mainVersion == entry.mainVersion && subVersion == entry.subVersion
                && minorVersion == entry.minorVersion && betaVersion == entry.betaVersion
                && hardwareVersion == entry.hardwareVersion && Objects.equals(hsop, entry.hsop)
                && Objects.equals(description, entry.description) && Objects.equals(name, entry.name)
                && Objects.equals(type, entry.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firmwareId, hsop, mainVersion, subVersion, minorVersion, betaVersion, hardwareVersion,
                description, name, type);
    }

    public static final class Companion {
        /**
         * Always returns the one FirmwareSerializer instance.
         */
        public KSerializer serializer() {
            return FirmwareSerializer.INSTANCE;
        }
    }
}

/*
 * Holds one stored login code per Bluetooth address, together with its expiry. Equality compares
 * all three fields, while the hash uses only address and code; this stays consistent because equal
 * entries always share those two.
 */
package unnamed;

/** The login code last used for a lift's Bluetooth device (stored in prefs "btauth"/"authcodes"). */
public final class AuthCodeEntry {
    /** Stored as {"deviceId": address, "code": code} by DeviceAccessCodeSerializer. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final kotlinx.serialization.KSerializer serializer() {
            return DeviceAccessCodeSerializer.INSTANCE;
        }
    }

    /** Bluetooth address of the device. */
    public String address;
    public int code;
    /** When the code stops being valid. */
    public java.util.Date expiresAt;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AuthCodeEntry)) {
            return false;
        }
        AuthCodeEntry entry = (AuthCodeEntry) other;
        return java.util.Objects.equals(address, entry.address) && code == entry.code && java.util.Objects.equals(expiresAt, entry.expiresAt);
    }

    @Override
    public int hashCode() {
        // Example: a null address with code 7 hashes to 0 * 31 + 7 = 7. Entries that differ only
        // in expiry land in the same bucket but still compare unequal.
        return (address == null ? 0 : address.hashCode()) * 31 + code;
    }

    @Override
    public String toString() {
        // Only the address is printed; the code and the expiry are left out of the text.
        return "AuthCode(address=" + address + ")";
    }
}

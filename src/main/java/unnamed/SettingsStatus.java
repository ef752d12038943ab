/*
 * Data object for a settings status: serial number, object id, access token and settings list,
 * plus a serializer companion. Equality and hashing compare all four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SettingsStatus {
    public static final SettingsStatusSerializerCompanion Companion = new SettingsStatusSerializerCompanion();
    public static final Lazy[] childSerializers;
    public int serialNumber;
    public Integer objectId;
    public String accessToken;
    public List settings;

    static {
        // Only the settings list, at index 3, gets a child serializer, created lazily in
        // PUBLICATION mode; the other fields have none here.
        childSerializers = new Lazy[]{null, null, null, AnimationState.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(2))};
    }

    public SettingsStatus(int serialNumber, Integer objectId, String accessToken, ArrayList settings) {
        this.serialNumber = serialNumber;
        this.objectId = objectId;
        this.accessToken = accessToken;
        this.settings = settings;
    }

    @Override
    public final String toString() {
        // The serial number goes through EventFormatter.format rather than being printed as a raw
        // int.
        return "SettingsStatusDTO(serialNumber=" + EventFormatter.format(this.serialNumber) + ", objectId=" + this.objectId + ", accessToken=" + this.accessToken + ", settings=" + this.settings + ')';
    }

    @Override
    public final int hashCode() {
        int result = this.serialNumber;
        result = result * 31 + (this.objectId == null ? 0 : this.objectId.hashCode());
        result = result * 31 + (this.accessToken == null ? 0 : this.accessToken.hashCode());
        // settings must be non-null here. With serial 5, a null id and token and an empty list
        // (hash 1), the result is ((5*31)*31)*31 + 1 = 148956.
        result = result * 31 + this.settings.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SettingsStatus)) {
            return false;
        }
        SettingsStatus status = (SettingsStatus) other;

        if (this.serialNumber != status.serialNumber) {
            return false;
        } else if (!Checks.areEqual(this.objectId, status.objectId)) {
            return false;
        } else if (!Checks.areEqual(this.accessToken, status.accessToken)) {
            return false;
        } else if (!Checks.areEqual(this.settings, status.settings)) {
            return false;
        }
        return true;
    }

    /**
     * Leaves serialNumber at 0 and the other fields null.
     */
    public SettingsStatus() {}
}

/*
 * Immutable value describing one recorded session: generator, identifiers, start and optional end
 * time, crash flag, app, user, OS and device info, events and a generator type. It gives value
 * equality and hashing over all twelve fields, converts back into a SessionBuilder, and prints
 * every field.
 */
package unnamed;

import java.util.List;

public final class SessionModel {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    public final Long endedAt;
    public final boolean crashed;
    public final AppInfo app;
    public final UserInfo user;
    public final OsInfo os;
    public final DeviceInfo device;
    public final List events;
    public final int generatorType;

    /**
     * No argument is checked. generator, identifier and app must be non-null, because equals and
     * hashCode dereference them directly; the other object fields may be null.
     */
    public SessionModel(String str, String str2, String str3, long j, Long l, boolean z, AppInfo appInfo, UserInfo userInfo, OsInfo osInfo, DeviceInfo deviceInfo, List list, int i) {
        this.generator = str;
        this.identifier = str2;
        this.appQualitySessionId = str3;
        this.startedAt = j;
        this.endedAt = l;
        this.crashed = z;
        this.app = appInfo;
        this.user = userInfo;
        this.os = osInfo;
        this.device = deviceInfo;
        this.events = list;
        this.generatorType = i;
    }

    /**
     * Fields are assigned by reference, so the builder shares the same events list as this model.
     */
    public SessionBuilder toBuilder() {
        SessionBuilder builder = new SessionBuilder();
        builder.generator = this.generator;
        builder.identifier = this.identifier;
        builder.appQualitySessionId = this.appQualitySessionId;
        builder.startedAt = this.startedAt;
        builder.endedAt = this.endedAt;
        builder.crashed = this.crashed;
        builder.app = this.app;
        builder.user = this.user;
        builder.os = this.os;
        builder.device = this.device;
        builder.events = this.events;
        builder.generatorType = this.generatorType;
        // Set after every field is copied; 7 has the three low bits on.
        builder.presenceMask = 7;
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SessionModel) {
            SessionModel other = (SessionModel) obj;
            // generator, identifier and app use plain equals, the other object fields use
            // null-safe checks where two nulls match, and the primitives compare with ==.
            if (this.generator.equals(other.generator)
                    && this.identifier.equals(other.identifier)
                    && (this.appQualitySessionId == null ? other.appQualitySessionId == null : this.appQualitySessionId.equals(other.appQualitySessionId))
                    && this.startedAt == other.startedAt
                    && (this.endedAt == null ? other.endedAt == null : this.endedAt.equals(other.endedAt))
                    && this.crashed == other.crashed
                    && this.app.equals(other.app)
                    && (this.user == null ? other.user == null : this.user.equals(other.user))
                    && (this.os == null ? other.os == null : this.os.equals(other.os))
                    && (this.device == null ? other.device == null : this.device.equals(other.device))
                    && (this.events == null ? other.events == null : this.events.equals(other.events))
                    && this.generatorType == other.generatorType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.generator.hashCode();
        int iHashCode2 = this.identifier.hashCode();
        String str = this.appQualitySessionId;
        // Each step XORs the running hash with one field's hash and multiplies by 1000003, in the
        // same field order as equals, so equal models hash equally. Null fields contribute 0.
        int iHashCode3 = (str == null ? 0 : str.hashCode()) ^ ((((iHashCode ^ 1000003) * 1000003) ^ iHashCode2) * 1000003);
        long j = this.startedAt;
        // The long is folded by XORing its two halves, as Long.hashCode does: startedAt =
        // 4294967297 (2^32 + 1) folds to 1 ^ 1 = 0.
        int i = (iHashCode3 * 1000003) ^ ((int) (j ^ (j >>> 32)));
        Long l = this.endedAt;
        // crashed contributes 1231 when true and 1237 when false, the values Boolean.hashCode
        // uses.
        int iHashCode4 = ((((((i * 1000003) ^ (l == null ? 0 : l.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003;
        UserInfo userInfo = this.user;
        int iHashCode5 = (iHashCode4 ^ (userInfo == null ? 0 : userInfo.hashCode())) * 1000003;
        OsInfo osInfo = this.os;
        int iHashCode6 = (iHashCode5 ^ (osInfo == null ? 0 : osInfo.hashCode())) * 1000003;
        DeviceInfo deviceInfo = this.device;
        int iHashCode7 = (iHashCode6 ^ (deviceInfo == null ? 0 : deviceInfo.hashCode())) * 1000003;
        List list = this.events;
        return ((iHashCode7 ^ (list != null ? list.hashCode() : 0)) * 1000003) ^ this.generatorType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Session{generator=").append(this.generator).append(", identifier=").append(this.identifier).append(", appQualitySessionId=").append(this.appQualitySessionId).append(", startedAt=").append(this.startedAt).append(", endedAt=").append(this.endedAt).append(", crashed=").append(this.crashed).append(", app=").append(this.app).append(", user=").append(this.user).append(", os=").append(this.os).append(", device=").append(this.device).append(", events=").append(this.events).append(", generatorType=");
        // The generatorType value and closing brace are appended through StringHelpers.appendTail.
        return StringHelpers.appendTail(this.generatorType, "}", builder);
    }
}

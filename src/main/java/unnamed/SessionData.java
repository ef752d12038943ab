/*
 * Serializable session record with required session details, an optional background time and an
 * optional map of process data. It has field-based equals, hashCode, toString and a bitmask-driven
 * copy. One constructor takes the values directly. The other takes a presence bitmask and fails
 * when bit 1, sessionDetails, is absent. childSerializers holds one slot per property in the same
 * order.
 */
package unnamed;

import java.util.Map;

public final class SessionData {
    public static final SessionDataCompanion Companion = new SessionDataCompanion();
    public static final KSerializer[] childSerializers;
    public final BackgroundTime backgroundTime;
    public final Map processDataMap;
    public final SessionDetails sessionDetails;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        ValueSerializer valueSerializer = ValueSerializer.INSTANCE;
        // Slots follow property order: null for sessionDetails and backgroundTime, and a
        // MapSerializer over ValueSerializer for processDataMap.
        childSerializers = new KSerializer[]{null, null, new MapSerializer(valueSerializer)};
    }

    public SessionData(SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map) {
        this.sessionDetails = sessionDetails;
        this.backgroundTime = backgroundTime;
        this.processDataMap = map;
    }

    /**
     * A set bit keeps the original's value and a clear bit takes the argument. Example: i = 6
     * (bits 2 and 4) takes sessionDetails from the argument and keeps backgroundTime and the map.
     */
    public static SessionData copy(SessionData sessionData, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map, int i) {
        if ((i & 1) != 0) {
            sessionDetails = sessionData.sessionDetails;
        }
        if ((i & 2) != 0) {
            backgroundTime = sessionData.backgroundTime;
        }
        if ((i & 4) != 0) {
            map = sessionData.processDataMap;
        }
        // The two getClass calls throw on a null original or a null resulting sessionDetails;
        // backgroundTime and the map may be null.
        sessionData.getClass();
        sessionDetails.getClass();
        return new SessionData(sessionDetails, backgroundTime, map);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        SessionData sessionData = (SessionData) obj;
        if (!Checks.areEqual(this.sessionDetails, sessionData.sessionDetails)) {
            return false;
        }
        if (!Checks.areEqual(this.backgroundTime, sessionData.backgroundTime)) {
            return false;
        }
        return Checks.areEqual(this.processDataMap, sessionData.processDataMap);
    }

    public final int hashCode() {
        // 31-multiplier hash in field order. Example: all field hashes 1 gives (1*31 + 1)*31 + 1 =
        // 993; a null field adds 0.
        int hashCode = this.sessionDetails.hashCode() * 31;
        BackgroundTime backgroundTime = this.backgroundTime;
        int hashCode2 = (hashCode + (backgroundTime == null ? 0 : backgroundTime.hashCode())) * 31;
        Map map = this.processDataMap;
        return hashCode2 + (map != null ? map.hashCode() : 0);
    }

    public final String toString() {
        return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ')';
    }

    /**
     * i is the bitmask of fields present; absent optional fields become null whatever argument is
     * passed.
     */
    public SessionData(int i, SessionDetails sessionDetails, BackgroundTime backgroundTime, Map map) {
        // bit 0 (sessionDetails) is required, the others are optional
        if (1 != (i & 1)) {
            MathUtils2.throwMissingFields(i, 1, Companion.serializer().getDescriptor());
            throw null;
        }
        this.sessionDetails = sessionDetails;
        // Example: i = 3 keeps sessionDetails and backgroundTime and sets processDataMap to null
        // even if a map was passed.
        if ((i & 2) == 0) {
            this.backgroundTime = null;
        } else {
            this.backgroundTime = backgroundTime;
        }
        if ((i & 4) == 0) {
            this.processDataMap = null;
        } else {
            this.processDataMap = map;
        }
    }
}

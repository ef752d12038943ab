/*
 * Immutable value holding two session ids, a session index and a start timestamp. It has a direct
 * constructor and a deserialization constructor that checks a presence mask. equals, hashCode and
 * toString all use the four fields.
 */
package unnamed;

public final class SessionDetails {

    public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;


    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    // Deserialization constructor: the low four bits of seen1 mark which fields were present
    public SessionDetails(int seen1, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // All four bits must be set: for example, a seen1 of 0b0111 gives 7, which is not 15, so
        // the missing-field exception is raised for the fourth field.
        if ((seen1 & 0xf) != 0xf) {
            SerializationErrors.throwMissingFieldException(seen1, 0xf, SessionDetailsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }

        SessionDetails other = (SessionDetails) obj;

        if (!Checks.areEqual(this.sessionId, other.sessionId)) return false;
        if (!Checks.areEqual(this.firstSessionId, other.firstSessionId)) return false;
        if (this.sessionIndex != other.sessionIndex) return false;
        if (this.sessionStartTimestampUs != other.sessionStartTimestampUs) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31, starting from the session id hash.
        int result = sessionId.hashCode();
        result = 31 * result + firstSessionId.hashCode();
        result = 31 * result + sessionIndex;
        // The long is folded by XORing its high half into its low half; for example, 2^32 + 1 XOR
        // 1 gives 2^32, which becomes 0 when cast to int.
        result = 31 * result + ((int) (sessionStartTimestampUs ^ (sessionStartTimestampUs >>> 32)));
        return result;
    }

    @Override
    public String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", "
                + "firstSessionId=" + this.firstSessionId + ", "
                + "sessionIndex=" + this.sessionIndex + ", "
                + "sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }
}

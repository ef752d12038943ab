/*
 * Groups the data of one session as an immutable value with field-by-field equals, hashCode and
 * toString. The fields are the session id, first session id, index, event timestamp in
 * microseconds, data collection status, and Firebase installation id and authentication token.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    // Firebase's DataCollectionStatus (not on the class path); only compared and printed here.
    public final Object dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, Object dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionInfo)) return false;
        SessionInfo info = (SessionInfo) other;
        // sessionId, firstSessionId and the token are compared with null tolerance through
        // Intrinsics.areEqual; dataCollectionStatus and firebaseInstallationId are compared with
        // equals and must not be null.
        if (!Intrinsics.areEqual(this.sessionId, info.sessionId)) return false;
        if (!Intrinsics.areEqual(this.firstSessionId, info.firstSessionId)) return false;
        if (this.sessionIndex != info.sessionIndex) return false;
        if (this.eventTimestampUs != info.eventTimestampUs) return false;
        if (!this.dataCollectionStatus.equals(info.dataCollectionStatus)) return false;
        if (!this.firebaseInstallationId.equals(info.firebaseInstallationId)) return false;
        return Intrinsics.areEqual(this.firebaseAuthenticationToken, info.firebaseAuthenticationToken);
    }

    public final int hashCode() {
        // hashCode calls hashCode directly on sessionId, dataCollectionStatus,
        // firebaseInstallationId and firebaseAuthenticationToken, so these must be non-null
        // whenever the object is hashed.
        int hash = this.sessionId.hashCode();
        hash = StringFormat.combine(hash * 31, 31, this.firstSessionId);
        hash = (hash + this.sessionIndex) * 31;
        long timestamp = this.eventTimestampUs;
        // The timestamp is folded into an int the same way Long.hashCode does it, by XOR of its
        // upper and lower 32 bits.
        hash = (this.dataCollectionStatus.hashCode() + (hash + (int)(timestamp ^ timestamp >>> 32)) * 31) * 31;
        hash = StringFormat.combine(hash, 31, this.firebaseInstallationId);
        return this.firebaseAuthenticationToken.hashCode() + hash;
    }

    public final String toString() {
        return "SessionInfo(sessionId=" + this.sessionId +
               ", firstSessionId=" + this.firstSessionId +
               ", sessionIndex=" + this.sessionIndex +
               ", eventTimestampUs=" + this.eventTimestampUs +
               ", dataCollectionStatus=" + this.dataCollectionStatus +
               ", firebaseInstallationId=" + this.firebaseInstallationId +
               ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ")";
    }
}

/*
 * Value pair of session and application info for a session-start event. The event type is not
 * stored but is fixed to EventType.SESSION_START in hashing and printing.
 */
package unnamed;

public final class SessionEvent {
    public final SessionInfo sessionData;
    public final AppInfo applicationInfo;

    public SessionEvent(SessionInfo sessionData, AppInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SessionEvent) {
                SessionEvent that = (SessionEvent) other;
                // Both fields are dereferenced directly, so they must be non-null.
                if (this.sessionData.equals(that.sessionData) && this.applicationInfo.equals(that.applicationInfo)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // An enum's hashCode is identity-based, so this value can differ between runs of the
        // program.
        return (((EventType.SESSION_START.hashCode() * 31 + this.sessionData.hashCode()) * 31) + this.applicationInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
    }
}

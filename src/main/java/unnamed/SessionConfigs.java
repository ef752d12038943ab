/*
 * Holds five optional session settings, built either directly or from a deserializer that reports
 * which fields it saw. Equality, hashing and toString cover all five fields, and each of them
 * treats null as a value of its own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    public static final SessionConfigsCompanion Companion = new SessionConfigsCompanion();
    public final Long    cacheUpdatedTimeSeconds;
    public final Integer cacheDurationSeconds;
    public final Boolean sessionsEnabled;
    public final Double  sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;

    /**
     * seen is a presence mask in which 31 is 0b11111, one bit per property, and only the low five
     * bits are tested. For seen = 23 (0b10111) the test fails, and throwMissingFields receives 23,
     * the expected 31 and the serializer's descriptor. A passing mask does not mean the values are
     * non-null.
     */
    public SessionConfigs(final int seen, final Boolean sessionsEnabled, final Double sessionSamplingRate, final Integer sessionTimeoutSeconds, final Integer cacheDurationSeconds, final Long cacheUpdatedTimeSeconds) {
        // all five properties are required
        if (31 != (seen & 0x1f)) {
            SerializationErrors.throwMissingFields(seen, 31, SessionConfigsSerializer.INSTANCE.getDescriptor());
            // Ends the branch abruptly, so control never falls through to the assignments below
            // with missing data.
            throw null;
        }
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    /**
     * Takes every value as given, and nulls are allowed.
     */
    public SessionConfigs(final Boolean sessionsEnabled, final Double sessionSamplingRate, final Integer sessionTimeoutSeconds, final Integer cacheDurationSeconds, final Long cacheUpdatedTimeSeconds) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof SessionConfigs) {
            SessionConfigs sessionConfigs = (SessionConfigs)o;
            // Compares null-safely field by field and stops at the first difference. The Double
            // compares through Double.equals, so NaN equals NaN while 0.0 and -0.0 differ.
            if (!Intrinsics.areEqual(this.sessionsEnabled, sessionConfigs.sessionsEnabled)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionTimeoutSeconds, sessionConfigs.sessionTimeoutSeconds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cacheDurationSeconds, sessionConfigs.cacheDurationSeconds)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cacheUpdatedTimeSeconds, sessionConfigs.cacheUpdatedTimeSeconds);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Boolean sessionsEnabled = this.sessionsEnabled;
        int     updatedHash     = 0;
        int     enabledHash;
        if (sessionsEnabled == null) {
            enabledHash = 0;
        } else {
            enabledHash = sessionsEnabled.hashCode();
        }
        Double sessionSamplingRate = this.sessionSamplingRate;
        int samplingHash;
        if (sessionSamplingRate == null) {
            samplingHash = 0;
        } else {
            samplingHash = sessionSamplingRate.hashCode();
        }
        Integer sessionTimeoutSeconds = this.sessionTimeoutSeconds;
        int     timeoutHash;
        if (sessionTimeoutSeconds == null) {
            timeoutHash = 0;
        } else {
            timeoutHash = sessionTimeoutSeconds.hashCode();
        }
        Integer cacheDurationSeconds = this.cacheDurationSeconds;
        int durationHash;
        if (cacheDurationSeconds == null) {
            durationHash = 0;
        } else {
            durationHash = cacheDurationSeconds.hashCode();
        }
        Long cacheUpdatedTimeSeconds = this.cacheUpdatedTimeSeconds;
        if (cacheUpdatedTimeSeconds != null) {
            updatedHash = cacheUpdatedTimeSeconds.hashCode();
        }
        // A 31-based polynomial over the five field hashes, with null counted as 0. A config with
        // every field null hashes to 0, and one holding only sessionsEnabled = true hashes to 1231
        // * 31^4 = 1,136,854,351.
        return ((((enabledHash * 31 + samplingHash) * 31 + timeoutHash) * 31 + durationHash) * 31 + updatedHash);
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionsEnabled=" + this.sessionsEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionTimeoutSeconds=" + this.sessionTimeoutSeconds + ", cacheDurationSeconds=" + this.cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + this.cacheUpdatedTimeSeconds + ")";
    }
}

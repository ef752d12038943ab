/*
 * Immutable value type for one logged event: nine fields set once in the constructor, with equals,
 * hashCode and toString defined over all of them. equals and hashCode agree field for field. The
 * byte array is compared and hashed by content through Arrays, and a null field equals only
 * another null.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends LogEventBase
{
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceDataBase complianceData;
    public final long eventUptimeMs;
    /**
     * The array is stored as given, so a caller that changes it later also changes this event's
     * equality and hash.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIdsBase experimentIds;

    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceDataBase complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIdsBase experimentIds)
    {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. Longs use ==, objects
     * use null-safe equals, and the byte array uses Arrays.equals. For example, two events that
     * differ only in timezoneOffsetSeconds pass six checks and fail on the seventh.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        LogEvent other;
        ExperimentIdsBase experimentIdsBase;
        byte[] extension;
        long l;
        NetworkConnectionInfo conn;
        ComplianceDataBase compliance;
        Integer code;
        String s;
        // Identity returns true without reading any field.
        result = obj == this;
        if (!result) {
            // Only a LogEvent gets past this check and is then read as a LogEvent.
            if (!(obj instanceof LogEvent)) {
                return false;
            }

            // The instanceof check above guarantees this cast succeeds.
            other = (LogEvent) ((LogEventBase) obj);
            l = other.eventTimeMs;
            if (this.eventTimeMs == l) {
                code = other.eventCode;
                if (this.eventCode == null ? code == null : this.eventCode.equals(code)) {
                    compliance = other.complianceData;
                    if (this.complianceData == null ? compliance == null : this.complianceData.equals(compliance)) {
                        l = other.eventUptimeMs;
                        if (this.eventUptimeMs == l) {
                            // obj is already known to be a LogEvent here, so both branches read
                            // the same array.
                            if (obj instanceof LogEvent) {
                                extension = ((LogEvent) obj).sourceExtension;
                            } else {
                                extension = other.sourceExtension;
                            }
                            if (Arrays.equals(this.sourceExtension, extension)) {
                                s = other.sourceExtensionJsonProto3;
                                if (this.sourceExtensionJsonProto3 == null ? s == null : this.sourceExtensionJsonProto3.equals(s)) {
                                    l = other.timezoneOffsetSeconds;
                                    if (this.timezoneOffsetSeconds == l) {
                                        conn = other.networkConnectionInfo;
                                        if (this.networkConnectionInfo == null ? conn == null : this.networkConnectionInfo.equals(conn)) {
                                            experimentIdsBase = other.experimentIds;
                                            if (this.experimentIds == null ? experimentIdsBase == null : this.experimentIds.equals(experimentIdsBase)) {
                                                result = true;
                                            } else {
                                                result = false;
                                            }
                                        } else {
                                            result = false;
                                        }
                                    } else {
                                        result = false;
                                    }
                                } else {
                                    result = false;
                                }
                            } else {
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int hash;
        long longValue;
        // Starts from 1000003 and XORs in each field's hash in declaration order, multiplying by
        // 1000003 between fields; int overflow simply wraps. A long is folded to 32 bits by XORing
        // its high half into its low half, so 2^32 + 5 gives 4. Worked start: an eventTimeMs of 1
        // gives 1000003 ^ 1 = 1000002.
        hash = 1000003;
        longValue = this.eventTimeMs;
        hash = hash ^ (int) (longValue >>> 32 ^ longValue);


        hash = hash * 1000003;
        int intValue = 0;
        // A null field contributes 0, matching equals, where two nulls are equal.
        if (this.eventCode == null) {
            intValue = 0;
        } else {
            intValue = this.eventCode.hashCode();
        }


        hash = hash ^ intValue;

        hash = hash * 1000003;
        if (this.complianceData == null) {
            intValue = 0;
        } else {
            intValue = this.complianceData.hashCode();
        }


        hash = hash ^ intValue;

        hash = hash * 1000003;

        longValue = this.eventUptimeMs;
        // Same folding as eventTimeMs. An uptime of -1 has all 64 bits set, so the XOR of its
        // halves casts to 0.
        hash = hash ^ (int) (longValue >>> 32 ^ longValue);


        hash = hash * 1000003;

        // Hashes the array contents, consistent with Arrays.equals above; a null array hashes to
        // 0.
        hash = hash ^ Arrays.hashCode(this.sourceExtension);

        hash = hash * 1000003;
        if (this.sourceExtensionJsonProto3 == null) {
            intValue = 0;
        } else {
            intValue = this.sourceExtensionJsonProto3.hashCode();
        }


        hash = hash ^ intValue;

        hash = hash * 1000003;

        longValue = this.timezoneOffsetSeconds;
        hash = hash ^ (int) (longValue >>> 32 ^ longValue);


        hash = hash * 1000003;
        if (this.networkConnectionInfo == null) {
            intValue = 0;
        } else {
            intValue = this.networkConnectionInfo.hashCode();
        }


        hash = hash ^ intValue;

        hash = hash * 1000003;
        if (this.experimentIds == null) {
            intValue = 0;
        } else {
            intValue = this.experimentIds.hashCode();
        }


        hash = hash ^ intValue;

        // Equal events give equal hashes, because every field compared in equals is mixed in here
        // with the same null and array handling.
        return hash;
    }

    /**
     * Prints every field in order. The byte array is shown element by element, and null fields
     * print as null.
     */
    @Override
    public final String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("LogEvent{eventTimeMs=");

        builder.append(this.eventTimeMs);

        builder.append(", eventCode=");

        builder.append(this.eventCode);

        builder.append(", complianceData=");

        builder.append(this.complianceData);

        builder.append(", eventUptimeMs=");

        builder.append(this.eventUptimeMs);

        builder.append(", sourceExtension=");

        builder.append(Arrays.toString(this.sourceExtension));

        builder.append(", sourceExtensionJsonProto3=");

        builder.append(this.sourceExtensionJsonProto3);

        builder.append(", timezoneOffsetSeconds=");

        builder.append(this.timezoneOffsetSeconds);

        builder.append(", networkConnectionInfo=");

        builder.append(this.networkConnectionInfo);

        builder.append(", experimentIds=");

        builder.append(this.experimentIds);

        builder.append("}");

        return builder.toString();
    }
}

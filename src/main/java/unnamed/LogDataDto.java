/*
 * Report form of one node log: plain fields filled either from a LogFile or by
 * LogDataDtoSerializer, which uses the no-argument constructor and then sets each decoded field.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * One device's event log in a log report (LogResult.sessions, EventLogDTO.logs): the LogFile read
 * from the node with its records as hex text. JSON form: see LogDataDtoSerializer (SerializerDelegate
 * kind 1 reads the older form that may carry reversedData).
 */
public final class LogDataDto {
    /**
     * serializer() always returns the shared LogDataDtoSerializer.
     */
    public static final Companion Companion = new Companion();

    public String HsopName;
    public String HsopVersion;
    public int firstRecord;
    public int lastRecord;
    /** The records, 8 bytes each, as upper-case hex. */
    public String data;
    public Integer timeDelta;
    /** Serial number of the device the log was read from; null until known. */
    public String serial;

    public LogDataDto() {
    }

    public LogDataDto(String HsopName, String HsopVersion, int firstRecord, int lastRecord, String data, Integer timeDelta) {
        this.HsopName = HsopName;
        this.HsopVersion = HsopVersion;
        this.firstRecord = firstRecord;
        this.lastRecord = lastRecord;
        this.data = data;
        this.timeDelta = timeDelta;
    }

    /** The report form of a log read from a node. */
    public LogDataDto(LogFile file) {
        // Copies the record range and time delta as the read left them on the LogFile and turns
        // the record list into hex; serial is not set here and stays null.
        this(file.hsopName, file.hsopVersion, file.firstRecord, file.lastRecord, AppUtils2.bytesToHex(file.data),
                Integer.valueOf(file.timeDelta));
    }

    public static final class Companion {
        public KSerializer serializer() {
            return LogDataDtoSerializer.INSTANCE;
        }
    }
}

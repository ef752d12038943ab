/*
 * A plain data record whose equality and hash cover all four fields. The no-argument constructor
 * lets Session2Serializer fill the fields one by one after decoding. The all-field constructor
 * serves direct creation, and the DeviceSession constructor derives every field from a live
 * connection and delegates to it. Companion.serializer() is how serialization code finds the
 * serializer for this type.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.KSerializer;

/**
 * One node as it is reported to the server and kept in log files: its address, the lift's session
 * number, the program it runs (Owner) and its system info. Sent in ProgrammingDTO.node and
 * EventLogDTO.nodes, read back in the fleet node history. JSON form: see Session2Serializer.
 */
public final class Session2 {
    public static final Companion Companion = new Companion();

    /** Node address, unsigned 16 bits. */
    public int address;
    /**
     * Null when unknown; the serializer then leaves the field out of the output unless defaults
     * are encoded.
     */
    public Long sessionNumber;
    public Owner owner;
    public SystemInfoDto systemInfo;

    public Session2() {
    }

    public Session2(int address, Long sessionNumber, Owner owner, SystemInfoDto systemInfo) {
        this.address = address;
        this.sessionNumber = sessionNumber;
        this.owner = owner;
        this.systemInfo = systemInfo;
    }

    /** The record of a connected node: program from its config block, system info from its device info. */
    public Session2(DeviceSession session, Long sessionNumber) {
        // The mask keeps only the low 16 bits, so a stored -1 becomes 65535. owner and systemInfo
        // stay null while the session has no config block or device info.
        this(session.sessionAddress & 0xFFFF, sessionNumber,
                session.configBlock != null ? new Owner(session.configBlock) : null,
                session.deviceInfo != null ? new SystemInfoDto(session.deviceInfo) : null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Session2)) {
            return false;
        }
        Session2 that = (Session2) other;
        // Objects.equals treats two null optional fields as equal, and hashCode uses the same four
        // fields so that equal records hash alike.
        return address == that.address && Objects.equals(sessionNumber, that.sessionNumber)
                && Objects.equals(owner, that.owner) && Objects.equals(systemInfo, that.systemInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, sessionNumber, owner, systemInfo);
    }

    public static final class Companion {
        public KSerializer serializer() {
            return Session2Serializer.INSTANCE;
        }
    }
}

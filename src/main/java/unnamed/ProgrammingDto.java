/*
 * Value holder for seven programming fields with two constructors. The one taking bitFlags is the
 * deserialization path and rejects input unless all seven presence bits are set; the plain one
 * assigns fields directly. equals, hashCode and toString all cover the same seven fields in
 * declaration order. serialNumber and objectId stay mutable, while the other fields are final.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProgrammingDto {

    public EventFormatter serialNumber;

    public Integer objectId;

    public final String accessToken;

    public final String fileName;

    public final String hsopName;

    public final int address;

    public final Session2 node;

    public ProgrammingDto(
            int bitFlags, EventFormatter serial,
            Integer objectId,
            String accessToken,
            String fileName,
            String hsopName,
            int address,
            Session2 node) {

        // All seven fields must have been present in the serialized form.
        if (127 != (bitFlags & 127)) {
            // 127 is the low seven bits, one per field; for example, bitFlags 63 leaves one bit
            // clear, 63 & 127 is 63, not 127, and the missing-field exception is raised using the
            // serializer's descriptor.
            PluginExceptionsKt.throwMissingFieldException(bitFlags, 127, ProgrammingDtoSerializer.INSTANCE.getDescriptor());
            // Construction never completes on this path: if the call above returned, throw null
            // raises a NullPointerException.
            throw null;
        }
        this.serialNumber = serial;
        this.objectId = objectId;
        this.accessToken = accessToken;
        this.fileName = fileName;
        this.hsopName = hsopName;
        this.address = address;
        this.node = node;
    }

    /**
     * Created once in the static initializer and shared by every instance.
     */
    public static final ProgrammingDtoCompanion Companion;

    static {
        Companion = new ProgrammingDtoCompanion();
    }

    public ProgrammingDto(EventFormatter serialNumber, Integer objectId, String accessToken, String fileName, String hsopName, int address, Session2 node) {
        this.serialNumber = serialNumber;
        this.objectId = objectId;
        this.accessToken = accessToken;
        this.fileName = fileName;
        this.hsopName = hsopName;
        this.address = address;
        this.node = node;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProgrammingDTO(serialNumber=");
        builder.append(this.serialNumber);
        builder.append(", objectId=");
        builder.append(this.objectId);
        builder.append(", accessToken=");
        // BuilderUtil.appendAll writes the access token, the file name and the labels between them
        // in the order given.
        BuilderUtil.appendAll(builder, this.accessToken, ", fileName=", this.fileName, ", HsopName=");
        return builder.append(this.hsopName).append(", address=").append(this.address).append(", node=").append(this.node).append(")").toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgrammingDto)) {
            return false;
        }
        ProgrammingDto other = (ProgrammingDto) o;
        // Fields are compared in declaration order and the first difference ends the check;
        // address is the only field compared with !=.
        if (!Checks.areEqual(this.serialNumber, other.serialNumber)) {
            return false;
        }
        if (!Checks.areEqual(this.objectId, other.objectId)) {
            return false;
        }
        if (!Checks.areEqual(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!Checks.areEqual(this.fileName, other.fileName)) {
            return false;
        }
        if (!Checks.areEqual(this.hsopName, other.hsopName)) {
            return false;
        }
        if (this.address != other.address) {
            return false;
        }
        if (!Checks.areEqual(this.node, other.node)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EventFormatter serialNumber = this.serialNumber;
        // Each field is folded in with factor 31 and a null field adds 0; for example,
        // serialNumber with value 2 and a null objectId give 2*31 = 62, then (62 + 0)*31 = 1922
        // before accessToken is added.
        int withSerial = (serialNumber == null ? 0 : serialNumber.value) * 31;
        Integer objectId = this.objectId;
        int withObjectId = (withSerial + (objectId == null ? 0 : objectId.hashCode())) * 31;
        String accessToken = this.accessToken;
        int withFields = (BuilderUtil.hashWith(BuilderUtil.hashWith((withObjectId + (accessToken == null ? 0 : accessToken.hashCode())) * 31, 31, this.fileName), 31, this.hsopName) + this.address) * 31;
        Session2 node = this.node;
        return withFields + (node != null ? node.hashCode() : 0);
    }
}

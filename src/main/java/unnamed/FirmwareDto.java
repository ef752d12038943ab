/*
 * Value holder for firmware details: an id, the hsop string, four version numbers, a hardware
 * version, and description, name and type text. Every field is a nullable reference. Equality,
 * hashing and the text form each cover all ten fields in the same order. A shared
 * FirmwareDtoCompanion instance is exposed as Companion.
 */
package unnamed;

public final class FirmwareDto {
    public static final FirmwareDtoCompanion Companion = new FirmwareDtoCompanion();
    public Integer firmwareId;
    public String hsop;
    public Integer mainVersion;
    public Integer subVersion;
    public Integer minorVersion;
    public Integer betaVersion;
    public Integer hardwareVersion;
    public String description;
    public String name;
    public String type;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirmwareDto)) {
            return false;
        }
        FirmwareDto dto = (FirmwareDto) other;
        // Fields are compared in declaration order through Checks.areEqual, and the first mismatch
        // returns false; the instanceof check above lets only FirmwareDto instances reach this
        // point.
        if (!Checks.areEqual(this.firmwareId, dto.firmwareId)) {
            return false;
        }
        if (!Checks.areEqual(this.hsop, dto.hsop)) {
            return false;
        }
        if (!Checks.areEqual(this.mainVersion, dto.mainVersion)) {
            return false;
        }
        if (!Checks.areEqual(this.subVersion, dto.subVersion)) {
            return false;
        }
        if (!Checks.areEqual(this.minorVersion, dto.minorVersion)) {
            return false;
        }
        if (!Checks.areEqual(this.betaVersion, dto.betaVersion)) {
            return false;
        }
        if (!Checks.areEqual(this.hardwareVersion, dto.hardwareVersion)) {
            return false;
        }
        if (!Checks.areEqual(this.description, dto.description)) {
            return false;
        }
        if (!Checks.areEqual(this.name, dto.name)) {
            return false;
        }
        if (!Checks.areEqual(this.type, dto.type)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer firmwareId = this.firmwareId;
        int zero = 0;
        // Each null field adds 0, and the running sum is multiplied by 31 before the next field is
        // added, so field order changes the result and int overflow wraps as usual; with only type
        // set to "a", the hash is 97.
        int result = (firmwareId == null ? 0 : firmwareId.hashCode()) * 31;
        String hsop = this.hsop;
        result = (result + (hsop == null ? 0 : hsop.hashCode())) * 31;
        Integer mainVersion = this.mainVersion;
        result = (result + (mainVersion == null ? 0 : mainVersion.hashCode())) * 31;
        Integer subVersion = this.subVersion;
        result = (result + (subVersion == null ? 0 : subVersion.hashCode())) * 31;
        Integer minorVersion = this.minorVersion;
        result = (result + (minorVersion == null ? 0 : minorVersion.hashCode())) * 31;
        Integer betaVersion = this.betaVersion;
        result = (result + (betaVersion == null ? 0 : betaVersion.hashCode())) * 31;
        Integer hardwareVersion = this.hardwareVersion;
        result = (result + (hardwareVersion == null ? 0 : hardwareVersion.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String type = this.type;
        // type is added without a final multiply, so it is the only field weighted by 1.
        return result + (type != null ? type.hashCode() : zero);
    }

    @Override
    public final String toString() {
        Integer firmwareId = this.firmwareId;
        String hsop = this.hsop;
        Integer mainVersion = this.mainVersion;
        Integer subVersion = this.subVersion;
        Integer minorVersion = this.minorVersion;
        Integer betaVersion = this.betaVersion;
        Integer hardwareVersion = this.hardwareVersion;
        String description = this.description;
        String name = this.name;
        String type = this.type;
        // The label reads FirmwareDTO rather than the class name; fields passed to
        // StringBuilder.append print null as the text null, and the name and type pieces go
        // through BuilderUtil.appendAndBuild.
        return BuilderUtil.appendAndBuild(new StringBuilder("FirmwareDTO(firmwareId=").append(firmwareId).append(", hsop=").append(hsop)
                .append(", mainVersion=").append(mainVersion).append(", subVersion=").append(subVersion)
                .append(", minorVersion=").append(minorVersion).append(", betaVersion=").append(betaVersion)
                .append(", hardwareVersion=").append(hardwareVersion)
                .append(", description=").append(description).append(", name="), name, ", type=", type, ")");
    }
}

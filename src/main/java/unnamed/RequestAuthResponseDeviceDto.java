/*
 * Immutable record of one device entry: name, model, OS, user device id and a current-device flag.
 * Its only constructor takes the field-presence mask that kotlinx.serialization passes, and
 * equals, hashCode and toString cover all five fields.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RequestAuthResponseDeviceDto {
    public static final RequestAuthResponseDeviceDtoCompanion Companion = new RequestAuthResponseDeviceDtoCompanion();
    public final Boolean currentDevice;
    public final String deviceModel;
    public final String deviceName;
    public final String deviceOS;
    public final String userDeviceId;

    /**
     * The bit mask i records which of the five fields were present in the input; 31 is binary
     * 11111, so all five are required. A mask of 15 leaves bit 4 clear: 15 & 31 = 15, which is not
     * 31, so a MissingFieldException naming the absent field is thrown. A field can still be
     * present with a null value.
     */
    public RequestAuthResponseDeviceDto(int i, String str, String str2, String str3, String str4, Boolean bool) {
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, RequestAuthResponseDeviceDtoSerializer.instance.getDescriptor());
            // Unreachable, because the call above always throws.
            throw null;
        }
        this.deviceName = str;
        this.deviceModel = str2;
        this.deviceOS = str3;
        this.userDeviceId = str4;
        this.currentDevice = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestAuthResponseDeviceDto)) {
            return false;
        }
        RequestAuthResponseDeviceDto requestAuthResponseDeviceDto = (RequestAuthResponseDeviceDto) obj;
        if (!Intrinsics.areEqual(this.deviceName, requestAuthResponseDeviceDto.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, requestAuthResponseDeviceDto.deviceModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceOS, requestAuthResponseDeviceDto.deviceOS)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userDeviceId, requestAuthResponseDeviceDto.userDeviceId)) {
            return false;
        }
        return Intrinsics.areEqual(this.currentDevice, requestAuthResponseDeviceDto.currentDevice);
    }

    @Override
    public final int hashCode() {
        String str = this.deviceName;
        // Combines the fields in the same order equals checks them, with nulls counting as 0, so
        // equal records hash alike.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.deviceModel;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.deviceOS;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.userDeviceId;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.currentDevice;
        return hashCode4 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder begin = StringFormat.begin("requestAuthResponseDeviceDTO(deviceName=", this.deviceName, ", deviceModel=", this.deviceModel, ", deviceOS=");
        BuilderUtil.appendFields(begin, this.deviceOS, ", userDeviceId=", this.userDeviceId, ", currentDevice=");
        begin.append(this.currentDevice);
        begin.append(")");
        return begin.toString();
    }
}

/*
 * Carries the connect request for an elevator: serial number, object id and access token, plus the
 * phone's identity (Android ID, device name and OS text). The three-argument constructor reads the
 * device identity itself. The other constructor rebuilds an instance from serialized input. It
 * requires the first three fields and fills any absent device field the same way the
 * three-argument constructor does. equals, hashCode and toString cover all six fields.
 */
package unnamed;
import kotlinx.serialization.internal.PluginExceptionsKt;

import android.provider.Settings;

import se.dorrizo.PSD;

public final class ElevatorConnectDto {
	public static final ElevatorConnectDtoCompanion Companion = new ElevatorConnectDtoCompanion();
	public final String accessToken;
	public final String deviceId;
	public final String deviceModel;
	public final String deviceOS;
	public final int serialNumber;
	public final Integer objectId;
	
	// Deserialization constructor: each bit of seen marks a field that was present in the input
	public ElevatorConnectDto(int seen, EventFormatter serialNumber, Integer objectId, String accessToken, String deviceId, String deviceModel, String deviceOS) {
		// The low three bits (mask 7) must all be set, so a missing required field stops
		// construction with the missing-field exception. For example, seen = 5 fails because bit 2
		// is clear.
		if ((seen & 7) != 7) {
			PluginExceptionsKt.throwMissingFieldException(seen, 7, ElevatorConnectDtoSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		// The serial number arrives wrapped in an EventFormatter, and only its int value is
		// stored.
		this.serialNumber = serialNumber.value;
		this.objectId = objectId;
		this.accessToken = accessToken;
		// Bits 8, 16 and 32 mark the optional device fields. A clear bit means that field was
		// absent, so it falls back to the device's own value. For example, seen = 7 yields the
		// Android ID, the device name and "Android".
		if ((seen & 8) == 0) {
			PSD app = PSD.instance;
			this.deviceId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
		} else {
			this.deviceId = deviceId;
		}
		if ((seen & 16) == 0) {
			this.deviceModel = AppUtils2.getDeviceName();
		} else {
			this.deviceModel = deviceModel;
		}
		if ((seen & 32) == 0) {
			this.deviceOS = "Android";
		} else {
			this.deviceOS = deviceOS;
		}
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ElevatorConnectDto)) {
			return false;
		}
		ElevatorConnectDto elevatorConnectDto = (ElevatorConnectDto)other;
		if (this.serialNumber != elevatorConnectDto.serialNumber) {
			return false;
		}
		if (!Checks.areEqual(this.objectId, elevatorConnectDto.objectId)) {
			return false;
		}
		if (!Checks.areEqual(this.accessToken, elevatorConnectDto.accessToken)) {
			return false;
		}
		if (!Checks.areEqual(this.deviceId, elevatorConnectDto.deviceId)) {
			return false;
		}
		if (!Checks.areEqual(this.deviceModel, elevatorConnectDto.deviceModel)) {
			return false;
		}
		return Checks.areEqual(this.deviceOS, elevatorConnectDto.deviceOS);
	}
	
	@Override
	public final int hashCode() {
		// Each field's hash is added to the running sum, which is then multiplied by 31, with a
		// null objectId or accessToken counting as 0. hashWith folds in deviceId and deviceModel,
		// and the deviceOS hash is added last without a further multiply.
		int result = this.serialNumber * 31;
		Integer objectId = this.objectId;
		result = (result + (objectId == null ? 0 : objectId.hashCode())) * 31;
		String accessToken = this.accessToken;
		result = BuilderUtil.hashWith(BuilderUtil.hashWith((result + (accessToken != null ? accessToken.hashCode() : 0)) * 31, 31, this.deviceId), 31, this.deviceModel);
		return this.deviceOS.hashCode() + result;
	}
	
	@Override
	public final String toString() {
		// The serial number is printed through EventFormatter.format rather than as a raw int, and
		// the label reads ElevatorConnectDTO.
		String serial = EventFormatter.format(this.serialNumber);
		StringBuilder builder = new StringBuilder("ElevatorConnectDTO(serialNumber=");
		builder.append(serial);
		builder.append(", objectId=");
		builder.append(this.objectId);
		builder.append(", accessToken=");
		Strings.appendPair(builder, this.accessToken, ", deviceId=", this.deviceId, ", deviceModel=");
		return BuilderUtil.appendAndBuild(builder, this.deviceModel, ", deviceOS=", this.deviceOS, ")");
	}
	
	/**
	 * Reads the Android ID and device name at call time, so the app context must already be
	 * available.
	 */
	public ElevatorConnectDto(int serialNumber, Integer objectId, String accessToken) {
		PSD app = PSD.instance;
		String androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
		String deviceName = AppUtils2.getDeviceName();
		this.serialNumber = serialNumber;
		this.objectId = objectId;
		this.accessToken = accessToken;
		this.deviceId = androidId;
		this.deviceModel = deviceName;
		this.deviceOS = "Android";
	}
}

/*
 * Holds a lift id and a pin string, with equality over both fields and a toString of the form
 * IoToDPin(liftId=…, pin=…).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IoToDPin {
    public static final IoToDPinCompanion Companion = new IoToDPinCompanion();
    public int liftId;
    public String pin;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IoToDPin)) {
            return false;
        }
        IoToDPin ioToDPin = (IoToDPin) obj;
        return this.liftId == ioToDPin.liftId && Intrinsics.areEqual(this.pin, ioToDPin.pin);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this requires a non-null pin. For liftId 2 the result is pin.hashCode() +
        // 62.
        return this.pin.hashCode() + (this.liftId * 31);
    }

    @Override
    public final String toString() {
        int i = this.liftId;
        String str = this.pin;
        StringBuilder sb = new StringBuilder("IoToDPin(liftId=");
        sb.append(i);
        sb.append(", pin=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}

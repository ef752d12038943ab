/*
 * Takes the tapped AuthDevice, joins its model, OS and device id into one message of separate
 * lines, and shows it in an AlertDialog on the given activity, titled with the device name. The OK
 * button has no listener, so pressing it only closes the dialog. The result is Unit because the
 * class is invoked as a Kotlin Function1.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tap on a row of DevicesActivity's device list (kind 0): shows that account device's details
 * (name, model, OS, device id, whether it is this device).
 */
public final class DeviceRowCallback implements Function1 {
    public final Activity activity;
    public final int kind;

    public DeviceRowCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        AuthDevice device = (AuthDevice) object;
        // The closing line is added only when currentDevice is TRUE, so a null flag reads as "not
        // this device".
        String message = "Model: " + device.deviceModel
                + "\nOS: " + device.deviceOS
                + "\nDevice id: " + device.userDeviceId
                + (Boolean.TRUE.equals(device.currentDevice) ? "\nThis device" : "");
        new AlertDialog.Builder(this.activity)
                .setTitle(device.deviceName)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return Unit.INSTANCE;
    }
}

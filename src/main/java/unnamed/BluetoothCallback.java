/*
 * Opens the settings-list screen for a node when run as a screen action. The node address is
 * passed as an int extra, and Unit is returned because callers use it as a Kotlin function.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import se.dorrizo.SettingsItemListActivity;

/**
 * The BLUETOOTH row of an ESP node's screen: opens the settings list of the connected nodes, where
 * the node's settings pages are (the ESP node's address is passed as cpuUnitNo, as node screens do).
 */
public final class BluetoothCallback implements ActionCallback {
    public final Activity activity;
    public final short address;

    public BluetoothCallback(Activity activity, short address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.activity, SettingsItemListActivity.class);
        // Masking turns the signed short into 0..65535, so an address like 0xD000 arrives as 53248
        // and not as a negative number.
        intent.putExtra("cpuUnitNo", this.address & 0xFFFF);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}

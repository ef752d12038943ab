/*
 * Runs one of a node screen's two function rows when its ListItem is tapped, and kind picks the
 * target screen. Kind 0 starts the settings item list. Any other kind opens the configuration
 * screen, but only while the activity has a session, because the node address comes from it; with
 * no session the tap does nothing. invoke returns Unit.INSTANCE in every branch.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import se.dorrizo.ConfigurationActivity;
import se.dorrizo.ETSSettingsItemListActivity;

/**
 * The function rows of the emergency-phone node screen (ETSNodeActivity): kind 0 SETTINGS opens
 * the phone's settings list, kind 1 CONFIGURATIONS opens the configuration screen of the node.
 */
public final class ItemCallback implements ActionCallback {
    public final NodeActivity activity;
    public final int kind;

    public ItemCallback(NodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The same rows shown by a function view (ETSFunctionalityView) on a node screen. */
    public ItemCallback(android.view.View view, int kind) {
        // The view's context must be a NodeActivity; any other context fails with a
        // ClassCastException here, when the callback is built, not when it is tapped.
        this((NodeActivity) view.getContext(), kind);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.activity.startActivity(new Intent(this.activity, ETSSettingsItemListActivity.class));
                return Unit.INSTANCE;
            }
            default: {
                DeviceSession session = this.activity.getSession();
                if (session != null) {
                    Intent intent = new Intent(this.activity, ConfigurationActivity.class);
                    // As the other configuration entries: the low 16 bits of the node address.
                    intent.putExtra("cpuUnitNo", session.sessionAddress & 0xFFFF);
                    // Always true here, since this path runs only when a session is present.
                    intent.putExtra("isConnected", true);
                    this.activity.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

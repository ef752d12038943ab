/*
 * Writes one switch's new state into the LiftSettings held as the adapter's items, then encodes
 * the whole object as JSON and stores it, so every toggle saves all four flags together.
 */
package unnamed;

import android.widget.CompoundButton;

import kotlinx.serialization.KSerializer;

/**
 * A switch of the privacy settings list: index 0 sharing of lift connections, 1 of log reads,
 * 2 of settings changes, 3 of node programming. The choice is kept in the adapter's settings,
 * which are stored on every change.
 */
public final class LiftSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final ChoiceAdapter adapter;
    public final int index;

    public LiftSettingListener(ChoiceAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The same object is changed in place, so the adapter sees the new value without a reload.
        LiftSettings settings = (LiftSettings) this.adapter.items;
        switch (this.index) {
            case 0:
                settings.connect = checked;
                break;
            case 1:
                settings.readLog = checked;
                break;
            case 2:
                settings.changeSettings = checked;
                break;
            // Any index other than 0 to 2 sets programNode.
            default:
                settings.programNode = checked;
                break;
        }
        // Stored at once, where AppSettings.loadPrivacySettings reads it.
        String json = JsonInstances.json.encodeToString((KSerializer) LiftSettings.Companion.serializer(), settings);
        // apply writes in the background and returns at once; mode 0 is Context.MODE_PRIVATE.
        AppContext.getContext().getSharedPreferences("privacySettings", 0).edit().putString("kPrivacySettings", json).apply();
    }
}

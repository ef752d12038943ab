/*
 * Result callback for a runtime permission request: the activity result API hands it whether the
 * permission was granted, and kind tells which request it serves.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the answer to a runtime permission request. Kind 1 is the notification permission
 * asked for on the privacy screen: the app posts notifications when it was granted and the system
 * drops them otherwise, so the answer needs no handling here.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;

    public PermissionResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
    }
}

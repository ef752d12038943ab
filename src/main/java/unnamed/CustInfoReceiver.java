/*
 * Forwards the settings-changed broadcast to the start screen through a weak reference, so the
 * receiver never keeps a closed activity alive. Until activityRef is set, or once the activity is
 * gone, a broadcast does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * Local-broadcast receiver of "kBroadcastCustInfoFileChanged" (sent by SettingsLoadTask once the
 * emergency phone's settings were written). Kind 1: the emergency phone start screen, which
 * attaches itself in setupInfoReceiver() and reads the alarm setup again.
 */
public final class CustInfoReceiver extends BroadcastReceiver {
    public final int kind;
    public WeakReference<ETSStandaloneStartActivity> activityRef;

    public CustInfoReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ETSStandaloneStartActivity activity = this.activityRef != null ? this.activityRef.get() : null;
        if (activity != null) {
            activity.requestSettings();
        }
    }
}

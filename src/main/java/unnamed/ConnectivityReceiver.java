/*
 * Broadcast receiver whose behaviour is picked by kind. Kind 0 comes from the no-argument
 * constructor. On a broadcast, once its BackgroundSyncTask owner reports a connection, it hands
 * the task to FirebaseMessaging.b with a zero delay and unregisters itself. Kind 1 is built from a
 * CommandSpec and reacts to an intent whose data names the Google Play services package: it clears
 * the helper's pending connection, posts message 3 to the API manager's handler, closes the spec's
 * dialog and unregisters. The context field keeps the Context used for registration, so either
 * branch unregisters from that same Context.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public Context context;
    public final int kind;
    /**
     * Kind 0 reads this as a BackgroundSyncTask and kind 1 as a CommandSpec; kind 0 sets it to
     * null after firing.
     */
    public Object owner;

    public ConnectivityReceiver(CommandSpec spec) {
        kind = 1;
        this.owner = spec;
    }

    public void register() {
        if (!Log.isLoggable("FirebaseMessaging", 3) && Build.VERSION.SDK_INT == 23) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        BackgroundSyncTask task = (BackgroundSyncTask) this.owner;
        // Without an owner there is no Context to register against, so the receiver stays
        // unregistered.
        if (task == null) {
            return;
        }
        Context applicationContext = ((FirebaseMessaging) task.messaging).b;
        // Stored so that onReceive can unregister from the same Context used for registration.
        this.context = applicationContext;
        applicationContext.registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        //noinspection SwitchIntDef
        switch (kind) {
            case 0 -> {
                BackgroundSyncTask boundService = (BackgroundSyncTask) owner;
                // Broadcasts that arrive before a connection exists, or after the owner was
                // cleared, are ignored, and the receiver stays registered for the next one.
                if (boundService == null || !boundService.isConnected()) {
                    return;
                }

                if (!Log.isLoggable("FirebaseMessaging", 3) && Build.VERSION.SDK_INT == 23) {
                    Log.isLoggable("FirebaseMessaging", 3);
                }

                BackgroundSyncTask boundService2 = (BackgroundSyncTask) owner;
                ((FirebaseMessaging) boundService2.messaging).getClass();
                FirebaseMessaging.b(boundService2, 0L);
                Context c = this.context;
                if (c != null) {
                    c.unregisterReceiver(this);
                }

                // Clearing the owner makes any broadcast delivered after this point return at the
                // null check above.
                owner = null;
            }
            default -> {
                Uri data = intent.getData();
                // For a package URI the scheme-specific part is the package name; a null data URI
                // never matches.
                if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
                    CommandSpec spec = (CommandSpec) owner;
                    ResolutionHelper helper = (ResolutionHelper) ((ResolutionCallback) spec.callback).helper;
                    helper.pendingConnection.set(null);
                    Handler handler = helper.apiManager.handler;
                    handler.sendMessage(handler.obtainMessage(3));

                    Dialog alertDialog = (AlertDialog) spec.dialog;
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // The lock makes unregistering and nulling the context one step; with context
                    // null, a second matching broadcast skips unregisterReceiver.
                    synchronized (this) {
                        Context c = this.context;
                        if (c != null) {
                            c.unregisterReceiver(this);
                        }
                        this.context = null;
                    }
                }
            }
        }
    }

    public ConnectivityReceiver() {
        kind = 0;
    }
}

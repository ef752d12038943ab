/*
 * A Runnable that does one of two jobs on a FirebaseMessaging instance, chosen by mode. Mode 0
 * runs a guarded check under the instance's monitor. Any other mode compares the current proxy
 * retention value with the one stored in shared preferences. When they differ, or none is stored,
 * it sends the value over IPC if the services version is high enough, and otherwise makes an
 * already-failed task. It then calls e() whenever g() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class ProxyRetentionTask implements Runnable {
    // 0 runs the token sync check, any other value updates the proxy retention setting.
    public final int mode;
    public final FirebaseMessaging messaging;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                // Both calls must return true before the lock is taken; h(0L) then runs only if
                // the i field, read again under the lock, is false.
                if (firebaseMessaging.e.d() && firebaseMessaging.i(firebaseMessaging.d())) {
                    synchronized (firebaseMessaging) {
                        if (!firebaseMessaging.i) {
                            firebaseMessaging.h(0L);
                        }
                    }
                    return;
                }
                return;
            default:
                FirebaseMessaging firebaseMessaging2 = this.messaging;
                Context context = firebaseMessaging2.b;
                CommonUtils.init(context);
                RequestTask fcmBroadcastProcessor = firebaseMessaging2.c;
                boolean proxyRetention = firebaseMessaging2.g();
                // Below API 29 the preference sync is skipped, but the g()/e() step at the end
                // still runs.
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = Checks.getSharedPreferences(context);
                    // The contains check matters when no value is stored. Then getBoolean returns
                    // false, which would match a current value of false and skip the send, so a
                    // missing key always sends.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        MessagingRpc rpc = (MessagingRpc) fcmBroadcastProcessor.rpc;
                        PendingTask task;
                        if (rpc.metadata.getGmsVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", proxyRetention);
                            IpcClient client = IpcClient.getInstance(rpc.context);
                            int requestId;
                            synchronized (client) {
                                // Taken under the client's monitor so concurrent senders each get
                                // a distinct, increasing request id.
                                requestId = client.nextRequestId++;
                            }
                            task = client.send(new IpcRequest(requestId, 4, bundle, 0));
                        } else {
                            // With an older services version no request is sent; the task fails
                            // with SERVICE_NOT_AVAILABLE.
                            IOException exception = new IOException("SERVICE_NOT_AVAILABLE");
                            task = new PendingTask();
                            task.setException(exception);
                        }
                        // Attached in both branches, but a success listener runs only when the
                        // task succeeds, so the failed task never reaches ProxyRetentionListener.
                        task.addOnSuccessListener(new TaskExecutor(1), new ProxyRetentionListener(context, proxyRetention));
                    }
                }
                if (firebaseMessaging2.g()) {
                    firebaseMessaging2.e();
                }
                return;
        }
    }

    public ProxyRetentionTask(FirebaseMessaging messaging, int i) {
        this.mode = i;
        this.messaging = messaging;
    }
}

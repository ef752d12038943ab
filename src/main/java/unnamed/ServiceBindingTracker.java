/*
 * Tracks one service binding for a key of a shared host. bindService starts the bind and posts a
 * timeout message on the host's handler. The connection callbacks cancel that message, record the
 * binder and component, and forward each event to every registered connection under the host's
 * lock. state moves from 2 to 3 while binding, to 1 when connected, and back to 2 after a failed
 * bind, a disconnect or a dead binding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBindingTracker implements ServiceConnection {
    public final ServiceHost host;
    public final BindKey key;
    public int state;
    public boolean bindStarted;
    /**
     * Connections sharing this binding; each one receives the connect and disconnect events
     * forwarded below.
     */
    public final HashMap connections = new HashMap();
    public ComponentName componentName;
    public IBinder binder;

    public ServiceBindingTracker(ServiceHost host, BindKey key) {
        this.host = host;
        this.key = key;
        this.state = 2;
    }

    public final ResultData bindService(String action, Executor executor) {
        Intent intent;
        try {
            intent = BindIntentFactory.buildIntent(host.context, key);
        } catch (BindException e2) {
            return e2.result;
        }
        state = 3;
        // The current StrictMode VM policy is saved and restored in the finally. This way the
        // adjusted policy applied on API 31 and later covers only the bind call.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(VmPolicyHelper.configure(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
        }
        try {
            ServiceHost serviceHost = host;
            bindStarted = serviceHost.bindHelper.bindService(serviceHost.context, action, intent, this, 0x1081, executor);
            if (bindStarted) {
                // The delayed message carries the key as its object. It fires after timeoutMillis
                // unless onServiceConnected or onServiceDisconnected removes it first.
                Message message = host.handler.obtainMessage(1, key);
                serviceHost.handler.sendMessageDelayed(message, host.timeoutMillis);
                return ResultData.SUCCESS;
            }
            // A bind that did not start is still unbound, since Android can keep the connection
            // registered. An IllegalArgumentException there only means nothing was registered.
            state = 2;
            try {
                serviceHost.bindHelper.unbindService(serviceHost.context, this);
            } catch (IllegalArgumentException e) {
                // the service was not bound, nothing to release
            }
            return new ResultData(16, null, null);
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        ServiceHost serviceHost = host;
        synchronized (serviceHost.lock) {
        	serviceHost.handler.removeMessages(1, key);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) connections.values()) {
                serviceConnection.onServiceConnected(componentName, binder);
            }
            // state becomes 1 only after every connection has been told, all inside the lock.
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceHost serviceHost = host;
        synchronized (serviceHost.lock) {
        	serviceHost.handler.removeMessages(1, key);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled as a disconnect: the binder is cleared and state goes back to
        // 2.
        onServiceDisconnected(componentName);
    }
}

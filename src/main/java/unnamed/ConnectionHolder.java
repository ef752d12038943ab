/*
 * Bundles several unrelated roles: a cached preference string, a lazily read messaging auto-init
 * setting, a buffered stream holder, a lock with two parallel arrays, and a per-exchange wrapper
 * over a connection provider and a stream handle. Each constructor fixes which types the three
 * Object fields hold, and each method casts them back. A method called on a holder built by
 * another constructor would therefore hit a ClassCastException on non-null fields. The exchange
 * methods send failures through onFailure before they close or rethrow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared holder; what the fields contain depends on the constructor used.
 */
public final class ConnectionHolder
{
    public final Object owner;
    public Object cachedValue;
    public final Object source;
    public boolean initialized;

    /**
     * Preference-string role: owner holds the non-empty key, and cachedValue holds the string
     * after the first read.
     */
    public ConnectionHolder(PrefsHolder source, String key) {
        this.source = source;
        Preconditions2.checkNotEmpty(key);
        this.owner = key;
    }

    public ConnectionHolder(ConnectionSource source, boolean newStream) {
        this.source = source;
        this.cachedValue = new AtomicReference<>(null);
        this.initialized = newStream;
        ReadBuffer buffer;
        // New streams get an 8192-byte buffer and others get 1024 bytes. The buffer starts
        // unmarked in owner.
        buffer = new ReadBuffer(newStream ? 8192 : 1024);
        this.owner = new AtomicMarkableReference<>(buffer, false);
    }

    public ConnectionHolder(FirebaseMessaging source, ListenerOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    /**
     * Exchange role: cachedValue must not be null, because getClass throws NullPointerException
     * otherwise.
     */
    public ConnectionHolder(StreamHandle owner, ExchangeFinder cachedValue, ConnectionProvider source) {
        cachedValue.getClass();

        this.owner = owner;
        this.cachedValue = cachedValue;
        this.source = source;
    }

    public ConnectionHolder(RouteSelector source, LockHandle owner, RolloutVersion[] cachedValue, boolean initialized) {
        this.source = source;
        this.owner = owner;
        this.cachedValue = cachedValue;
        this.initialized = initialized;
    }

    /**
     * owner is a lock, and both arrays have the given length and start as all zero or all false.
     */
    public ConnectionHolder(int size) {
        this.owner = new ReentrantLock();
        this.cachedValue = new long[size];
        this.source = new boolean[size];
    }

    /**
     * Splits one close request into four flags for StreamHandle.closeInternal. The boolean picks
     * the side: false means the request side and true the response side. Bit 4 suppresses the
     * closed flag and bit 8 suppresses the done flag. For example, flags 4 on the request side
     * gives requestDone true and the other three false. Flags 0 on the response side gives
     * responseClosed and responseDone true.
     */
    public static IOException closeWithFlags(ConnectionHolder holder, boolean isClosed, IOException exception, int flags) {
        boolean withoutFlag4;

        if ((flags & 4) != 0) {
            withoutFlag4 = false;
        } else {
            withoutFlag4 = true;
        }

        boolean withoutFlag8;

        if ((flags & 8) != 0) {
            withoutFlag8 = false;
        } else {
            withoutFlag8 = true;
        }

        // A non-null exception is reported first, so the connection is failed before the close is
        // recorded.
        if (exception != null) {
            holder.onFailure(exception);
        }

        StreamHandle call;

        call = (StreamHandle) holder.owner;

        boolean requestDone;

        if (withoutFlag8 != false && !isClosed) {
            requestDone = true;
        } else {
            requestDone = false;
        }

        boolean requestClosed;

        if (withoutFlag4 != false && !isClosed) {
            requestClosed = true;
        } else {
            requestClosed = false;
        }

        boolean responseClosed;

        if (withoutFlag4 != false && isClosed) {
            responseClosed = true;
        } else {
            responseClosed = false;
        }

        boolean responseDone;

        if (withoutFlag8 != false && isClosed) {
            responseDone = true;
        } else {
            responseDone = false;
        }

        return call.closeInternal(holder, requestDone, requestClosed, responseClosed, responseDone, exception);

    }

    /**
     * Returns the provider's connection only when it is a RealConnection; any other type, or null,
     * goes to Util.fail.
     */
    public RealConnection getTunnelConnection() {
        ConnectionBase connection;
        RealConnection realConnection;
        ConnectionProvider provider;
        provider = (ConnectionProvider) this.source;
        connection = provider.getConnection();

        if (connection instanceof RealConnection) {
            realConnection = (RealConnection) connection;
        } else {
            realConnection = null;
        }

        if (realConnection != null) {
            return realConnection;
        }

        Util.fail("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * Runs once per holder: the first call reads the stored setting, and later calls return at
     * once. When nothing is stored, a listener is subscribed on the owner's dispatcher. For that
     * to work, owner must be both a ListenerOwner and a ListenerRegistry.
     */
    public synchronized void ensureLoaded() {

        FragmentLog log;

        if (this.initialized) {
            return;
        }

        this.cachedValue = this.readAutoInitEnabled();
        if (this.cachedValue == null) {
            log = new FragmentLog(26);
            ListenerOwner lOwner;
            ListenerRegistry registry;
            lOwner = (ListenerOwner) this.owner;
            registry = (ListenerRegistry) lOwner;
            registry.subscribe(registry.dispatcher, log);
        }

        this.initialized = true;
    }

    /**
     * An explicit preference or manifest value wins; with neither, the app's data-collection
     * default decides.
     */
    public synchronized boolean isAutoInitEnabled() {

        ensureLoaded();

        Boolean enabled;
        Object object;
        object = this.cachedValue;
        enabled = (Boolean) object;
        return enabled != null ? enabled.booleanValue() : ((FirebaseMessaging) this.source).firebaseApp.isDataCollectionDefaultEnabled();
    }

    /**
     * Looks first in the private preferences file for auto_init, then in the manifest metadata,
     * where 128 is PackageManager.GET_META_DATA. Returns null when neither holds the key, when
     * there is no package manager, or when the package lookup fails.
     */
    public Boolean readAutoInitEnabled() {
        FirebaseApp app = ((FirebaseMessaging) this.source).firebaseApp;
        app.checkNotDeleted();
        Context context = app.applicationContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
                return null;
            }
            return null;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    /**
     * Opens a stream from the provider and tags it with this holder as owner. A null result is
     * returned as is. An IOException goes to onFailure and is then rethrown unchanged.
     */
    public StreamResult newStream(boolean doExtensiveHealthChecks) throws IOException {
        try {
            ConnectionProvider provider;
            provider = (ConnectionProvider) this.source;
            StreamResult newStream = provider.openStream(doExtensiveHealthChecks);
            if (newStream != null) {
                newStream.owner = this;
            }
            return newStream;
        } catch (IOException e) {
            onFailure(e);
            throw e;
        }
    }

    public void onFailure(IOException exception) {

        this.initialized = true;
        ((ConnectionProvider) this.source).getConnection().fail((StreamHandle) this.owner, exception);
    }

    /**
     * Switches the exchange into tunnel mode. The stream must not have started yet. The
     * synchronized checks then require an exchange, no use so far, no tunnel, new streams still
     * allowed, and availability; any failed check throws IllegalStateException. On success, the
     * handle is marked in use with a tunnel.
     */
    public TunnelHandle openTunnel() throws SocketException {

        StreamHandle streamHandle;
        streamHandle = (StreamHandle) this.owner;
        if (streamHandle.started) {
            Util.fail("Check failed.");
            return null;
        } else {
            streamHandle.started = true;
            streamHandle.lock.release();

            synchronized (streamHandle) {
                if (streamHandle.exchange == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (streamHandle.inUse || streamHandle.hasTunnel) {
                    throw new IllegalStateException("Check failed.");
                }
                if (streamHandle.noNewStreams) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!streamHandle.available) {
                    throw new IllegalStateException("Check failed.");
                }
                streamHandle.available = false;
                streamHandle.inUse = true;
                streamHandle.hasTunnel = true;
            }

            ConnectionBase connection = ((ConnectionProvider) this.source).getConnection();
            connection.getClass();
            RealConnection realConnection = (RealConnection) connection;
            // A timeout of 0 disables read timeouts on the raw socket while the tunnel is in use.
            realConnection.socket.setSoTimeout(0);
            realConnection.startTunnel();
            TunnelHandle tunnel = new TunnelHandle(this);
            return tunnel;
        }
    }

    /**
     * Reads the preference once and caches it. Because initialized is set first, a missing key
     * caches null and is not read again.
     */
    public String getStoredString() {

        PrefsHolder prefsHolder;
        SharedPreferences sharedPreferences;
        String string;
        if (!this.initialized) {
            this.initialized = true;
            prefsHolder = (PrefsHolder) this.source;
            sharedPreferences = prefsHolder.getPreferences();

            string = sharedPreferences.getString((String) this.owner, null);

            this.cachedValue = string;
        }

        return (String) this.cachedValue;
    }

    /**
     * apply updates memory at once and writes to disk in the background; the cache is set to the
     * same value.
     */
    public void setStoredString(String str) {

        SharedPreferences.Editor editor;
        PrefsHolder prefsHolder;
        prefsHolder = (PrefsHolder) this.source;
        editor = prefsHolder.getPreferences().edit();
        editor.putString((String) this.owner, str);
        editor.apply();
        this.cachedValue = str;
    }
}

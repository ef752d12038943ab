/*
 * Carries one listener call for a connected API client and reports failures to a ResultCallback3.
 * The constructor used sets the mode and payload and passes 3 or 4 to ApiCall. execute runs
 * dispatch, which updates the connection's registeredListeners map. isActive and getFeatures read
 * the register method either from the payload itself or from the registration looked up by key.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

// Registers (mode 0) or unregisters (mode 1) a listener on a connected API client.
public final class RemoteCallTask extends ApiCall {
    public final ResultCallback3 callback;
    /**
     * 0 pairs with a ListenerRegistration payload and 1 with a ListenerKey; every switch casts
     * payload on the basis of this pairing.
     */
    public int mode;
    public Object payload;

    /**
     * Sets only the code and the callback; the other two constructors call it first and then set
     * mode and payload.
     */
    public RemoteCallTask(int i, ResultCallback3 callback) {
        super(i);
        this.callback = callback;
    }

    private final void onDeliver(PendingResultTracker tracker, boolean z) {
    }

    private final void onRelease(PendingResultTracker tracker, boolean z) {
    }

    public RemoteCallTask(ListenerRegistration registration, ResultCallback3 callback) {
        this(3, callback);
        this.mode = 0;
        this.payload = registration;
    }

    @Override
    public final boolean isActive(ClientConnection connection) {
        switch (this.mode) {
            case 0:
                return ((ListenerRegistration) this.payload).registerMethod.autoResolveFeatures;
            default:
                // Unregistering depends on whether the key is still registered on this connection;
                // an unknown key gives false.
                ListenerRegistration registration = (ListenerRegistration) connection.registeredListeners.get((ListenerKey) this.payload);
                return registration != null && registration.registerMethod.autoResolveFeatures;
        }
    }

    @Override
    public final void onStateChanged(PendingResultTracker tracker, boolean z) {
        // Neither mode tracks pending results.
    }

    @Override
    public final TelemetryChannel[] getFeatures(ClientConnection connection) {
        switch (this.mode) {
            case 0:
                return (TelemetryChannel[]) ((ListenerRegistration) this.payload).registerMethod.features;
            default:
                ListenerRegistration registration = (ListenerRegistration) connection.registeredListeners.get((ListenerKey) this.payload);
                if (registration == null) {
                    // Returns null when the key is not registered on this connection.
                    return null;
                }
                return (TelemetryChannel[]) registration.registerMethod.features;
        }
    }

    @Override
    public final void failWithException(Exception exc) {
        this.callback.setError(exc);
    }

    @Override
    public final void failWithStatus(Status status) {
        this.callback.setError(new ApiException(status));
    }

    @Override
    public final void execute(ClientConnection connection) throws DeadObjectException {
        try {
            dispatch(connection);
        } catch (DeadObjectException e) {
            // A dead remote object is reported as a status and then rethrown to the caller. Other
            // remote errors are only reported, and runtime errors reach the callback as the
            // exception itself.
            failWithStatus(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(ApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            failWithException(e3);
        }
    }

    public RemoteCallTask(ListenerKey key, ResultCallback3 callback) {
        this(4, callback);
        this.mode = 1;
        this.payload = key;
    }

    public final void dispatch(ClientConnection connection) {
        switch (this.mode) {
            case 0:
                RegisterMethod registerMethod = ((ListenerRegistration) this.payload).registerMethod;
                ApiClient client = connection.client;
                ResultCallback3 callback = this.callback;
                ((RegisterCall) ((RegistrationCallbacks) registerMethod.callbacks).register).accept(client, callback);
                ListenerKey key = (ListenerKey) ((ListenerHolder) ((ListenerRegistration) this.payload).registerMethod.holder).key;
                // Only registrations whose holder has a key are recorded, so an unregister by key
                // can find only those.
                if (key != null) {
                    connection.registeredListeners.put(key, (ListenerRegistration) this.payload);
                }
                return;
            default:
                ResultCallback3 resultCallback = this.callback;
                // remove both finds and drops the entry, so a second unregister with the same key
                // finds nothing and reports false.
                ListenerRegistration registration = (ListenerRegistration) connection.registeredListeners.remove((ListenerKey) this.payload);
                if (registration != null) {
                    ApiClient apiClient = connection.client;
                    ((UnregisterCall) ((RegistrationCallbacks) registration.unregisterMethod.callbacks).unregister).accept(apiClient, resultCallback);
                    ListenerHolder holder = (ListenerHolder) registration.registerMethod.holder;
                    // The holder is cleared only after the unregister call has been issued with
                    // the registration's own method.
                    holder.listener = null;
                    holder.key = null;
                } else {
                    // Unknown key: the callback gets FALSE and no remote call is made.
                    resultCallback.setResult(Boolean.FALSE);
                }
                return;
        }
    }
}

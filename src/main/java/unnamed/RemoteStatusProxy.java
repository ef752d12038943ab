/*
 * Client-side binder proxy that sends a StatusInfo to a remote callback. It writes the status into
 * a request parcel from the base class and then sends it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteStatusProxy extends RemoteProxyBase implements RemoteStatusCallback {
    @Override
    public final void sendStatus(StatusInfo status) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeParcelable(parcel, status);
        sendRequest(parcel);
    }

    public RemoteStatusProxy(IBinder binder, String descriptor, int code) {
        super(binder,descriptor, code);
    }
}

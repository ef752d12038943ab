/*
 * Binder proxy for ServiceInterface, and binder must be set before use. sendStrings writes the
 * descriptor and the array into a pooled Parcel, sends transaction 1 one-way (flag 1) with no
 * reply, and recycles the parcel in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy2 implements ServiceInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void sendStrings(String[] names) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(ServiceInterface.DESCRIPTOR);
            obtain.writeStringArray(names);
            this.binder.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}

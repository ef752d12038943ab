/*
 * Binder client whose four lookups share one pattern. Each builds a request parcel from the base
 * class, then writes the caller's interface, a name and per-call arguments. It transacts with its
 * own code and turns the single strong binder in the reply into a WrappedObject through
 * WrappedObjectStub.asInterface. The remote side reads fields in the order written here, so
 * reordering writes or changing a code breaks the call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteProxyBase {
    public final WrappedObject lookup(WrappedObjectStub scriptThisArg, String name, int generation) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelHelper.writeInterface(request, scriptThisArg);
        request.writeString(name);
        request.writeInt(generation);
        // Code 2; lookupByName sends the identical payload under code 4, so only the code tells
        // the two apart.
        Parcel response = this.transact(request, 2);
        WrappedObject service = WrappedObjectStub.asInterface(response.readStrongBinder());
        response.recycle();
        return service;
    }

    public final WrappedObject lookupByName(WrappedObjectStub scriptThisArg, String name, int generation) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelHelper.writeInterface(request, scriptThisArg);
        request.writeString(name);
        request.writeInt(generation);
        Parcel response = this.transact(request, 4);
        WrappedObject service = WrappedObjectStub.asInterface(response.readStrongBinder());
        response.recycle();
        return service;
    }

    public final WrappedObject lookupTimed(WrappedObjectStub scriptThisArg, String name, boolean timed, long timeout)
            throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelHelper.writeInterface(request, scriptThisArg);
        request.writeString(name);
        // The flag travels as an int, 1 for true and 0 for false, ahead of the 64-bit timeout.
        request.writeInt(timed ? 1 : 0);
        request.writeLong(timeout);
        Parcel response = this.transact(request, 7);
        WrappedObject service = WrappedObjectStub.asInterface(response.readStrongBinder());
        response.recycle();
        return service;
    }

    public final WrappedObject lookupWithCallback(
            WrappedObjectStub scriptThisArg, String name, int mode, WrappedObjectStub callback) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelHelper.writeInterface(request, scriptThisArg);
        request.writeString(name);
        request.writeInt(mode);
        // The callback interface goes last, after the mode.
        ParcelHelper.writeInterface(request, callback);
        Parcel response = this.transact(request, 8);
        WrappedObject service = WrappedObjectStub.asInterface(response.readStrongBinder());
        response.recycle();
        return service;
    }

    public RemoteServiceProxy(IBinder binder, String interfaceToken, int version) {
        super(binder, interfaceToken, version);
    }
}

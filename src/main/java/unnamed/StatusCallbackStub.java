/*
 * Binder stub that, on transaction code 1, reads a Status from the incoming parcel and completes
 * callback with that Status and the stored result.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends BinderStub {
    public final Object result;
    public final TaskCompletion callback;

    public StatusCallbackStub(Boolean result, TaskCompletion callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
            ParcelReader.finish(data);
            StatusHelper.completeWithStatus(status, this.result, this.callback);
            return true;
        }
        // Other codes return false, so the transaction is left unhandled by this stub.
        return false;
    }
}

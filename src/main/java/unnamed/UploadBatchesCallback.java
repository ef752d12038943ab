/*
 * Binder callback that receives upload batches from a remote service and hands them to a waiting
 * thread. The incoming transaction is unpacked into a file list, which is logged, stored in the
 * shared AtomicReference and announced with notifyAll on that same object.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends BinderStub implements RemoteStatusCallback {
    public final AtomicReference result;
    public final MeasurementServiceClient owner;

    public UploadBatchesCallback(final MeasurementServiceClient owner, final AtomicReference result) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final void onResult(final SelectableFileList selectableFileList) {
        // Waiters must synchronize on the same reference; because the value is set under the lock
        // before notifyAll, a woken thread finds it present.
        synchronized (this.result) {
            final MeasurementLogger logger = ((MeasurementHost) this.owner.host).logger;
            MeasurementHost.checkInitialized(logger);
            logger.verbose.logValue(selectableFileList.files.size(), "[sgtm] Got upload batches from service. count");
            this.result.set(selectableFileList);
            this.result.notifyAll();
        }
    }

    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2) {
        // Only code 2 is handled; other codes return false.
        if (n == 2) {
            final SelectableFileList batches = (SelectableFileList) ParcelWriter.createParcelable(parcel, SelectableFileList.CREATOR);
            // Rejects a parcel that has bytes left over after the list.
            ParcelWriter.enforceNoDataAvail(parcel);
            this.onResult(batches);
            return true;
        }
        return false;
    }
}

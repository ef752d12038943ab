/*
 * A Binder interface whose one method delivers a SelectableFileList result and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStatusCallback extends IInterface {
    void onResult(SelectableFileList status) throws RemoteException;
}

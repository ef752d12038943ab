/*
 * Binder proxy typed as RemoteInterface; all behavior comes from BinderProxy with the binder,
 * string and int given here.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxy extends BinderProxy implements RemoteInterface {
    public RemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

/*
 * Concrete binder proxy that passes its binder, descriptor and variant straight to
 * RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends RemoteProxyBase {
    public BinderProxy(IBinder binder, String descriptor, int variant) {
        super(binder, descriptor, variant);
    }
}

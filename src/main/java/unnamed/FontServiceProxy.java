/*
 * Binder-backed FontService proxy that only forwards its constructor arguments to RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class FontServiceProxy extends RemoteProxyBase implements FontService
{
    public FontServiceProxy(final IBinder binder, final String s, final int n) {
        super(binder, s, n);
    }
}

/*
 * Binder proxy whose sendState obtains a request from RemoteProxyBase and sends it unchanged,
 * adding no data of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ProxyClient extends RemoteProxyBase implements ServiceCallback {
  public ProxyClient(IBinder descriptor, String version, int flags) {
    super(descriptor, version, flags);
  }

  @Override
  public final void sendState() throws RemoteException {
    super.sendRequest(super.obtainRequest());
  }

}

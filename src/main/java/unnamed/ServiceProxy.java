/*
 * Passes binder, string and flags to RemoteProxyBase and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends RemoteProxyBase implements ServiceInterface {
  public ServiceProxy(IBinder descriptor, String version, int flags) {
    super(descriptor, version, flags);
  }

}

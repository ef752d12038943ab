/*
 * Checks whether an SSL socket is supported and supplies a SocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupported(SSLSocket socket);

    SocketAdapter getSocketAdapter(SSLSocket socket) throws NoSuchMethodException;
}

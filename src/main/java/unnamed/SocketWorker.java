/*
 * Runs one of two blocking jobs on a shared SocketConnection, chosen by mode. Mode 0 opens a TLS
 * connection that trusts only a CA certificate bundled as a raw resource, checks the session's
 * peer host, and reports success or a ConnectionError to the connection's listener. Any other mode
 * reads the socket until end of stream or an error, delivering carriage-return-separated text
 * lines or raw chunks. Both jobs update the connecting, connected and reading flags on the
 * connection. The read job uses the socket stored by a prior connect job.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SocketWorker implements Runnable {
    /**
     * 0 selects the connect job; every other value selects the read loop.
     */
    public final int mode;
    public final SocketConnection connection;

    public SocketWorker(SocketConnection connection, int mode) {
        this.mode = mode;
        this.connection = connection;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SocketConnection sc = connection;
                ConnectionListener listener = sc.listener;
                String host = sc.host;
                // The flags are set before any work, so observers see an attempt in progress with
                // no connection yet.
                sc.connecting = true;
                sc.connected = false;

                try {
                    KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null creates an empty keystore, which must happen before an
                    // entry can be added.
                    ks.load(null, null);

                    CertificateFactory cf = CertificateFactory.getInstance("X.509");

                    Context context = sc.context;
                    Resources resources = context.getResources();
                    // the trusted CA certificate is bundled as a raw resource
                    InputStream caInput = resources.openRawResource(2131820547);

                    Certificate ca = cf.generateCertificate(caInput);
                    caInput.close();
                    // This certificate is the keystore's only entry, so the trust managers built
                    // from it accept only server chains that lead to this CA.
                    ks.setCertificateEntry("ca1", ca);
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(ks);
                    TrustManager trustManager = tmf.getTrustManagers()[0];
                    X509TrustManager trust = (X509TrustManager) trustManager;
                    SSLContext sslcontext = SSLContext.getInstance("TLS");
                    // Null key managers mean no client certificate is offered; a null random
                    // source selects the default.
                    sslcontext.init(null, new TrustManager[]{trust}, null);

                    SSLSocketFactory factory = sslcontext.getSocketFactory();

                    // The socket is created unconnected so that connect can take an explicit
                    // timeout.
                    Socket socket = factory.createSocket();
                    sc.socket = (SSLSocket) socket;
                    SSLSocket sock = sc.socket;
                    sock.setUseClientMode(true);
                    Socket sock2 = sc.socket;
                    // Connect times out after 7000 ms; the handshake below uses the same limit as
                    // a read timeout, which is cleared again once it completes.
                    sock2.connect(new InetSocketAddress(host, sc.port), 7000);

                    SSLSocket sock3 = sc.socket;
                    sock3.setSoTimeout(7000);
                    sock3.startHandshake();
                    sock3.setSoTimeout(0);
                    SSLSocket sock4 = sc.socket;
                    SSLSession session = sock4.getSession();
                    String peerHost = session.getPeerHost();
                    // A mismatched peer host is reported as BAD_SERVER. The method returns at
                    // once, so it clears connecting itself; the shared clearing below is never
                    // reached on this path.
                    if (!Intrinsics.areEqual(host, peerHost)) {

                        if (listener != null) {
                            listener.onConnectError(ConnectionError.BAD_SERVER);
                        }

                        sc.connecting = false;
                        return;
                    }
                    sc.connected = true;
                    if (listener != null) {
                        listener.onConnected();
                    }
                } catch (Exception e) {
                    ConnectionError err;
                    // A certificate that does not chain to the bundled CA fails the handshake and
                    // maps to TRUST_FAILED. Other failures map to CONNECT_FAIL, including a
                    // handshake that exceeds the 7000 ms read timeout, which raises a socket
                    // timeout.
                    if (e instanceof SSLHandshakeException) {
                        e.getMessage();
                        err = ConnectionError.TRUST_FAILED;
                    } else {
                        e.getMessage();
                        err = ConnectionError.CONNECT_FAIL;
                    }
                    if (listener != null) {
                        listener.onConnectError(err);
                    }
                }
                // After any failure the partly opened socket is closed; errors from closing are
                // ignored.
                if (!sc.connected) {
                    try {
                        Socket socket2 = sc.socket;
                        if (socket2 != null) {
                            socket2.close();
                        }
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
                sc.connecting = false;
                return;
            default:
                SocketConnection sc2 = connection;
                ConnectionListener listener2 = sc2.listener;
                sc2.reading = true;
                // Each read fills at most 1023 bytes of the 1024-byte buffer.
                byte[] buffer = new byte[1024];
                java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();

                try {
                    Socket socket = sc2.socket;
                    InputStream inputStream = socket.getInputStream();

                    while (true) {
                        int read = inputStream.read(buffer, 0, 1023);
                        // The loop ends at end of stream; a read error, such as the socket being
                        // closed elsewhere, ends it through the catch below.
                        if (read == -1) {
                            break;
                        }

                        // lineMode is checked for every chunk, so a change applies from the next
                        // read.
                        if (sc2.lineMode) {
                            // bytes after the last carriage return are kept for the next read
                            pending.write(buffer, 0, read);
                            byte[] msgBuffer = pending.toByteArray();
                            int end = msgBuffer.length;
                            // end stops just after the last '\r'. With pending bytes "ab\rcd", end
                            // is 3, "ab\r" is decoded and "cd" waits for more data; with no '\r'
                            // at all, end is 0 and everything is kept.
                            while (end > 0 && msgBuffer[end - 1] != '\r') {
                                end--;
                            }
                            pending.reset();
                            pending.write(msgBuffer, end, msgBuffer.length - end);

                            // Splitting at a '\r' byte never cuts a UTF-8 character, because
                            // multibyte sequences contain no 0x0D byte. Trailing empty strings are
                            // dropped by split, and the empty strings between consecutive '\r' are
                            // skipped below. A "\n" is kept, so "a\r\nb\r" yields "a" and "\nb".
                            List<String> lines = java.util.Arrays.asList(new String(msgBuffer, 0, end, java.nio.charset.StandardCharsets.UTF_8).split("\r"));
                            for (String line : lines) {
                                if (line.length() > 0 && listener2 != null) {
                                    listener2.onLine(line);
                                }
                            }
                        } else {
                            // Copies only the bytes read into a new array, because the buffer is
                            // reused on the next read.
                            byte[] msgBuffer = new byte[read];
                            System.arraycopy(buffer, 0, msgBuffer, 0, read);
                            if (listener2 != null) {
                                listener2.onData(msgBuffer);
                            }
                        }
                    }
                } catch (Exception e3) {
                    e3.getMessage();
                }

                // onClosed fires only if the connection was still marked connected when reading
                // stopped. Both flags are cleared afterwards.
                if (sc2.connected && listener2 != null) {
                    listener2.onClosed();
                }
                sc2.connected = false;
                sc2.reading = false;
                return;
        }
    }
}

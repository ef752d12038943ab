/*
 * Holds one TLS socket to the relay host. connect() and open() each start a thread running
 * SocketWorker: mode 0 on the "relay-connect" thread and mode 1 on the "relay-read" thread. Writes
 * from any thread are queued on one single-thread executor, so messages go out whole and in call
 * order. The flags are volatile because the worker threads and the caller's thread read and set
 * them. Writes are dropped while no socket is set or connected is false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

/**
 * A TLS socket to the relay server (remote bridge, IoT on demand) on the host of the app's
 * base-URL setting. It starts in line mode: text messages (JSON) each ended by '\r'. After the
 * server has joined the two ends the owner clears lineMode and raw link bytes flow both ways.
 * SocketWorker does the blocking work on its own threads.
 */
public final class SocketConnection {
    public final Context context;
    public final ConnectionListener listener;
    public final String host;
    public final int port;
    public SSLSocket socket;
    public volatile boolean connecting;
    public volatile boolean connected;
    public volatile boolean reading;
    /** True: incoming bytes are '\r'-ended text messages; false: raw data. */
    public volatile boolean lineMode = true;
    /** Writes go out one after the other on one thread. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public SocketConnection(Context context, ConnectionListener listener, int port) {
        this.context = context;
        this.listener = listener;
        // Only the host is taken from the base URL; its scheme, path and port are dropped, and the
        // port comes from the caller.
        this.host = Uri.parse(ApiConfig.baseUrl != null ? ApiConfig.baseUrl : ApiConfig.DEFAULT_BASE_URL).getHost();
        this.port = port;
    }

    /** Opens the TLS connection; the listener hears onConnected or onConnectError. */
    public void connect() {
        new Thread(new SocketWorker(this, 0), "relay-connect").start();
    }

    /** Starts reading what the server sends. */
    public void open() {
        // The reading flag makes a second open() do nothing, so repeated calls start one read
        // thread; nothing here clears it again.
        if (!this.reading) {
            this.reading = true;
            new Thread(new SocketWorker(this, 1), "relay-read").start();
        }
    }

    public void sendText(String text) {
        // The '\r' ends the message the way line mode expects, and UTF-8 keeps multi-byte
        // characters whole.
        write((text + "\r").getBytes(StandardCharsets.UTF_8));
    }

    public void sendBytes(byte[] data) {
        write(data);
    }

    private void write(byte[] data) {
        SSLSocket current = this.socket;
        // The socket is read once into current, so a later reconnect or close does not change
        // which socket this queued write uses.
        if (current == null || !this.connected) {
            return;
        }
        this.writer.execute(() -> {
            try {
                OutputStream out = current.getOutputStream();
                out.write(data);
                out.flush();
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }

    public void close() {
        // connected is cleared before the socket closes, so writes made meanwhile are dropped
        // instead of queued for the closing socket.
        this.connected = false;
        SSLSocket current = this.socket;
        if (current != null) {
            try {
                current.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}

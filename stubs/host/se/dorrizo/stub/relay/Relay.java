// A stand-in for the relay of the remote bridge and IoT on demand, for tests and the start (not part of the app).
package se.dorrizo.stub.relay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in for the relay of the remote bridge and IoT on demand, for tests and the start: a TLS
 * server on the loopback address with the test certificate of relay.p12, whose certificate is the
 * app's trusted raw resource (res/raw/relay_ca.pem). The app reaches it on the host of its base-URL
 * setting and the port its callers name (PORT). Each side speaks one JSON message a line (ended by
 * '\r') until it is joined to its other end; from then on the relay carries raw bytes both ways.
 * Remote bridge: a slave's signUpRequest gets a 6-digit access code; a master's bridgeRequest with
 * that code reaches the slave; the slave's bridgeSlaveResponse pairs them ("accepted") or not.
 * IoT on demand: an iotodRequest for a lift added with addLift() gets the SMS steps and the status;
 * when accepted the app's bytes go to that lift's LiftLink and the lift's bytes back to the app.
 */
public final class Relay {
    /** The port the app names for the relay (ActivityClickListener/IoToDClickListener.RELAY_PORT, 2200). */
    public static final int PORT = 2200;
    /** Password of relay.p12 and its key. */
    public static final String PASSWORD = "relay-standin";
    /**
     * The master hears "accepted" this long after the slave answered (the slave turns to raw bytes
     * 100 ms after its answer); the slave's later bytes wait meanwhile, as its reader sleeps.
     */
    public static final long ACCEPT_DELAY_MS = 200L;
    /** The SMS result code when the wake-up SMS could not be sent (0 = sent). */
    public static final int SMS_NOT_SENT = 1;

    /** Whether the SMS gateway takes the wake-up SMS; when down, no SMS is sent and the lift stays asleep. */
    public volatile boolean smsGatewayUp = true;

    /** The lift's side of an IoT-on-demand link (e.g. the stand-in LiftController). */
    public interface LiftLink {
        /** An app is joined to the lift; what the lift sends to toApp reaches the app. */
        void opened(Consumer<byte[]> toApp);

        /** Bytes (the app's packets, in any pieces) that the app sent to the lift. */
        void fromApp(byte[] data);

        /** The app's link ended. */
        void closed();
    }

    private static final class Lift {
        final String pin;
        final String name;
        final LiftLink link;
        Peer user;

        Lift(String pin, String name, LiftLink link) {
            this.pin = pin;
            this.name = name;
            this.link = link;
        }
    }

    private final int requestedPort;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Peer> slaves = new HashMap<>();
    /** Every open connection (slaves, masters, IoT-on-demand users). */
    private final List<Peer> peers = new ArrayList<>();
    private final Map<String, String> codesByName = new HashMap<>();
    private final Map<String, Lift> lifts = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private SSLServerSocket server;

    /** A relay on the app's port (PORT). */
    public Relay() {
        this(PORT);
    }

    /** A relay on the given loopback port; 0 takes a free one (see start()). */
    public Relay(int port) {
        this.requestedPort = port;
    }

    /** Starts listening; answers the port. */
    public synchronized int start() throws IOException {
        if (server != null) {
            return server.getLocalPort();
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = openKeyStore()) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("relay certificate: " + e.getMessage(), e);
        }
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(se.dorrizo.stub.host.LocalHost.address(), requestedPort));
        SSLServerSocket listening = server;
        daemon(() -> accept(listening), "relay-accept");
        return server.getLocalPort();
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getLocalPort();
    }

    public synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                e.getMessage();
            }
            server = null;
        }
        for (Peer peer : new ArrayList<>(peers)) {
            peer.close();
        }
    }

    /** Makes a lift reachable by IoT on demand under the fleet objectId the app sends as deviceId. */
    public synchronized void addLift(String deviceId, String pin, String name, LiftLink link) {
        lifts.put(deviceId, new Lift(pin, name, link));
    }

    /** The access code last given to a slave that signed up under this name, or null. */
    public synchronized String codeFor(String name) {
        return codesByName.get(name);
    }

    /** The text messages received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The host of the app's base-URL setting where it is a loopback address (the stand-in server's), else loopback. */
    private static InputStream openKeyStore() throws IOException {
        InputStream in = Relay.class.getResourceAsStream("relay.p12");
        if (in != null) {
            return in;
        }
        // The source folder is not copied to the class path: read it from the project directory.
        File file = new File("stubs/host/se/dorrizo/stub/relay/relay.p12");
        if (!file.exists()) {
            file = new File(System.getProperty("user.dir"), "main/stubs/host/se/dorrizo/stub/relay/relay.p12");
        }
        return new FileInputStream(file);
    }

    /** A JSON object of key/value pairs; null values are left out. */
    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (pairs[i + 1] != null) {
                    object.put((String) pairs[i], pairs[i + 1]);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void accept(SSLServerSocket listening) {
        while (true) {
            Socket socket;
            try {
                socket = listening.accept();
            } catch (IOException e) {
                return;
            }
            Peer peer = new Peer(socket);
            synchronized (this) {
                peers.add(peer);
            }
            daemon(peer::run, "relay-peer");
        }
    }

    /** One app connection: line mode until joined, then raw bytes to its partner or lift. */
    private final class Peer {
        final Socket socket;
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        volatile boolean raw;
        volatile boolean closed;
        String name;
        String code;
        Peer partner;
        Peer pendingMaster;
        Peer pendingSlave;
        Lift lift;

        Peer(Socket socket) {
            this.socket = socket;
        }

        void run() {
            byte[] buffer = new byte[4096];
            try {
                InputStream in = socket.getInputStream();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    int at = 0;
                    while (at < read && !raw) {
                        byte b = buffer[at++];
                        if (b == '\r') {
                            String text = new String(line.toByteArray(), StandardCharsets.UTF_8).trim();
                            line.reset();
                            if (!text.isEmpty()) {
                                onLine(text);
                            }
                        } else {
                            line.write(b);
                        }
                    }
                    if (at < read) {
                        forward(Arrays.copyOfRange(buffer, at, read));
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            close();
        }

        void forward(byte[] data) {
            Peer other;
            Lift target;
            synchronized (Relay.this) {
                other = partner;
                target = lift;
            }
            if (other != null) {
                other.write(data);
            } else if (target != null) {
                target.link.fromApp(data);
            }
        }

        void onLine(String text) throws Exception {
            JSONObject message = new JSONObject(text);
            String type = message.optString("type");
            Peer master = null;
            synchronized (Relay.this) {
                received.add(text);
                switch (type) {
                    case "signUpRequest":
                        name = message.optString("name", "");
                        if (code == null) {
                            do {
                                code = String.format("%06d", random.nextInt(1000000));
                            } while (slaves.containsKey(code));
                            slaves.put(code, this);
                        }
                        codesByName.put(name, code);
                        send(json("type", "signUpResponse", "code", code));
                        return;
                    case "bridgeRequest": {
                        name = message.optString("name", "");
                        Peer slave = slaves.get(message.optString("code"));
                        if (slave == null || slave.closed) {
                            send(json("type", "bridgeResponse", "status", "notFound"));
                        } else if (slave.partner != null || slave.pendingMaster != null) {
                            send(json("type", "bridgeResponse", "status", "busy"));
                        } else {
                            slave.pendingMaster = this;
                            pendingSlave = slave;
                            send(json("type", "bridgeResponse", "status", "ok", "name", slave.name));
                            slave.send(json("type", "bridgeRequest", "name", name));
                        }
                        return;
                    }
                    case "bridgeSlaveResponse":
                        master = pendingMaster;
                        pendingMaster = null;
                        if (master == null) {
                            return;
                        }
                        master.pendingSlave = null;
                        if (!"accepted".equals(message.optString("status"))) {
                            master.send(json("type", "bridgeSlaveResponse", "status", "declined"));
                            return;
                        }
                        partner = master;
                        master.partner = this;
                        raw = true;
                        master.raw = true;
                        break;
                    case "iotodRequest": {
                        Lift target = lifts.get(message.optString("deviceId"));
                        String phone = message.optString("phone", "");
                        if (target == null) {
                            send(json("type", "status", "status", "LIFT_NOT_FOUND"));
                        } else if (phone.isEmpty() || "null".equals(phone)) {
                            send(json("type", "status", "status", "NO_PHONE_NUMBER"));
                        } else if (target.user != null) {
                            send(json("type", "status", "status", "BUSY"));
                        } else {
                            // The lift is woken by SMS to its SIM, then checks the PIN.
                            if (!smsGatewayUp) {
                                send(json("type", "sms", "smsResult", "SENT", "code", SMS_NOT_SENT));
                                return;
                            }
                            send(json("type", "sms", "smsResult", "SENT", "code", 0));
                            send(json("type", "sms", "smsResult", "DELIVERED", "code", 0));
                            if (!target.pin.equals(message.optString("pin"))) {
                                send(json("type", "status", "status", "INCORRECT_PIN"));
                            } else {
                                target.user = this;
                                lift = target;
                                raw = true;
                                target.link.opened(this::write);
                                send(json("type", "status", "status", "ACCEPTED", "name", target.name));
                            }
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            Thread.sleep(ACCEPT_DELAY_MS);
            master.send(json("type", "bridgeSlaveResponse", "status", "accepted"));
        }


        void send(JSONObject message) {
            write((message.toString() + "\r").getBytes(StandardCharsets.UTF_8));
        }

        void write(byte[] data) {
            if (closed) {
                return;
            }
            try {
                synchronized (socket) {
                    OutputStream out = socket.getOutputStream();
                    out.write(data);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            Peer other;
            Peer waitingMaster;
            Peer waitingSlave;
            Lift target;
            synchronized (Relay.this) {
                if (closed) {
                    return;
                }
                closed = true;
                peers.remove(this);
                if (code != null) {
                    slaves.remove(code);
                }
                other = partner;
                waitingMaster = pendingMaster;
                waitingSlave = pendingSlave;
                target = lift;
                partner = null;
                pendingMaster = null;
                pendingSlave = null;
                lift = null;
                if (waitingSlave != null) {
                    waitingSlave.pendingMaster = null;
                }
                if (waitingMaster != null) {
                    waitingMaster.pendingSlave = null;
                }
                if (target != null) {
                    target.user = null;
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                e.getMessage();
            }
            if (other != null) {
                other.close();
            }
            if (waitingSlave != null) {
                waitingSlave.send(json("type", "bridgeCancelRequest"));
            }
            if (waitingMaster != null) {
                waitingMaster.send(json("type", "bridgeSlaveResponse", "status", "declined"));
            }
            if (target != null) {
                target.link.closed();
            }
        }
    }
}

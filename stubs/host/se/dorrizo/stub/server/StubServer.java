// A stand-in for the maker's server, for tests and the start (not part of the app).
package se.dorrizo.stub.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import unnamed.ApiConfig;

/**
 * A stand-in for the maker's server, for tests and the start: a small HTTP server on the loopback
 * address (a free port) that answers the endpoints the app's HTTP layer calls (see
 * devtools/server-api.md) from the in-memory data of StubData, in the JSON shapes the app's DTOs
 * read. start() gives its base URL; pointApp() makes it the app's base-URL setting (ApiConfig).
 * Answers: 200 with JSON (or bytes), 204 for success without data, 404 for unknown things, 410 for
 * a lift pending deletion, 401 for an unknown access token where one is required.
 */
public final class StubServer {
    private final StubData data = new StubData();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** Starts the server on a free loopback port; answers its base URL (http://host:port). */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        InetAddress loopback = se.dorrizo.stub.host.LocalHost.address();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        return baseUrl;
    }

    /** Stores the base URL in the app's setting (preferences "server"/"kBaseUrl") and its endpoints. */
    public void pointApp() {
        ApiConfig.setBaseUrl(baseUrl);
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** One answer: status code, body (null for none) and its content type. */
    private static final class Reply {
        final int code;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private static Reply json(Object value) {
        return value == null ? status(404) : new Reply(200, JsonTree.write(value).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
    }

    private static Reply status(int code) {
        return new Reply(code, null, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            Map<String, Object> body = null;
            if (bytes.length > 0) {
                Object parsed = JsonTree.parse(new String(bytes, StandardCharsets.UTF_8));
                if (parsed instanceof Map) {
                    body = (Map<String, Object>) parsed;
                }
            }
            if (method.equals("POST") && body == null) {
                reply = status(400);
            } else {
                reply = route(method, path, query, body, exchange.getRequestHeaders().getFirst("If-Modified-Since"));
            }
        } catch (RuntimeException e) {
            reply = status(e instanceof IllegalArgumentException ? 400 : 500);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        boolean noBody = reply.body == null || reply.code == 204 || reply.code == 304;
        exchange.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                out.write(reply.body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(text);
        }
    }

    private Reply route(String method, String path, Map<String, String> q, Map<String, Object> body, String since) {
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        String first = p[0];
        if (post && p.length == 1) {
            switch (first) {
                case "requestAuth":
                    return json(data.requestAuth(body));
                case "elevators":
                    return json(data.saveLift(body));
                case "logbook":
                    return json(data.logbook(body));
                case "translations":
                    return json(data.translate(body));
                case "logfile":
                case "programming":
                    data.report(first, body);
                    return status(204);
                default:
                    return status(404);
            }
        }
        if (!get) {
            return status(405);
        }
        if (p.length == 1) {
            switch (first) {
                case "auth": {
                    // A token the server no longer knows (revoked, or logged out elsewhere) gets an
                    // answer that is not "authorized": the app then drops its login.
                    Map<String, Object> answer = data.refresh(q.get("accessToken"));
                    return json(answer != null ? answer : JsonTree.obj("status", "revoked", "message", "Access revoked"));
                }
                case "revokeAuth":
                    // The app reads the answer as the session's new AuthResponse: no longer "authorized".
                    return data.revoke(q.get("accessToken")) ? json(JsonTree.obj("status", "revoked", "message", "Logged out")) : status(401);
                case "pendingGrant":
                    return json(data.pendingGrant());
                case "subregions":
                    return json(data.regions());
                case "elevators":
                    return json(data.fleet(null));
                case "eventLogMapping": {
                    String version = data.mappingVersion();
                    Reply reply = version.equals(since) ? status(304) : json(data.mappingStore());
                    reply.headers.put("Last-Modified", version);
                    return reply;
                }
                case "firmware":
                    return json(data.firmware());
                case "frequencyConfigurations":
                    return json(data.frequencyConfigs());
                case "nodeInfo":
                    return json(data.nodeCatalog());
                case "updates":
                    return json(data.updates(getBaseUrl()));
                case "serialNumber":
                    if (q.get("deviceId") == null) {
                        return status(400);
                    }
                    return json(JsonTree.obj("serialNumber", data.nextSerialNumber()));
                default:
                    return status(404);
            }
        }
        if (first.equals("subregions") && p.length == 3 && p[2].equals("elevators")) {
            return json(data.fleet(number(p[1])));
        }
        if (first.equals("firmware") && p.length == 2) {
            byte[] file = data.firmwareFile(number(p[1]));
            return file == null ? status(404) : new Reply(200, file, "application/octet-stream");
        }
        if (first.equals("status") && p.length == 2) {
            String phone = data.simPhoneNumber(p[1]);
            return phone == null ? status(204) : json(JsonTree.obj("status", "registered", "phoneNumber", phone));
        }
        if (first.equals("elevators") && p.length == 2) {
            switch (p[1]) {
                case "search":
                    return json(data.search(q.get("field"), q.get("query")));
                case "nearby":
                    return json(data.nearby(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon"))));
                default: {
                    String token = q.get("accessToken");
                    if (token != null && !data.validToken(token)) {
                        return status(401);
                    }
                    Map<String, Object> lift = data.lift(number(p[1]));
                    if (token != null && lift != null && lift.get("pendingDelete") == null) {
                        // the app looks the lift up when it connects to it
                        data.recordActivity(number(p[1]), "AppConnected", data.userOf(token));
                    }
                    return lift != null && lift.get("pendingDelete") != null ? status(410) : json(lift);
                }
            }
        }
        if (first.equals("elevators") && p.length == 3) {
            int id = number(p[1]);
            switch (p[2]) {
                case "activity":
                    return json(data.activity(id));
                case "nodes":
                    return json(data.nodes(id));
                case "status":
                    return json(data.status(id));
                case "log":
                    return json(data.log(id, q.get("node")));
                default:
                    return status(404);
            }
        }
        return status(404);
    }

    /** Publishes an app release (GET /updates); a mandatory one forces the update. */
    public void publishRelease(String version, boolean mandatory, String message) {
        data.publishRelease(version, mandatory, message);
    }

    /** The stored lift (ElevatorDTO fields), or null. */
    public Map<String, Object> lift(int objectId) {
        return data.lift(objectId);
    }

    /** Whether token is a signed-in session of the server. */
    public boolean signedIn(String token) {
        return data.validToken(token);
    }

    /** Revokes the session of token, as the maker's admin portal does. */
    public void revoke(String token) {
        data.revoke(token);
    }

    /** The file of firmware id as the server hands it out (GET /firmware/<id>), or null. */
    public byte[] firmwareFile(int id) {
        return data.firmwareFile(id);
    }

    /** The reports (POST /logfile, /programming) received so far: {kind, body} each. */
    public List<Object> uploads() {
        synchronized (data) {
            return new java.util.ArrayList<>(data.uploads);
        }
    }
}

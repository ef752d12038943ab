/*
 * Sends one request per call over HttpURLConnection and blocks until the whole answer is read. The
 * connection is set up with the client's timeouts, the request's method and headers, and an
 * optional body. It is always disconnected at the end. Enqueued calls reach execute from the
 * executor's threads, so execute may run on several threads at once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends HttpRequests over HttpURLConnection; enqueued calls run on its own thread pool. */
public final class HttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    /**
     * A cached pool makes new threads as needed and reuses idle ones; nothing here shuts it down.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public HttpClient(int connectTimeoutMillis, int readTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public final HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }

    /** Sends the request and reads the whole answer, whatever its status code. */
    public final HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.fullUrl()).openConnection();
        try {
            connection.setConnectTimeout(this.connectTimeoutMillis);
            connection.setReadTimeout(this.readTimeoutMillis);
            connection.setRequestMethod(request.method);
            connection.setUseCaches(false);
            // Headers go in before Content-Type, so a body's contentType replaces any Content-Type
            // given in the headers.
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Output is turned on only when there is a body; a request without one writes nothing.
            if (request.body != null) {
                if (request.contentType != null) {
                    connection.setRequestProperty("Content-Type", request.contentType);
                }
                connection.setDoOutput(true);
                // Sends the body with a Content-Length equal to its length, without buffering it
                // again; an empty array sends length 0.
                connection.setFixedLengthStreamingMode(request.body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(request.body);
                } finally {
                    out.close();
                }
            }
            // Sends the request if it has not gone yet and waits for the status line.
            int code = connection.getResponseCode();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection puts the status line under a null key, which is skipped; for
                // repeated headers only the first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // For status 400 and above the body comes from the error stream, since getInputStream
            // throws for those codes; a null error stream gives an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] bytes = in != null ? readAll(in) : new byte[0];
            return new HttpResponse(request, code, headers, bytes);
        } finally {
            // Runs on success and on every exception, so no connection is left open.
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

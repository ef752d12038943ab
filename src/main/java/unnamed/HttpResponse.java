/*
 * Wraps the outcome of one executed request so callers can test it without catching exceptions. It
 * holds either a status code, header map and fully read body, or code 0 with the IOException that
 * stopped the request. errorMessage checks in a fixed order: the failure first, then 204, then any
 * non-200 code, then an empty body. close does nothing, because the body is already a byte array
 * in memory.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A server answer, read in full: status code, headers and body; or, when the request could not be
 * sent or read, code 0 and the failure. errorMessage gives the app's reading of it: 200 with a
 * body is data, 204 is success without data, any other code is "HTTP Status n".
 */
public final class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final int code;
    public final Map<String, String> headers;
    public final Body body;
    public final IOException failure;

    public HttpResponse(HttpRequest request, int code, Map<String, String> headers, byte[] bytes) {
        this.request = request;
        this.code = code;
        this.headers = headers;
        this.body = new Body(bytes);
        this.failure = null;
    }

    public HttpResponse(HttpRequest request, IOException failure) {
        this.request = request;
        this.code = 0;
        // A failure gets an empty header map and an empty body, so header returns null and text
        // and body.string work without null checks.
        this.headers = java.util.Collections.emptyMap();
        this.body = new Body(new byte[0]);
        this.failure = failure;
    }

    /** The value of a header, names compared without case; null when absent. */
    public final String header(String name) {
        // This is a linear scan because the keys keep the case they were stored with. An entry
        // with a null key is skipped.
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public final boolean isSuccessful() {
        return this.failure == null && (this.code == 200 || this.code == 204);
    }

    /** The body as text, or null for a failure, a 204 or an empty body. */
    public final String text() {
        String text = this.body.string();
        // A 200 with no bytes gives null, just as a 204 does. Code 500 with a body also gives
        // null, because isSuccessful is false.
        return isSuccessful() && text.length() > 0 ? text : null;
    }

    /** Null when the answer carries data or is a 204; else what went wrong. */
    public final String errorMessage() {
        if (this.failure != null) {
            return "An error occurred";
        }
        if (this.code == 204) {
            return null;
        }
        if (this.code != 200) {
            return "HTTP Status " + this.code;
        }
        return this.body.bytes.length > 0 ? null : "No data";
    }

    /** errorMessage as the app's ErrorInfo, or null. */
    public final ErrorInfo error() {
        String message = errorMessage();
        // The second ErrorInfo argument is always 0 here.
        return message != null ? new ErrorInfo(message, 0) : null;
    }

    @Override
    public final void close() {
    }

    public static final class Body {
        public final byte[] bytes;

        public Body(byte[] bytes) {
            this.bytes = bytes;
        }

        public final String string() {
            return new String(this.bytes, StandardCharsets.UTF_8);
        }

        public final byte[] bytes() {
            return this.bytes;
        }
    }
}

/*
 * Describes one HTTP request as plain data. The constructors fix url, method, body and content
 * type, and the chainable setters fill the header map and the ordered query list. fullUrl joins
 * the query onto the url whenever the request is sent or printed. GET requests have a null body
 * and content type, while the JSON constructor stores its text as UTF-8 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the server: GET without a body, POST with a JSON body. Query parameters and
 * headers are added before it runs; execute sends it through HttpClients.DEFAULT.
 */
public class HttpRequest {
    public final String url;
    public final String method;
    public final byte[] body;
    public final String contentType;
    /** The second argument every request factory takes; the callers never read it back. */
    public final boolean flag;
    /**
     * Insertion-ordered. Setting a name again replaces its value, but names are case-sensitive, so
     * one header written in two cases makes two entries.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Name and value pairs kept in call order. Duplicates are kept, so a name added twice appears
     * twice in the URL.
     */
    public final List<String[]> query = new ArrayList<>();

    public HttpRequest(String url, boolean flag) {
        this(url, "GET", null, null, flag);
    }

    public HttpRequest(String url, String json, boolean flag) {
        this(url, "POST", json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", flag);
    }

    public HttpRequest(String url, String method, byte[] body, String contentType, boolean flag) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.contentType = contentType;
        this.flag = flag;
    }

    /** A copy of another request, for the wrappers that take a built request. */
    public HttpRequest(HttpRequest other) {
        // The body array is shared with other, not copied. The headers and query get new
        // containers holding the same entries, so later additions to one request don't reach the
        // other.
        this(other.url, other.method, other.body, other.contentType, other.flag);
        this.headers.putAll(other.headers);
        this.query.addAll(other.query);
    }

    public final HttpRequest setHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public final HttpRequest addQueryParameter(String name, String value) {
        this.query.add(new String[]{name, value});
        return this;
    }

    public final HttpRequest addParameter(String name, String value) {
        return addQueryParameter(name, value);
    }

    public final HttpRequest addParam(String name, String value) {
        return addQueryParameter(name, value);
    }

    /** The URL with its query parameters, percent-encoded. */
    public final String fullUrl() {
        if (this.query.isEmpty()) {
            return this.url;
        }
        StringBuilder sb = new StringBuilder(this.url);
        // A url that already has a query gets its parameters appended with '&'. For example, url
        // "a?x=1" plus (b, "c d") gives "a?x=1&b=c%20d".
        char separator = this.url.indexOf('?') >= 0 ? '&' : '?';
        for (String[] parameter : this.query) {
            sb.append(separator).append(encode(parameter[0])).append('=');
            if (parameter[1] != null) {
                sb.append(encode(parameter[1]));
            }
            separator = '&';
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder gives form encoding, where a space becomes '+', so the replace turns it
            // into %20 for a URL query. A literal '+' was already encoded as %2B and is not
            // affected.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public final HttpResponse execute() throws IOException {
        return HttpClients.DEFAULT.execute(this);
    }

    @Override
    public String toString() {
        return this.method + " " + fullUrl();
    }
}

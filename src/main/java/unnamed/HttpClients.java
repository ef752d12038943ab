/*
 * Holds one shared HttpClient, built with the values 10000 and 30000, along with static factories.
 * newRequest and jsonRequest build GET and JSON POST requests, and newCall hands a request to the
 * client given as its second argument.
 */
package unnamed;

/** The app's one HTTP client and the factories of its requests. */
public final class HttpClients {
    /** Index of the default client; the app has only that one. */
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultTimeout = 30000;
    public static final HttpClient DEFAULT = new HttpClient(10000, defaultTimeout);
    /**
     * client is the same object as DEFAULT, not a second client, so whatever is set on one is seen
     * through the other.
     */
    public static final HttpClient client = DEFAULT;

    private HttpClients() {
    }

    /** A GET request for url. */
    public static HttpRequest newRequest(String url, boolean flag) {
        return new HttpRequest(url, flag);
    }

    /** A POST request for url carrying json. */
    public static HttpRequest jsonRequest(String url, String json, boolean flag) {
        return new HttpRequest(url, json, flag);
    }

    /** A call of request on client; the first argument is the receiver of the original call form and names the same client. */
    public static HttpCall newCall(HttpClient receiver, HttpClient client, HttpRequest request) {
        return client.newCall(request);
    }
}

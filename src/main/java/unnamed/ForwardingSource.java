package unnamed;

import java.io.IOException;

/**
 * Source that reads through an upstream connection and finishes the connection state when reading
 * ends.
 */
public abstract class ForwardingSource implements DataSource {

    public final SinkConnection upstream;

    public final RequestUrl source;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public ForwardingSource(SinkConnection upstream, RequestUrl source) {
        source.getClass();
        this.upstream = upstream;
        this.source = source;
        this.timeout = new ForwardingTimeout(((Owner) upstream.io.source).source.timeout());
    }

    /**
     * Reads from the upstream source. On an I/O failure the connection takes no new exchanges
     * and the read is finished before the exception is passed on.
     */
    @Override
    public long read(long byteCount, Buffer sink) {
        SinkConnection connection = this.upstream;
        sink.getClass();
        try {
            return ((Owner) connection.io.source).read(byteCount, sink);
        } catch (Exception e) {
            if (e instanceof IOException) {
                connection.carrier.noNewExchanges();
                finishRead(SinkConnection.EMPTY_TRAILERS);
            }
            // Non I/O exceptions are passed on unchanged, without finishing the read.
            throw sneakyThrow(e);
        }
    }

    /**
     * Moves the connection from state 5 to 6; calling it again in state 6 does nothing, and any
     * other state is illegal.
     */
    public final void finishRead(HeaderList trailers) {
        trailers.getClass();
        SinkConnection connection = this.upstream;
        int state = connection.state;
        if (state == 6) {
            return;
        }
        if (state != 5) {
            Errors.throwIllegalState(connection.state, "state: ");
            return;
        }
        // Detach the timeout from the upstream source.
        Timeout previousTimeout = this.timeout.delegate;
        this.timeout.delegate = Timeout.NONE;
        previousTimeout.clearDeadline();
        previousTimeout.clearTimeout();
        connection.state = 6;
        // Trailers go to the cookie jar only when there are some and a client exists.
        if (trailers.size() <= 0 || connection.client == null) {
            return;
        }
        EventSpiEventListener cookieJar = connection.client.cookieJar;
        if (cookieJar != null) {
            CookieHeaders.receiveHeaders(cookieJar, this.source, trailers);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    // Rethrows a checked exception that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

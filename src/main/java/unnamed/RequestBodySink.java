/*
 * StreamSink that forwards writes and flushes to the connection's SinkDelegate until it is closed.
 * Closing detaches and checks the timeout, then sets the connection's state to 3.
 */
package unnamed;

public final class RequestBodySink implements StreamSink {

	public boolean closed;
	public final DelegatingTimeout timeout;
	public final SinkConnection connection;

	public RequestBodySink(SinkConnection sinkConnection) {
		this.connection = sinkConnection;
		// Wraps the delegate sink's own timeout, so deadlines set here reach it until close swaps
		// the delegate out.
		this.timeout = new DelegatingTimeout(((SinkDelegate) sinkConnection.holder.delegate).sink.timeout());
	}

	@Override
	public final void close() {
		// Repeated close calls return at once.
		if (closed) {
			return;
		}
		// closed is set first, so even if the timeout check below throws, the sink still counts as
		// closed.
		closed = true;
		DelegatingTimeout forwardingTimeout = timeout;
		TimeoutBase initialDelegate = forwardingTimeout.delegate;
		// EMPTY is swapped in before the old delegate is cleared, so later calls on this sink's
		// timeout no longer reach the underlying one.
		forwardingTimeout.delegate = TimeoutBase.EMPTY;
		initialDelegate.clearDeadline();
		initialDelegate.throwIfReached();
		connection.state = 3;
	}

	@Override
	public final TimeoutBase timeout() {
		return this.timeout;
	}

	@Override
	public final void flush() {
		// Flushing after close does nothing, whereas writing after close throws.
		if (closed) {
			return;
		}
		((SinkDelegate) connection.holder.delegate).flush();
	}

	@Override
	public final void write(long byteCount, SegmentBuffer buffer) {
		if (!this.closed) {
			// Checks that byteCount fits within buffer.size from offset 0 before forwarding.
			SegmentChecker.checkOffsetAndCount(buffer.size, 0L, byteCount);
			((SinkDelegate) connection.holder.delegate).write(byteCount, buffer);
			return;
		}
		Util.illegalState("closed");
	}
}

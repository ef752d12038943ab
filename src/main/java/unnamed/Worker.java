package unnamed;

/**
 * A transport endpoint that sends raw byte payloads.
 */
public interface Worker {
	void close();

	String getAddress();

	String getName();

	TransportType getType();

	void send(final byte[] p0);

	/** A warning that the link is too weak for programming, or null; only BLE measures it. */
	default String getSignalWarning() {
		return null;
	}
}

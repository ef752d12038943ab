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
}

/*
 * Value pair of port and cpu, with equality and hashing over both; port must be non-null because
 * equals and hashCode call it directly, while cpu may be null.
 */
package unnamed;

public final class NodePortLookup {
	public SectionHeader port;
	public DeviceSession cpu;

	@Override
	public final boolean equals(final Object other) {
		if (this != other) {
			if (!(other instanceof NodePortLookup)) {
				return false;
			}
			final NodePortLookup nodePortLookup = (NodePortLookup) other;
			if (!port.equals(nodePortLookup.port) || !Checks.areEqual(cpu, nodePortLookup.cpu)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final int hashCode = port.hashCode();
		final DeviceSession cpu = this.cpu;
		int hashCode2;
		if (cpu == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = cpu.hashCode();
		}
		// Example: a port hash of 5 and a null cpu give 5 * 31 + 0 = 155.
		return hashCode * 31 + hashCode2;
	}

	@Override
	public final String toString() {
		return "NodePortLookup(port=" + port + ", cpu=" + cpu + ")";
	}
}

/*
 * Immutable holder of one WaiterEvent, printed by toString as WaiterEB(event).
 */
package unnamed;

public final class WaiterEventBox {

	public final WaiterEvent event;

	public WaiterEventBox(WaiterEvent event) {
		this.event = event;
	}

	@Override
	public final String toString() {
		return "WaiterEB(" + this.event + ")";
	}
}

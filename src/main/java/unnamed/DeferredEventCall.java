/*
 * Captures the arguments of one EventSink.dispatchEvent call so it can run later as a Runnable;
 * run passes the stored values through unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredEventCall implements Runnable {
	public final String name;
	public final String origin;
	public final long timestamp;
	public final long duration;
	public final Bundle params;
	public final boolean flagP;
	public final boolean flagQ;
	public final boolean flagR;
	public final EventSink target;

	/**
	 * The constructor takes target first and origin before name, and dispatchEvent receives
	 * origin, name and the rest in their stored order.
	 */
	public DeferredEventCall(final EventSink target, final String origin, final String name, final long timestamp, final long duration, final Bundle params, final boolean flagP, final boolean flagQ, final boolean flagR) {
		this.origin = origin;
		this.name = name;
		this.timestamp = timestamp;
		this.duration = duration;
		this.params = params;
		this.flagP = flagP;
		this.flagQ = flagQ;
		this.flagR = flagR;
		this.target = target;
	}

	@Override
	public final void run() {
		boolean flagQ = this.flagQ;
		boolean flagR = this.flagR;
		target.dispatchEvent(origin, name, timestamp, duration, params, flagP, flagQ, flagR);
	}
}

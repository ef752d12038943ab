/*
 * Records a failure cause and a handled flag, kept as 0 or 1 so that HANDLED_UPDATER can change it
 * atomically without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletedExceptionally {
	private volatile int _handled$volatile;

	public final Throwable cause;
	public static final AtomicIntegerFieldUpdater HANDLED_UPDATER;

	static {
		// newUpdater finds the field by this exact name and requires a volatile int, so renaming
		// or retyping it fails class initialization.
		AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater((Class) CompletedExceptionally.class, "_handled$volatile");
		HANDLED_UPDATER = newUpdater;
	}

	public CompletedExceptionally(final Throwable cause, final boolean b) {
		this.cause = cause;
		this._handled$volatile = (b ? 1 : 0);
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + '[' + this.cause + ']';
	}
}

/*
 * Task that, when run, passes its job to DrawableUtil.cancelTimeout and completes exceptionally
 * with a TimeoutException naming the delay; the constructor throws if the state machine's
 * transformable is null.
 */
package unnamed;

import java.util.Objects;

public final class TimeoutTask extends TaskBase implements Runnable {
	public final long timeoutMillis;

	public TimeoutTask(final long timeoutMillis, final SuspendStateMachine suspendStateMachine) {
		super(suspendStateMachine, Objects.requireNonNull(suspendStateMachine.transformable));
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public final String describe() {
		return super.describe() + "(timeMillis=" + this.timeoutMillis + ")";
	}

	@Override
	public final void run() {
		DrawableUtil.cancelTimeout(job);
		completeExceptionally(new TimeoutException("Timed out waiting for " + timeoutMillis + " ms", this));
	}
}

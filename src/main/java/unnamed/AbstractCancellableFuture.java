/*
 * Abstract future base that reports cancellation when its stored value is a CancelledState.
 */
package unnamed;

public abstract class AbstractCancellableFuture extends FutureCore implements TrustedMarker {
  @Override
  public final boolean isCancelled() {
    return value instanceof CancelledState;
  }
}

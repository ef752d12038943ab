package unnamed;

/**
 * Wraps a throwable in an unchecked exception.
 */
public final class WrappedRuntimeException extends RuntimeException {
  /**
   * The cause is kept so callers can unwrap the original throwable.
   */
  public WrappedRuntimeException(Throwable cause) {
    super(cause);
  }
}

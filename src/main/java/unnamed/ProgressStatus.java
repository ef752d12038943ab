package unnamed;

/**
 * Differentiates progress results.
 */
public final class ProgressStatus extends TaggedValue {
  /**
   * Status code; 0 means in progress, any other value means success.
   */
  public final int code;

  public ProgressStatus(int code) {
    super(11);
    this.code = code;
  }

  @Override
  public final String toString() {
    switch (code) {
      case 0:
        return "IN_PROGRESS";
      default:
        return "SUCCESS";
    }
  }
}

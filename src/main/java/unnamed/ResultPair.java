package unnamed;

/**
 * Immutable pair of two results (first, second), e.g. a loaded value and its error.
 */
public final class ResultPair {
  public final Object first;

  public final Object second;

  public ResultPair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

}

package unnamed;

/**
 * Immutable pair of a filter flow and a schedule.
 */
public final class ResultPair {
  public final AbstractFilterFlow first;

  public final Schedule second;

  public ResultPair(AbstractFilterFlow first, Schedule second) {
    this.first = first;
    this.second = second;
  }

}

/*
 * Immutable record of start and end values as long, an enabled flag and a Zone; the constructor
 * takes end before start.
 */
package unnamed;

public final class TimeSpan {
  public final long end;
  public final long start;

  public final boolean enabled;

  public final Zone zone;

  public TimeSpan(long end, long start, boolean enabled, Zone zone) {
    this.end = end;
    this.start = start;
    this.enabled = enabled;
    this.zone = zone;
  }

}

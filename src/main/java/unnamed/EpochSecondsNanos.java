/*
 * Converts a parsed epoch second and nanosecond adjustment to an Instant, moving whole seconds out
 * of the nanos and clamping out-of-range sums to Instant.MIN or Instant.MAX.
 */
package unnamed;

public final class EpochSecondsNanos implements InstantConvertible {
	public final long epochSecond;
	public final int nanoAdjustment;

	public EpochSecondsNanos(long epochSecond, int nanoAdjustment) {
		this.epochSecond = epochSecond;
		this.nanoAdjustment = nanoAdjustment;
	}

	@Override
	public final Instant toInstant() {
		if (Instant.MIN.epochSeconds <= this.epochSecond && this.epochSecond <= Instant.MAX.epochSeconds) {
			long secs = this.epochSecond;
			long nano = (long) this.nanoAdjustment;
			// floorDiv and floorMod keep the remainder in 0..999999999, so -1 nanos becomes -1
			// second plus 999999999 nanos.
			long secs2 = Math.floorDiv(nano, (long) 1000000000);
			int nos = Math.floorMod(nano, 1000000000);
			long secs3 = secs + secs2;
			// The sum cannot have overflowed if it keeps epochSecond's sign or if the two addends
			// have opposite signs.
			if (((this.epochSecond ^ secs3) >= 0) || ((this.epochSecond ^ secs2) < 0)) {
				// A sum past either fixed bound clamps instead of throwing; only an out-of-range
				// epochSecond throws.
				if (secs3 >= -31557014167219200L) {
					return secs3 > 31556889864403199L ? Instant.MAX : new Instant(secs3, nos);
				}
				return Instant.MIN;
			}
			// the addition overflowed
			return this.epochSecond > 0 ? Instant.MAX : Instant.MIN;
		}
		throw new DateTimeRangeException("The parsed date is outside the range representable by Instant (Unix epoch second " + this.epochSecond + ')');
	}
}

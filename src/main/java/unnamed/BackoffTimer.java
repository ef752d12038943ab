/*
 * Computes the next retry time for the current attempt count. It doubles an initial backoff once
 * per earlier attempt and caps the delay at a maximum.
 */
package unnamed;

public final class BackoffTimer {
    public final Preconditions owner;
    public int attempts;
    public long nextTime;

    public BackoffTimer(Preconditions preconditions) {
        this.owner = preconditions;
        // Starting at attempt 1 makes the first delay the plain initial backoff.
        this.attempts = 1;
        this.nextTime = computeNextTime();
    }

    public final long computeNextTime() {
        Preconditions preconditions = this.owner;
        Preconditions2.check(preconditions);
        long longValue = (Long) BackoffConstants.initialBackoff.get(null);
        long longValue2 = (Long) BackoffConstants.maxBackoff.get(null);
        // Double the delay once per earlier attempt, stopping at the maximum
        for (int i = 1; i < this.attempts; i++) {
            longValue += longValue;
            if (longValue >= longValue2) {
                break;
            }
        }
        preconditions.getClock().getClass();
        // With an initial 1000 and a max 8000, attempt 3 gives 4000 ms after now. Attempt 5 stops
        // doubling at 8000. The min also caps an initial value that is already above the max.
        return Math.min(longValue, longValue2) + System.currentTimeMillis();
    }
}

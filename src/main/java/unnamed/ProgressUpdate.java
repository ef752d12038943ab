package unnamed;

/** Programming progress: the phase, the fraction done (0..1) and, when it ended badly, the error. */
public final class ProgressUpdate {
    public final ProgressPhase phase;
    public final float fraction;
    public final ErrorInfo error;

    /** defaultsMask is kept from the call form; every value is given. */
    public ProgressUpdate(ProgressPhase phase, float fraction, ErrorInfo error, int defaultsMask) {
        this.phase = phase;
        this.fraction = fraction;
        this.error = error;
    }
}

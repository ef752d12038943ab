/*
 * A timed task that, when run, resumes its stored continuation on the given LoopDispatcher. The
 * start time goes to the TimedTask base, and toString appends the continuation to the base text.
 */
package unnamed;

public final class DelayedResume extends TimedTask {
    public final Presenter continuation;
    public final LoopDispatcher target;

    public DelayedResume(LoopDispatcher target, long startTime, Presenter continuation) {
        super(startTime);
        this.target = target;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.resumeOn(this.target);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}

/*
 * Runnable that dispatches one sample to an event registry at most once; later runs return without
 * effect.
 */
package unnamed;

public final class OnceRunnable implements Runnable {
    public boolean done;
    public final EventRegistry target;
    public final Sample argument;

    public OnceRunnable(EventRegistry target, Sample entry) {
        target.getClass();
        entry.getClass();
        this.target = target;
        this.argument = entry;
    }

    @Override
    public void run() {
        if (this.done) {
            return;
        }
        this.target.dispatch(this.argument);
        // Set only after dispatch returns, so a dispatch that throws leaves the task able to run
        // again.
        this.done = true;
    }
}

/*
 * Holds an ActionCallback and invokes it with no argument when run. The kind field does not change
 * what runs.
 */
package unnamed;

/**
 * A Runnable that runs a callback later. Kind 25: the translation screen's mapping callback when
 * the stored event-log mapping is fresh enough to use without a fetch.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final ActionCallback action;

    public DelayedTask(int kind, ActionCallback action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}

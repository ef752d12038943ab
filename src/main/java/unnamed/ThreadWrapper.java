/*
 * Wraps a fixed Thread and returns it from the inherited Z method.
 */
package unnamed;

public final class ThreadWrapper extends ij0 {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread Z() {
        return this.thread;
    }
}

/*
 * Holds one background pool and one main-thread dispatcher for the whole app.
 */
package unnamed;

/** The app's dispatchers: io for blocking work such as server requests, main for the UI thread. */
public final class Dispatchers {
    public static final Dispatcher io = new Dispatcher.Pool();
    /**
     * Same instance as io, not a second pool.
     */
    public static final Dispatcher shared = io;
    public static final Dispatcher main = new Dispatcher.Main();

    private Dispatchers() {
    }
}

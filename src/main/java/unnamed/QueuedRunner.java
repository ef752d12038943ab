package unnamed;

/** Runs the head of the GATT command queue on the main thread. */
public final class QueuedRunner implements Runnable {
    public final int kind;
    public final Runnable command;

    public QueuedRunner(int kind, Runnable command) {
        this.kind = kind;
        this.command = command;
    }

    @Override
    public void run() {
        this.command.run();
    }
}

package unnamed;

/** Tells a file read's listener that the node is busy with another read. */
public final class DelayedCallback implements Runnable {
    public final int kind;
    public final ErrorReporter listener;

    public DelayedCallback(int kind, ErrorReporter listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.invoke(null, new ErrorInfo("Busy", 0));
    }
}

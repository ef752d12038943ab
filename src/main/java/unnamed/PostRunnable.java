package unnamed;

/**
 * Work a progress view posts to itself to run once it is attached: kind 0 keeps room for the
 * determinate progress bar (the log read reports how far it has come).
 */
public final class PostRunnable implements Runnable {
    public final ProgressStatusView view;
    public final int kind;

    public PostRunnable(ProgressStatusView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.view.setKeepSpaceForProgress$app(true);
        }
    }
}

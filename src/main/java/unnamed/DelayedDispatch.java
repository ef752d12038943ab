package unnamed;

import java.util.List;

/** Delivers cached file content to a read's listener. */
public final class DelayedDispatch implements Runnable {
    public final int kind;
    public final ErrorReporter listener;
    public final List content;

    public DelayedDispatch(int kind, ErrorReporter listener, List content) {
        this.kind = kind;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void run() {
        this.listener.invoke(this.content, null);
    }
}

/*
 * A timer task that carries one attempt's arguments so it can pass them unchanged to
 * retryWithDelay.
 */
package unnamed;

import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

/** Ends a serial-number exchange that got no answer in time and tries again later. */
public final class SerialTimeoutTask extends TimerTask {
    public final TimerHolder holder;
    public final SerialNumberFetcher fetcher;
    public final int attempt;
    public final String key;
    public final Function1 callback;

    public SerialTimeoutTask(TimerHolder holder, SerialNumberFetcher fetcher, int attempt, String key, Function1 callback) {
        this.holder = holder;
        this.fetcher = fetcher;
        this.attempt = attempt;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Clearing holder.timer before retrying marks the attempt as ended, so a later pass
        // through this check on the same holder does nothing.
        if (this.holder.timer != null) {
            this.holder.timer = null;
            this.fetcher.retryWithDelay(this.attempt, this.key, this.callback);
        }
    }
}

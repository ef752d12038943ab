/*
 * Timer task that, when fired, calls the owner's serial number fetch again with the same tag and
 * callback and the count raised by one.
 */
package unnamed;

import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

public final class ScheduledTimerTask extends TimerTask {
    public final SerialNumberFetcher owner;
    public final int count;
    public final String tag;
    public final Function1 callback;

    public ScheduledTimerTask(SerialNumberFetcher owner, int count, String tag, Function1 callback) {
        this.owner = owner;
        this.count = count;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.fetchSerialNumber(count + 1, tag, callback);
    }
}

package unnamed;

import java.util.TimerTask;

public final class ScheduledTimerTask extends TimerTask {
    public final TaskDispatcher4 owner;
    public final int count;
    public final String tag;
    public final TwoArgCallback callback;

    public ScheduledTimerTask(TaskDispatcher4 owner, int count, String tag, TwoArgCallback callback) {
        this.owner = owner;
        this.count = count;
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Tries fetchSerialNumber again with the count one higher, keeping the same tag and callback.
     */
    @Override
    public final void run() {
        owner.fetchSerialNumber(count + 1, tag, callback);
    }
}

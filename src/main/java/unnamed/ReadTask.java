/*
 * Drives a status poll of one item at a time. start() resets the cursor, and each advance() moves
 * it on, sends one request and arms a fresh timer. Either the screen's advance() on a reply or the
 * timer's expiry moves to the next item. The last step hands the list to the callback once. Both
 * methods lock the task, and the timer's own check runs on the main thread under the same lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;

/**
 * Collects node statuses (SysInfoEntry) one after the other: each is requested from the main
 * node on the settings channel (0x3A [kind][id]); the screen hands the matching reply to the
 * item and calls advance(). An item without a reply within ITEM_TIMEOUT_MS is skipped. When all
 * are done the callback gets the items.
 */
public final class ReadTask {
    public static final long ITEM_TIMEOUT_MS = 2000L;

    public Function1 callback;
    public Object timer;
    public List items;
    public int index = -1;

    public synchronized void start() {
        this.index = -1;
        advance();
    }

    public synchronized void advance() {
        Timer old = (Timer) this.timer;
        if (old != null) {
            old.cancel();
        }
        this.timer = null;
        this.index++;
        // With an empty list, the first advance lands here and the callback gets the empty list at
        // once.
        if (this.index >= this.items.size()) {
            Function1 done = this.callback;
            // Cleared before the call, so later advance() calls that run past the end never invoke
            // it twice.
            this.callback = null;
            if (done != null) {
                done.invoke(this.items);
            }
            return;
        }
        SysInfoEntry item = (SysInfoEntry) this.items.get(this.index);
        // The timer only moves on if the cursor still sits on this item; a reply that came first
        // has already moved it, so one item is never skipped twice.
        final int current = this.index;
        Timer timeout = new Timer();
        this.timer = timeout;
        final ReadTask task = this;
        timeout.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (task) {
                        if (task.index == current && task.callback != null) {
                            task.advance();
                        }
                    }
                });
            }
        }, ITEM_TIMEOUT_MS);
        DeviceSession primary = SessionState.INSTANCE.findPrimaryEntry();
        if (primary != null) {
            primary.sendSetting(item.kind, item.id);
        }
    }
}

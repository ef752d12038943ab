/*
 * Drives a bounded retry loop for the serial number. fetchSerialNumber arms a one-shot timeout
 * Timer, keeps it in a TimerHolder and opens /sys/serialno on the primary session with a
 * DeviceIdSender. The SerialTimeoutTask receives the same holder and retries only while
 * holder.timer is still set. retryWithDelay is the one path every failed attempt takes: it either
 * schedules a ScheduledTimerTask on retryTimer or, once the attempt limit is reached, reports
 * null.
 */
package unnamed;

import java.util.Timer;

import kotlin.jvm.functions.Function1;

/**
 * Gets the lift's serial number: reads /sys/serialno from the main node; when the file is missing
 * a new number is fetched from the server (baseUrl/key?deviceId=...) and written to the node
 * (DeviceIdSender, SerialNumberCallback). Each exchange times out after 2 s and is tried again
 * after RETRY_DELAY_MS, at most MAX_ATTEMPTS times; then the callback gets null. On success the
 * number (EventFormatter) is kept in payload and handed to the callback.
 */
public final class SerialNumberFetcher {
    public static final long TIMEOUT_MS = 2000L;
    public static final long RETRY_DELAY_MS = 5000L;
    public static final int MAX_ATTEMPTS = 5;

    /** The serial number (EventFormatter) once known. */
    public Object payload;
    /**
     * One Timer, shared by every retry of this fetcher, runs all delayed ScheduledTimerTasks on
     * its single thread.
     */
    public final Timer retryTimer = new Timer();

    public void fetchSerialNumber(int attempt, String key, Function1 callback) {
        DeviceSession main = SessionState.INSTANCE.findPrimaryEntry();
        // With no primary session nothing can be opened, so the attempt goes straight to the
        // delayed retry and no timeout is armed.
        if (main == null) {
            retryWithDelay(attempt, key, callback);
            return;
        }
        TimerHolder holder = new TimerHolder();
        Timer timer = new Timer();
        holder.timer = timer;
        // The timeout is armed before openFile, so an exchange that never answers still ends after
        // TIMEOUT_MS.
        timer.schedule(new SerialTimeoutTask(holder, this, attempt, key, callback), TIMEOUT_MS);
        main.openFile("/sys/serialno", false, false, new DeviceIdSender(attempt, main, callback, holder, this, key));
    }

    public void retryWithDelay(int attempt, String key, Function1 callback) {
        // Example: attempt 4 gives 4 + 1 = 5 >= 5, so the callback receives null and nothing is
        // scheduled; attempts 0 to 3 schedule another try.
        if (attempt + 1 >= MAX_ATTEMPTS) {
            callback.invoke(null);
            return;
        }
        this.retryTimer.schedule(new ScheduledTimerTask(this, attempt, key, callback), RETRY_DELAY_MS);
    }
}

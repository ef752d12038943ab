/*
 * Callback that drives one serial-number write and its reply. The request instance arms a 2-second
 * SerialTimeoutTask and writes the formatter's value to /sys/serialno. It passes the write a reply
 * instance that handles the outcome. Both instances and the timeout task share one TimerHolder,
 * whose timer field is set while a request is pending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Timer;

public final class SerialNumberCallback implements Function1
{
    public final int state;
    public final TimerHolder timerHolder;
    public final Object payload;
    public final SerialNumberFetcher manager;
    public final int attempt;
    public final String label;
    public final Function1 callback;

    /**
     * Reply constructor: state 1, and payload is the formatter whose value was written.
     */
    public SerialNumberCallback(TimerHolder timerHolder, SerialNumberFetcher manager, EventFormatter payload,
                                Function1 callback, int attempt, String label)
    {
        this.state = 1;
        this.timerHolder = timerHolder;
        this.manager = manager;
        this.payload = payload;
        this.callback = callback;
        this.attempt = attempt;
        this.label = label;
    }

    /**
     * Request constructor: state 0, and payload is the device session to write through.
     */
    public SerialNumberCallback(int attempt, DeviceSession payload, Function1 callback,
                                TimerHolder timerHolder, SerialNumberFetcher manager, String label)
    {
        this.state = 0;
        this.timerHolder = timerHolder;
        this.payload = payload;
        this.manager = manager;
        this.attempt = attempt;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object input) {
        int state = this.state;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        // State 0 requests the serial number with a 2 s timeout, state 1 handles the reply.
        switch (state) {
            case 0: {
                DeviceSession session = (DeviceSession) payload;
                EventFormatter formatter = (EventFormatter) input;
                SerialNumberFetcher manager = this.manager;
                int attempt = this.attempt;
                String label = this.label;
                Function1 callback = this.callback;
                // With a null formatter nothing is written, and the manager retries with the same
                // attempt, label and callback.
                if (formatter != null) {
                    Timer timer = new Timer();
                    TimerHolder timerHolder = this.timerHolder;
                    // The timer is stored before the write starts, so a reply that arrives quickly
                    // can still find it and cancel it.
                    timerHolder.timer = timer;
                    timer.schedule(new SerialTimeoutTask(timerHolder, manager, attempt, label, callback), 2000L);
                    session.writeFile("/sys/serialno", AppUtils.intToBytes(formatter.value),
                            new SerialNumberCallback(timerHolder, manager, formatter, callback, attempt, label));
                } else {
                    manager.retryWithDelay(attempt, label, callback);
                }
                return unit;
            }
            default: {
                EventFormatter formatter = (EventFormatter) payload;
                ErrorInfo error = (ErrorInfo) input;
                TimerHolder timerHolder = this.timerHolder;
                Object timer = timerHolder.timer;
                // A cleared timer means the timeout already fired.
                if (timer != null) {
                    ((Timer) timer).cancel();
                    timerHolder.timer = null;
                    SerialNumberFetcher manager = this.manager;
                    Function1 callback = this.callback;
                    // A null error means success: the formatter is saved on the manager and handed
                    // to the callback. Any error leads to a retry.
                    if (error == null) {
                        manager.payload = formatter;
                        callback.invoke(formatter);
                    } else {
                        manager.retryWithDelay(this.attempt, this.label, callback);
                    }
                }
                return unit;
            }
        }
    }
}

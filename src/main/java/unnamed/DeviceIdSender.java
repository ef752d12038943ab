/*
 * Handles a reply made of a value list and an error, and acts only while a timer is still pending.
 * It cancels and clears that timer, then takes one of three paths. A list of at least four values
 * with no error is read as an int, wrapped in an EventFormatter, stored on the SerialNumberFetcher
 * and handed to the callback. Error code 1 sends an HTTP request with the device's android_id to
 * ApiConfig.baseUrl plus the key on the IO dispatcher. Any other failure asks the fetcher to retry
 * with a delay.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.provider.Settings;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

public final class DeviceIdSender implements ErrorReporter {
    public final int id;
    public final String key;
    public final SerialNumberFetcher state;
    public final DeviceSession handler;
    public final Function1 callback;
    public final TimerHolder timerRef;

    @Override
    public final Object invoke(Object valuesArg, Object errorArg) {

        List values = (List) valuesArg;
        ErrorInfo error = (ErrorInfo) errorArg;
        TimerHolder holder = this.timerRef;
        Object timer = holder.timer;
        Unit unit = Unit.INSTANCE;
        // A null timer means the holder was already cleared, as this method does below, so a later
        // reply does nothing.
        if (timer == null) {
            return unit;
        } else {
            ((Timer) timer).cancel();
            holder.timer = null;
            SerialNumberFetcher dispatcher = this.state;
            Function1 resultCallback = this.callback;
            // The int is read from offset 0 and needs at least four values; a null list, a shorter
            // list or any error goes to the else branch.
            if (error == null && values != null && values.size() >= 4) {
                int value = AppUtils.readIntLE(0, values);
                EventFormatter formatter = new EventFormatter(value);
                // The result is stored on the fetcher before the callback runs, so the callback
                // sees the same payload.
                dispatcher.payload = formatter;
                Objects.toString(dispatcher.payload);
                resultCallback.invoke((EventFormatter) dispatcher.payload);
                return unit;
            } else {
                if (error != null && error.code == 1) {
                    SerialNumberCallback serialCallback = new SerialNumberCallback(this.id, this.handler, resultCallback, holder, dispatcher, this.key);
                    HttpRequest request = HttpClients.newRequest(ApiConfig.baseUrl + "/" + this.key, true);
                    String deviceId = Settings.Secure.getString(AppContext.getInstance().getContentResolver(), "android_id");
                    request.addParam("deviceId", deviceId);
                    BuilderUtil.create(Dispatchers.io, Dispatchers.io, new RequestTask(request))
                            .onResult(new SerialNumberResponse(serialCallback));
                } else {
                    dispatcher.retryWithDelay(this.id, this.key, resultCallback);
                }

                return unit;
            }
        }
    }

    public DeviceIdSender(int id, DeviceSession handler, Function1 callback, TimerHolder timerRef, SerialNumberFetcher state, String key) {
        this.timerRef = timerRef;
        this.state = state;
        this.callback = callback;
        this.key = key;
        this.id = id;
        this.handler = handler;
    }
}

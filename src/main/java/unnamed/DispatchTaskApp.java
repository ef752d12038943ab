/*
 * Holds a SetSimActivity, a session id and a progress value. Each invoke posts a DelayedSimAction
 * built from them to the main looper 3000 ms later and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;

import se.dorrizo.SetSimActivity;

/**
 * The app kind of DispatchTask (kind 4): SetSimActivity's status subscriber, which reruns the SIM
 * action after 3 seconds on the main thread. DispatchTask itself (serialization/OkHttp kinds and
 * kinds no app code creates) stays out of the build.
 */
public final class DispatchTaskApp implements ActionCallback {

    public final int kind;
    public final Object target;
    public final int value;
    public final Object extra;

    /**
     * kind is always 4 through this constructor; the activity goes in extra and the session id in
     * target.
     */
    public DispatchTaskApp(SetSimActivity sim, String sessionId, int progress) {
        this.kind = 4;
        this.extra = sim;
        this.target = sessionId;
        this.value = progress;
    }

    @Override
    public Object invoke() {
        SetSimActivity self = (SetSimActivity) extra;
        String sessionId = (String) target;
        int progress = value;

        // Every invoke schedules its own action and keeps no handle to cancel it, so two calls
        // within 3 seconds run the SIM action twice.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedSimAction(self, sessionId, progress, 2), 3000L);
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.SetSimActivity;

/**
 * Callback whose type chooses the PhoneDetectionRunnable variant posted to the activity's UI thread. Type
 * 0 gives variant 1, and any other value gives variant 2.
 */
public final class ErrorCallback implements Function1 {
    public final int type;
    public final SetSimActivity activity;

    public ErrorCallback(SetSimActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        // Every path returns Unit.
        Unit result = Unit.INSTANCE;
        SetSimActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.runOnUiThread(new PhoneDetectionRunnable(activity, 1));
                return result;
            default:
                activity.runOnUiThread(new PhoneDetectionRunnable(activity, 2));
                return result;
        }
    }
}

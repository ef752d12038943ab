package unnamed;

import se.dorrizo.SetSimActivity;

/**
 * Callback whose type chooses the SetSimRunnable variant posted to the activity's UI thread. Type
 * 0 gives variant 1, and any other value gives variant 2.
 */
public final class ErrorCallback implements qx0 {
    public final int type;
    public final SetSimActivity activity;

    public ErrorCallback(SetSimActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final Object i(Object obj) {
        int type = this.type;
        // Every path returns nx2.a.
        nx2 result = nx2.a;
        SetSimActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.runOnUiThread(new SetSimRunnable(activity, 1));
                return result;
            default:
                activity.runOnUiThread(new SetSimRunnable(activity, 2));
                return result;
        }
    }
}

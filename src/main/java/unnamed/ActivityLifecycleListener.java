/*
 * Passes each newly created activity to ActivityHooks.onCreated; the LifecycleState.value it reads
 * first is never used.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleListener extends ActivityLifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int state = LifecycleState.value;
        ActivityHooks.onCreated(activity);
    }
}

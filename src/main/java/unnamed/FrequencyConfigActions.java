/*
 * One class holds both callbacks of a configuration download, and index picks which end it is.
 * Index 0 is the success end and gets the decoded configs as the first argument. Any other value
 * is the failure end and gets the ErrorInfo as the second. Each end only posts a Runnable to the
 * activity's UI thread, so views are never touched on the caller's thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.dorrizo.FrequencyConfigurationActivity;

/**
 * FrequencyConfigCache.refresh callbacks of the frequency configuration screen: index 0 handles
 * the downloaded FrequencyConfigs (first argument), any other index the ErrorInfo (second
 * argument). Both hand the UI work to the UI thread.
 */
public final class FrequencyConfigActions implements Function2 {
    public final int index;
    public final FrequencyConfigurationActivity activity;

    public FrequencyConfigActions(FrequencyConfigurationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        // Only index 0 is the success path, so 1, 2 or -1 all take the error branch.
        if (this.index == 0) {
            ((FrequencyConfigs) result).getClass();
            // The fetch button is enabled again and the list is rebuilt from the stored configs.
            this.activity.runOnUiThread(new DispatchRunnableApp(1, this.activity));
        } else {
            ErrorInfo info = (ErrorInfo) error;
            // getClass on a null error throws NullPointerException, so a failure call without an
            // ErrorInfo stops here before anything is posted.
            info.getClass();
            this.activity.runOnUiThread(new ConfigResultRunnable(this.activity, info));
        }
        // Function2 must return an object, and Unit is the Kotlin "no value".
        return Unit.INSTANCE;
    }
}

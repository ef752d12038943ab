/*
 * Function1 callback that turns a write result or an error into work posted to the activity's UI
 * thread. The variant fixed at construction chooses the path, and both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.FrequencyConfigurationActivity;

/**
 * One class serves two callbacks. Variant 0 handles the write result, and any other value
 * handles an ErrorInfo.
 */
public final class FrequencyActivityListener implements Function1 {
    public final int variant;
    public final FrequencyConfigurationActivity activity;

    public FrequencyActivityListener(FrequencyConfigurationActivity frequencyConfigurationActivity, int i) {
        this.variant = i;
        this.activity = frequencyConfigurationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        FrequencyConfigurationActivity frequencyConfigurationActivity = this.activity;
        switch (i) {
            case 0: {
                Object writeResult = obj;
                int i2 = FrequencyConfigurationActivity.DEFAULT_CODE;
                // getClass throws NullPointerException on a null result; beyond that the result is
                // not read.
                writeResult.getClass();
                frequencyConfigurationActivity.runOnUiThread(new ConfigResultRunnable(frequencyConfigurationActivity, null, null));
                return unit;
            }
            default: {
                // Throws ClassCastException if a non-ErrorInfo reaches this branch, and
                // NullPointerException on null via getClass.
                ErrorInfo errorInfo = (ErrorInfo) obj;
                int i3 = FrequencyConfigurationActivity.DEFAULT_CODE;
                errorInfo.getClass();
                frequencyConfigurationActivity.runOnUiThread(new FrequencyErrorRunnable(frequencyConfigurationActivity, errorInfo));
                return unit;
            }
        }
    }
}

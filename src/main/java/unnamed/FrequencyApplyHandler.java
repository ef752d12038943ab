package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.dorrizo.FrequencyConfigurationsActivity;

/**
 * index 0 handles the downloaded FrequencyConfigs (first argument) and any other value handles
 * the ErrorInfo (second argument). Both hand work to the
 * UI thread and return the unit value at once.
 */
public final class FrequencyApplyHandler implements Function2 {
    public final int index;
    public final FrequencyConfigurationsActivity activity;

    public FrequencyApplyHandler(FrequencyConfigurationsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        Object firstArgument = this.index == 0 ? result : error;
        int index = this.index;

        Unit unit = Unit.INSTANCE;

        FrequencyConfigurationsActivity activity = this.activity;

        switch (index) {
            case 0: {
                FrequencyConfigs frequencyItem = (FrequencyConfigs) firstArgument;

                int staticValue = FrequencyConfigurationsActivity.DEFAULT_CODE;

                // A null argument throws NullPointerException here, before anything is posted to
                // the UI thread.
                frequencyItem.getClass();

                activity.runOnUiThread(new DispatchRunnableApp(2, activity));

                return unit;
            }
            default: {
                ErrorInfo info = (ErrorInfo) firstArgument;

                int staticValue = FrequencyConfigurationsActivity.DEFAULT_CODE;

                info.getClass();

                activity.runOnUiThread(new ActionRunnableApp(6, activity, info));

                return unit;
            }
        }
    }
}

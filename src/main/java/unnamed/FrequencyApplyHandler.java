package unnamed;

import kotlin.Unit;

import se.dorrizo.FrequencyConfigurationsActivity;

/**
 * index 0 handles a FrequencyItem and any other value handles an ErrorInfo. Both hand work to the
 * UI thread and return the unit value at once.
 */
public final class FrequencyApplyHandler implements ArgumentHandler {
    public final int index;
    public final FrequencyConfigurationsActivity activity;

    public FrequencyApplyHandler(FrequencyConfigurationsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object handle(Object firstArgument) {
        int index = this.index;

        Unit unit = Unit.INSTANCE;

        FrequencyConfigurationsActivity activity = this.activity;

        switch (index) {
            case 0: {
                FrequencyItem frequencyItem = (FrequencyItem) firstArgument;

                int staticValue = FrequencyConfigurationsActivity.DEFAULT_CODE;

                // A null argument throws NullPointerException here, before anything is posted to
                // the UI thread.
                frequencyItem.getClass();

                activity.runOnUiThread(new DispatchRunnable(2, activity));

                return unit;
            }
            default: {
                ErrorInfo info = (ErrorInfo) firstArgument;

                int staticValue = FrequencyConfigurationsActivity.DEFAULT_CODE;

                info.getClass();

                activity.runOnUiThread(new ActionRunnable(6, activity, info));

                return unit;
            }
        }
    }
}

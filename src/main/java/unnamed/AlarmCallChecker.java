/*
 * Decides which confirmation dialog, if any, to show before a call is placed, once a list of
 * settings values has been loaded. The type given at construction picks the check: 0 looks at one
 * number in value slot 1, and any other type checks six alarm slots. Both paths first pass the
 * list to alarmConfig.buildMenu so that getValueAt reads the fresh values. Both show dialogs only
 * when the view's context is a BaseActivity, and invoke returns Unit.INSTANCE on every path.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.dorrizo.NodeControlView;

public final class AlarmCallChecker implements ErrorReporter {
    public final int type;
    public final WidgetModel alarmConfig;
    public final NodeControlView view;

    public AlarmCallChecker(
            final WidgetModel alarmConfig,
            final NodeControlView view,
            final int type)
    {
        this.type = type;
        this.alarmConfig = alarmConfig;
        this.view = view;
    }

    /**
     * result must be a List and error an ErrorInfo, or the casts throw; a non-null error or a null
     * list makes both branches show nothing.
     */
    @Override
    public Object invoke(Object result, Object error) {
        int type = this.type;
        Unit done = Unit.INSTANCE;
        NodeControlView view = this.view;
        WidgetModel alarmConfig = this.alarmConfig;
        List values = (List) result;
        ErrorInfo errorInfo = (ErrorInfo) error;
        switch (type) {
            case 0:
                if (errorInfo == null && values != null) {
                    // Here the size check guards only the empty-number test: a list shorter than
                    // schema.minSize skips buildMenu and still reaches the confirmation below.
                    if (((Collection) values).size() >= alarmConfig.schema.minSize) {
                        alarmConfig.buildMenu(values);
                        Item widget = alarmConfig.getValueAt(1);
                        TextSource textItem = widget instanceof TextSource ? (TextSource) widget : null;
                        // Only a TextSource whose text is non-null and empty stops the flow; a
                        // null text or a non-text item in slot 1 falls through to the
                        // confirmation.
                        if (textItem != null) {
                            String number = textItem.text;
                            if (number != null && number.length() == 0) {
                                Context context = view.getContext();
                                BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
                                // When the context is not a BaseActivity, no dialog appears, yet
                                // the method still returns early.
                                if (activity != null) {
                                    int defaultValue = BaseActivity.DEFAULT_VALUE;
                                    activity.showOkDialog(null, null, "No phone number is specified in settings for test alarm. Specify number and try again.");
                                }
                                return done;
                            }
                        }
                    }

                    Context context = view.getContext();
                    BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
                    if (activity != null) {
                        // The callback gets code 3 here and code 0 in the alarm branch; that code
                        // is the only difference between the two listeners.
                        DialogCallback listener = new DialogCallback(view, 3);
                        int defaultValue = BaseActivity.DEFAULT_VALUE;
                        activity.showTwoButtonDialog(null, "Do you want to place a auto-test call? This will place an auto-test call to the configured number.", context.getString(R.string.place_call), listener, "Cancel", null);
                    }
                }
                return done;
            default:
                // Unlike type 0, a list shorter than minSize shows nothing at all.
                if (errorInfo == null && values != null && ((Collection) values).size() >= alarmConfig.schema.minSize) {
                    alarmConfig.buildMenu(values);
                    // value slots that hold the alarm numbers
                    Iterable numberSlots = (Iterable) ArraysKt.asList(new Integer[]{4, 10, 16, 22, 28, 34});
                    // Capacity is the size of the slot list, with 10 as the fallback when that
                    // size is unknown.
                    ArrayList hasNumber = new ArrayList<>(CollectionUtils.sizeOrDefault(numberSlots, 10));
                    for (Number slot : (Iterable<Number>) numberSlots) {
                        Item widget = alarmConfig.getValueAt(slot.intValue());
                        TextSource textItem = widget instanceof TextSource ? (TextSource) widget : null;
                        String number;
                        boolean filled;
                        // A slot counts as filled only for a TextSource with non-empty text; for
                        // example, slot 4 empty and slot 10 holding "112" gives [false, true,
                        // ...], which contains TRUE and leads to the confirmation.
                        if (textItem != null && (number = textItem.text) != null && number.length() > 0) {
                            filled = true;
                        } else {
                            filled = false;
                        }
                        hasNumber.add(Boolean.valueOf(filled));
                    }
                    if (!hasNumber.contains(Boolean.TRUE)) {
                        Context context = view.getContext();
                        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
                        if (activity != null) {
                            int defaultValue = BaseActivity.DEFAULT_VALUE;
                            activity.showOkDialog(null, null, "No alarm number is specified in emergency alarm settings. Specify at least one number and try again.");
                        }
                    } else {
                        Context context = view.getContext();
                        BaseActivity alert = context instanceof BaseActivity ? (BaseActivity) context : null;
                        if (alert != null) {
                            DialogCallback listener = new DialogCallback(view, 0);
                            int defaultValue = BaseActivity.DEFAULT_VALUE;
                            alert.showTwoButtonDialog(null, "Do you want to place an alarm call? This will place an emergency alarm call to the configured number(s).", context.getString(R.string.place_call), listener, "Cancel", null);
                        }
                    }
                }
                return done;
        }
    }
}

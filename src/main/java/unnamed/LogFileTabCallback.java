/*
 * Reacts to values delivered to the log file tab screen, with one integer action per registered
 * callback. Event records open the record translation screen, carrying the record and a log key.
 * Loaded log data is applied to the activity and hides the blocking progress view. Filter changes
 * and a boolean summary flag refresh the options menu. Index events move the pager to the main or
 * secondary log tab. An export result either saves the spreadsheet or shows a dialog.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.dorrizo.LogFileTabActivity;
import se.dorrizo.LogRecordTranslationActivity;

/**
 * One callback class for several activity events. action picks the branch, and every branch
 * returns Unit.INSTANCE.
 */
public final class LogFileTabCallback implements Function1 {
    public final int action;
    public final LogFileTabActivity activity;

    public LogFileTabCallback(LogFileTabActivity logFileTabActivity, int i) {
        this.action = i;
        this.activity = logFileTabActivity;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit2;
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            // Main-log record: the view model's tabKey goes in as "hsop" so the translation screen
            // knows the record's log. The result comes back through activityLauncher.
            case 0:
                EventRecord event = (EventRecord) object;
                int defaultFlags = LogFileTabActivity.defaultFlags;
                event.getClass();
                LogFileTabActivity logFileTabActivity = this.activity;
                String str = logFileTabActivity.getEventLogViewModel().tabKey;
                Intent intent = new Intent(logFileTabActivity, (Class<?>) LogRecordTranslationActivity.class);
                intent.putExtra("event", event);
                intent.putExtra("hsop", str);
                logFileTabActivity.activityLauncher.launch(intent);
                unit2 = unit;
                break;
            // Null log data is ignored here and the progress view stays shown; action 2 differs
            // only by showing a failure dialog on null.
            case 1:
                LogData logData = (LogData) object;
                int defaultFlags2 = LogFileTabActivity.defaultFlags;
                if (logData != null) {
                    this.activity.applyLogData(logData);
                    View view = this.activity.blockingLoadProgressView;
                    if (view == null) {
                        Checks.throwUninitialized("blockingLoadProgressView");
                        throw null;
                    }
                    // 8 is View.GONE, so once data is applied the progress view no longer takes
                    // layout space.
                    view.setVisibility(8);
                }
                unit2 = unit;
                break;
            case 2:
                LogData logData2 = (LogData) object;
                int defaultFlags3 = LogFileTabActivity.defaultFlags;
                if (logData2 != null) {
                    this.activity.applyLogData(logData2);
                    View view2 = this.activity.blockingLoadProgressView;
                    if (view2 == null) {
                        Checks.throwUninitialized("blockingLoadProgressView");
                        throw null;
                    }
                    view2.setVisibility(8);
                } else {
                    // The dialog has no title, the failure message, and a LogFileTabAction of kind
                    // 3 as its action.
                    this.activity.showActionDialog(new LogFileTabAction(this.activity, 3), null, "Failed to open log file");
                }
                unit2 = unit;
                break;
            // Secondary-log record: "hsop" is fixed to "CINK" instead of the tabKey.
            case 3:
                EventRecord event2 = (EventRecord) object;
                int defaultFlags4 = LogFileTabActivity.defaultFlags;
                event2.getClass();
                Intent intent2 = new Intent(this.activity, (Class<?>) LogRecordTranslationActivity.class);
                intent2.putExtra("event", event2);
                intent2.putExtra("hsop", "CINK");
                this.activity.activityLauncher.launch(intent2);
                unit2 = unit;
                break;
            // Both filter actions ignore the filter value and only rebuild the options menu, so
            // its items reflect the current filters.
            case 4:
                RecordsFilter filter = (RecordsFilter) object;
                int defaultFlags5 = LogFileTabActivity.defaultFlags;
                this.activity.invalidateOptionsMenu();
                unit2 = unit;
                break;
            case 5:
                RecordsFilter filter2 = (RecordsFilter) object;
                int defaultFlags6 = LogFileTabActivity.defaultFlags;
                this.activity.invalidateOptionsMenu();
                unit2 = unit;
                break;
            case 6:
                EventFormatter eventFormatter = (EventFormatter) object;
                int defaultFlags7 = LogFileTabActivity.defaultFlags;
                List list = AppConfig.logTabs;
                ArrayList buildLogMenuItems = ElevatorConfigKt.buildLogMenuItems(this.activity.getEventLogViewModel().tabKey);
                Iterator it = buildLogMenuItems.iterator();
                // Linear search for the first menu item whose screen is MainLogEvents. i2 ends at
                // its position, or -1 when none matches; items [A, MainLogEvents, B] give 1.
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    } else if (((LogMenuItem) it.next()).screen == Screen.MainLogEvents) {
                        break;
                    } else {
                        i2++;
                    }
                }
                ViewPager2 viewPager2 = this.activity.viewPager;
                if (viewPager2 != null) {
                    // Passing true animates the page change; viewPager must already be set up,
                    // otherwise throwUninitialized reports it.
                    viewPager2.setCurrentItem(i2, true);
                    unit2 = unit;
                    break;
                } else {
                    Checks.throwUninitialized("viewPager");
                    throw null;
                }
            case 7:
                EventFormatter eventFormatter2 = (EventFormatter) object;
                int defaultFlags8 = LogFileTabActivity.defaultFlags;
                List list2 = AppConfig.logTabs;
                ArrayList buildLogMenuItems2 = ElevatorConfigKt.buildLogMenuItems(this.activity.getEventLogViewModel().tabKey);
                Iterator it2 = buildLogMenuItems2.iterator();
                // Same search as action 6, but for the SecondaryLogEvents screen.
                int i3 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (((LogMenuItem) it2.next()).screen == Screen.SecondaryLogEvents) {
                            break;
                        }
                        i3++;
                    } else {
                        i3 = -1;
                        break;
                    }
                }
                ViewPager2 viewPager22 = this.activity.viewPager;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(i3, true);
                    unit2 = unit;
                    break;
                } else {
                    Checks.throwUninitialized("viewPager");
                    throw null;
                }
            // pair.first is the export file name and pair.second an error. A name with an error
            // shows a dialog whose action is ExportFileAction for that name. A name without an
            // error saves the export data with the xlsx MIME type. No name shows "Failed to
            // export" with any error message.
            case 8:
                Pair2 pair = (Pair2) object;
                int defaultFlags9 = LogFileTabActivity.defaultFlags;
                String str2 = (String) pair.first;
                ErrorInfo errorInfo = (ErrorInfo) pair.second;
                if (str2 != null) {
                    if (errorInfo != null) {
                        String str3 = errorInfo.message;
                        this.activity.showActionDialog(new ExportFileAction(this.activity, str2), "", str3);
                        unit2 = unit;
                        break;
                    } else {
                        this.activity.saveFile(str2, this.activity.getExcelExportViewModel().getExportData(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                        unit2 = unit;
                        break;
                    }
                } else {
                    this.activity.showActionDialog(null, "Failed to export", errorInfo != null ? errorInfo.message : null);
                    unit2 = unit;
                    break;
                }
            // Every other action treats the value as a Boolean. It copies the value to
            // summaryFilterEnabled in both view models so the main and secondary logs stay in
            // step, then refreshes the menu.
            default:
                Boolean bool = (Boolean) object;
                bool.booleanValue();
                int defaultFlags10 = LogFileTabActivity.defaultFlags;
                this.activity.getEventLogViewModel().summaryFilterEnabled.setValue(bool);
                this.activity.getSecondaryViewModel().summaryFilterEnabled.setValue(bool);
                this.activity.invalidateOptionsMenu();
                unit2 = unit;
                break;
        }
        return unit2;
    }
}

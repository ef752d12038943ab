/*
 * A single callback class whose action code, fixed at construction, decides what happens when it
 * is invoked with a value on the FleetElevatorActivity. Codes 0 to 2, 10 to 12 and any unlisted
 * code only refresh the options menu. The other codes open the log translation screen for an
 * event, store a toggle, finish with a result, page the view pager to a log screen, or report the
 * outcome of an export. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Intent;

import java.util.ArrayList;

import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.LogRecordTranslationActivity;

public final class FleetElevatorCallback implements Function1 {
    public final int action;
    public final FleetElevatorActivity activity;

    public FleetElevatorCallback(FleetElevatorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        FleetElevatorActivity activity = this.activity;
        // The value's expected type depends on the code: an EventRecord for 3 and 6, a Boolean for
        // 4 and a Pair2 for 9; for the other codes it is ignored.
        switch (this.action) {
            case 0: {
                activity.invalidateOptionsMenu();
                return result;
            }
            case 1: {
                activity.invalidateOptionsMenu();
                return result;
            }
            case 2: {
                activity.invalidateOptionsMenu();
                return result;
            }
            case 3: {
                EventRecord event = (EventRecord) value;
                Intent intent = new Intent(activity, LogRecordTranslationActivity.class);
                intent.putExtra("event", event);
                // The session key from the view model is forwarded as the hsop extra, while code 6
                // sends a fixed string in its place.
                intent.putExtra("hsop", activity.getFleetLiftViewModel().sessionKey);
                activity.fileLauncher.launch(intent);
                return result;
            }
            case 4: {
                Boolean visible = (Boolean) value;
                // The toggle is stored before the menu is invalidated, so the rebuilt menu can
                // read the new state.
                activity.getFleetLiftViewModel().toggleState.setValue(visible);
                activity.invalidateOptionsMenu();
                return result;
            }
            case 5: {
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1);
                activity.finish();
                return result;
            }
            case 6: {
                EventRecord event = (EventRecord) value;
                Intent intent = new Intent(activity, LogRecordTranslationActivity.class);
                intent.putExtra("event", event);
                intent.putExtra("hsop", "CINK");
                activity.fileLauncher.launch(intent);
                return result;
            }
            case 7: {
                String hsop = activity.getFleetLiftViewModel().sessionKey;
                // Without a session key nothing happens. Otherwise position tracks the index of
                // the first item whose screen is MainLogEvents; for example, if it is third in the
                // list, target is 2. If no item matches, target stays -1 and is passed on as is.
                if (hsop != null) {
                    ArrayList items = ElevatorConfigKt.buildMainMenuItems(hsop);
                    int size = items.size();
                    int position = 0;
                    int target = -1;
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        if (((LogMenuItem) item).screen == Screen.MainLogEvents) {
                            target = position;
                            break;
                        }
                        position++;
                    }
                    activity.getViewPager().setCurrentItem(target, true);
                }
                return result;
            }
            case 8: {
                String hsop = activity.getFleetLiftViewModel().sessionKey;
                // Same search as code 7, but for the SecondaryLogEvents screen.
                if (hsop != null) {
                    ArrayList items = ElevatorConfigKt.buildMainMenuItems(hsop);
                    int size = items.size();
                    int position = 0;
                    int target = -1;
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        if (((LogMenuItem) item).screen == Screen.SecondaryLogEvents) {
                            target = position;
                            break;
                        }
                        position++;
                    }
                    activity.getViewPager().setCurrentItem(target, true);
                }
                return result;
            }
            case 9: {
                Pair2 pair = (Pair2) value;
                String path = (String) pair.first;
                Object second = pair.second;
                // A non-null path with an error shows that error's message with an AppSwitchTask
                // action. A path without an error opens the exported file as an xlsx spreadsheet,
                // titled by the event log view model. A null path shows a failure alert whose
                // message is null when no error came with it.
                if (path != null) {
                    ErrorInfo error = (ErrorInfo) second;
                    if (error != null) {
                        activity.showAlert(new AppSwitchTask(7, activity, path), "", error.message);
                    }
                    else {
                        activity.openFile(path, activity.getEventLogViewModel().exportTitle(), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    }
                }
                else {
                    ErrorInfo error = (ErrorInfo) second;
                    activity.showAlert(null, "Failed to export", error != null ? error.message : null);
                }
                return result;
            }
            case 10: {
                activity.invalidateOptionsMenu();
                return result;
            }
            case 11: {
                activity.invalidateOptionsMenu();
                return result;
            }
            case 12: {
                activity.invalidateOptionsMenu();
                return result;
            }
            default: {
                activity.invalidateOptionsMenu();
                return result;
            }
        }
    }
}

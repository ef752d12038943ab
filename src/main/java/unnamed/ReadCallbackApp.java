/*
 * Implements many small callbacks of the app's screens as one Function1 whose kind picks the
 * branch, with target as the object it acts on and arg as the value it was called with. Branches
 * forward picks to weakly held listeners, enable buttons once something is chosen, post progress
 * to the UI thread, check that a connected lift is the expected one, expand or collapse history
 * groups, and open or report on read logs. Every branch returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import se.dorrizo.ConfigPackageListView;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.EventLogRecordsView;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FrequencyConfigurationsListView;
import se.dorrizo.IoToDActivity;
import se.dorrizo.LogFileTabActivity;
import se.dorrizo.LogbookActivity;
import se.dorrizo.LogfileReadView;
import se.dorrizo.LogfilesActivity;
import se.dorrizo.PSD;

/**
 * The app's kinds of ReadCallback (which also holds library lambdas and stays out of the build).
 * Single callback whose behaviour is chosen by kind. The target must be of the type that kind
 * casts it to, or apply throws ClassCastException.
 */
public final class ReadCallbackApp
implements Function1 {
   /**
    * Each kind is listed in invoke. Any kind without its own case falls into the default branch,
    * which treats target as a LogfilesActivity.
    */
   public final int kind;
   /**
    * Its type must match what the branch for kind casts it to.
    */
   public final Object target;

   public ReadCallbackApp(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      // Several branches share these locals: the button state they set, and the fallbacks for
      // "nothing selected" and "no children".
      ButtonState enabledState = ButtonState.Enabled;
      boolean enabled = true;
      Object selectedItem = null;
      int noChildren = 0;
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      switch (kind) {
         case 4: {
            ConfigPackageListView view = (ConfigPackageListView) target;
            ConfigPackage configPackage = (ConfigPackage) arg;
            // Calling getClass on arg throws NullPointerException when arg is null, so it works as
            // a null check here and in the branches below.
            configPackage.getClass();
            // The view holds its listener weakly, so a cleared or absent reference silently drops
            // the selection.
            Reference reference = view.listener;
            if (reference != null) {
               ConfigListener listener = (ConfigListener) reference.get();
               if (listener != null) {
                  listener.onPackageSelected(configPackage);
               }
            }
            return unit;
         }
         case 5: {
            ConfigurationExtractActivity activity = (ConfigurationExtractActivity) target;
            List items = (List) arg;
            int ignored = ConfigurationExtractActivity.NONE;
            items.getClass();
            View extractButton = activity.extractButton;
            if (extractButton == null) {
               Checks.throwUninitialized("extractButton");
               throw null;
            }
            // The button is enabled only if some item is selected. The first selected item is
            // enough, and an empty list leaves it disabled.
            for (Object item : items) {
               if (((SelectableItem) item).selected) {
                  selectedItem = item;
                  break;
               }
            }
            extractButton.setEnabled(selectedItem == null ? false : enabled);
            return unit;
         }
         case 7: {
            ErrorReporter callback = (ErrorReporter) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            // The export flag is cleared before the error is passed on, with null in the
            // callback's first argument.
            ExportGlobals.exportEnabled = false;
            callback.invoke(null, error);
            return unit;
         }
         case 9: {
            EventLogRecordsView view = (EventLogRecordsView) target;
            EventRecord record = (EventRecord) arg;
            int ignored = EventLogRecordsView.DEFAULT_VALUE;
            record.getClass();
            Reference reference = view.tableActionListener;
            if (reference != null) {
               Listener listener = (Listener) reference.get();
               if (listener != null) {
                  listener.onEvent(record);
               }
            }
            return unit;
         }
         case 10: {
            ExcelExportDialog dialog = (ExcelExportDialog) target;
            float progress = (Float) arg;
            Activity activity = dialog.getActivity();
            if (activity != null) {
               // A dialog that is no longer attached returns no activity, and that progress value
               // is dropped.
               activity.runOnUiThread(new FloatUpdateRunnable(dialog, progress));
            }
            return unit;
         }
         case 12: {
            FirmwareEntry entry = (FirmwareEntry) target;
            ((ErrorInfo) arg).getClass();
            WeakReference ignored = FirmwareCache.firmwareRef;
            // The text of the message is built from the entry's name with error code 6. Apart from
            // the null check, the incoming ErrorInfo is not used.
            FirmwareCache.finishUpdate(new ErrorInfo(IteratorUtils.format(entry.name, "Failed to download file (", ")"), 6));
            return unit;
         }
         case 19: {
            FrequencyConfigurationsListView view = (FrequencyConfigurationsListView) target;
            // The picked configuration row.
            Object event = arg;
            int ignored = FrequencyConfigurationsListView.DEFAULT_VALUE;
            event.getClass();
            Reference reference = view.listenerRef;
            if (reference != null) {
               FrequencyConfigurationActivity activity = (FrequencyConfigurationActivity) reference.get();
               if (activity != null) {
                  // Picking any row enables the save button, but only while the listening activity
                  // is still reachable.
                  ProgressButton saveButton = activity.saveButton;
                  if (saveButton == null) {
                     Checks.throwUninitialized("saveButton");
                     throw null;
                  }
                  saveButton.setState(enabledState);
               }
            }
            return unit;
         }
         case 21: {
            IoToDActivity activity = (IoToDActivity) target;
            NavigationTarget idType = (NavigationTarget) arg;
            idType.getClass();
            LiftType state = idType.type;
            switch (state) {
               // The lift's objectId, as text, must equal the id that was reached. For example,
               // objectId 42 against id "42" shows nothing, and against "43" shows the
               // different-lift message.
               case IDENTIFIED: {
                  ExportContext fleetLift = activity.fleetLift;
                  if (fleetLift != null) {
                     Integer unusedId = fleetLift.objectId;
                  }
                  Integer id;
                  int liftId;
                  if (fleetLift != null && (id = fleetLift.objectId) != null) {
                     liftId = id;
                  } else {
                     // Without a fleet lift or its id, -9999999 takes part in the comparison
                     // instead.
                     liftId = -9999999;
                  }
                  if (!Checks.areEqual(String.valueOf(liftId), idType.id)) {
                     IoToDActivity.showUnexpectedLift(activity,
                           "The connection was closed since it reached a different lift than the selected one.\n\nLikely the Guardian emergency phone or the SIM card was moved to a new lift without configuring the SIM on the new lift.");
                  }
                  break;
               }
               // Any type other than IDENTIFIED is treated as an unknown lift.
               default:
                  IoToDActivity.showUnexpectedLift(activity,
                        "The connection was closed since it reached an unknown lift.\n\nPossible causes are:\n- the identity of the lift has been cleared\n- the Guardian emergency phone or the SIM card was moved to a new lift without configuring the SIM on the new lift.");
                  break;
            }
            return unit;
         }
         case 22: {
            ElevatorBaseActivity2 activity = (ElevatorBaseActivity2) target;
            ((Integer) arg).getClass();
            // The index itself is only null-checked, and any value enables the select button.
            activity.getSelectButton().setState(enabledState);
            return unit;
         }
         // Rows are flattened as group headers followed by the children of expanded groups. The
         // toggled group's row is its index plus the child rows of the expanded groups before it.
         case 24: {
            HistoryAdapter adapter = (HistoryAdapter) target;
            int groupIndex = (Integer) arg;
            int index = 0;
            int childCount = 0;
            ArrayList groups;
            // Counts the rows of all expanded groups before the toggled one
            while (true) {
               groups = adapter.groups;
               if (index >= groupIndex) {
                  break;
               }
               if (((HistoryGroup) groups.get(index)).expanded) {
                  List children = ((HistoryGroup) adapter.groups.get(index)).items;
                  childCount += children != null ? children.size() : 0;
               }
               index++;
            }
            // For example, group 0 is expanded with 3 children, group 1 is collapsed, and group 2
            // is toggled. childCount is 3, so position is 5 and any children start at row 6.
            int position = childCount + groupIndex;
            // The old state is read before the flip so that the removed or inserted range matches
            // what was on screen.
            boolean wasExpanded = ((HistoryGroup) groups.get(groupIndex)).expanded;
            ((HistoryGroup) adapter.groups.get(groupIndex)).expanded = !((HistoryGroup) adapter.groups.get(groupIndex)).expanded;
            adapter.notifyItemChanged(position);
            ArrayList currentGroups = adapter.groups;
            if (wasExpanded) {
               List children = ((HistoryGroup) currentGroups.get(groupIndex)).items;
               // A group whose items are null counts as having 0 rows.
               adapter.notifyItemRangeRemoved(position + 1, children != null ? children.size() : noChildren);
            } else {
               List children = ((HistoryGroup) currentGroups.get(groupIndex)).items;
               adapter.notifyItemRangeInserted(position + 1, children != null ? children.size() : noChildren);
            }
            return unit;
         }
         case 28: {
            LogfileReadView view = (LogfileReadView) target;
            LogData logData = (LogData) arg;
            // Log data that is applied returns at once. A null result, or an activity that is
            // gone, falls through to the failure dialog.
            if (logData != null) {
               Reference reference = view.activityRef;
               Unit result;
               if (reference != null) {
                  LogFileTabActivity activity = (LogFileTabActivity) reference.get();
                  if (activity != null) {
                     // applyLogData builds the tabs and the menu for the read log.
                     activity.applyLogData(logData);
                     View progressView = activity.blockingReadProgressView;
                     if (progressView == null) {
                        Checks.throwUninitialized("blockingReadProgressView");
                        throw null;
                     }
                     // 8 is View.GONE, which hides the blocking progress overlay once the tabs are
                     // built.
                     progressView.setVisibility(8);
                     result = unit;
                  } else {
                     result = null;
                  }
               } else {
                  result = null;
               }
               if (result != null) {
                  return unit;
               }
            } else {
               int ignored = LogfileReadView.defaultValue;
            }
            Context context = view.getContext();
            context.getClass();
            // The view's context must be a BaseActivity for the dialog to be shown.
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showOkDialog(null, null, "Failed to read log data (3).");
            return unit;
         }
         default: {
            Context context = (LogfilesActivity) target;
            String logName = (String) arg;
            int ignored = LogfilesActivity.defaultValue;
            logName.getClass();
            // When the display setting asks for it, the saved event-log filters are removed before
            // the log opens. apply writes them asynchronously.
            if (AppSettings.loadDisplaySettings().clearFilter == ToggleState.NEW_OBJECT) {
               PSD psd = PSD.instance;
               SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
               sharedPreferences.getClass();
               SharedPreferences.Editor editor = sharedPreferences.edit();
               editor.remove("kEventLogMappingManagerFilters");
               editor.apply();
            }
            // Opens the tab screen for the named log as a stored log, with isLive false.
            Intent intent = new Intent(context, LogFileTabActivity.class);
            intent.putExtra("logName", logName);
            intent.putExtra("isLive", false);
            context.startActivity(intent);
            return unit;
         }
      }
   }
}

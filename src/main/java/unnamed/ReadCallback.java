/*
 * One-argument callback whose behaviour is chosen by kind: invoke casts target and argument to the
 * types that kind expects and runs a single branch. Most branches forward an error, selection or
 * record to a callback, listener or presenter, update a button or view, or start a screen, then
 * return UnitResult.INSTANCE. Kinds 0, 11 and 20 return a string, a SessionData and null instead.
 * A target or argument of the wrong type for its kind fails with ClassCastException, and any kind
 * with no case, negatives included, takes the default branch, which expects a LogfilesActivity and
 * a String.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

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

public final class ReadCallback
implements Function1 {
   /**
    * Selects the branch of invoke; it is fixed at construction, so one instance always runs the
    * same branch.
    */
   public final int kind;
   /**
    * Object the branch acts on; its runtime type must match the cast in that kind's branch, for
    * example a LogbookPresenter for kinds 25 to 27.
    */
   public final Object target;

   public ReadCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Most branches null-check the argument with getClass() before any side effect, so a null
    * argument there throws NullPointerException; kinds 10 and 24 unbox it, which also throws on
    * null.
    */
   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      // Shared by kinds 19 and 22, which both set a button to this state.
      ButtonState enabledState = ButtonState.Enabled;
      // Used only by kind 5, where the extract button gets this value once a selected item is
      // found.
      boolean enabled = true;
      Object selectedItem = null;
      // Child count that kind 24 assumes for a group whose items list is null.
      int noChildren = 0;
      UnitResult unit = UnitResult.INSTANCE;
      Object target = this.target;
      switch (kind) {
         case 0:
            // A collection that contains itself prints a placeholder for that element; every other
            // element is turned into text with String.valueOf.
            return arg == (BaseCollection) target ? "(this Collection)" : String.valueOf(arg);
         case 1: {
            Callback callback = (Callback) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            // Kinds 1 and 3 clear session data before reporting, and kind 2 forwards the same
            // error without clearing.
            AppUtils.clearSessionData();
            // The forwarded ErrorInfo is rebuilt from the message alone, with 0 as its second
            // argument in place of whatever the incoming error held.
            callback.invoke(new ErrorInfo(error.message, 0));
            return unit;
         }
         case 2: {
            ResultCallback callback = (ResultCallback) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            callback.invoke(new ErrorInfo(error.message, 0));
            return unit;
         }
         case 3: {
            ResultCallback callback = (ResultCallback) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            AppUtils.clearSessionData();
            callback.invoke(new ErrorInfo(error.message, 0));
            return unit;
         }
         case 4: {
            ConfigPackageListView view = (ConfigPackageListView) target;
            ConfigPackage configPackage = (ConfigPackage) arg;
            int ignored = ConfigPackageListView.DEFAULT_NONE;
            configPackage.getClass();
            // The listener is held through a reference; if none was set or get() returns null, the
            // selection is dropped without error.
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
            // Stops at the first selected item; an empty list, or one with nothing selected,
            // leaves selectedItem null and disables the button.
            for (Object item : items) {
               if (((SelectableItem) item).selected) {
                  selectedItem = item;
                  break;
               }
            }
            extractButton.setEnabled(selectedItem == null ? false : enabled);
            return unit;
         }
         case 6: {
            ExportCallback callback = (ExportCallback) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            // A failed export reports a null result together with the error.
            callback.invoke(null, error);
            return unit;
         }
         case 7: {
            ExportCallback callback = (ExportCallback) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            // Unlike kind 6, this clears the global export flag before it reports the failure.
            ExportGlobals.exportEnabled = false;
            callback.invoke(null, error);
            return unit;
         }
         case 8: {
            ErrorHandler handler = (ErrorHandler) target;
            ErrorInfo error = (ErrorInfo) arg;
            error.getClass();
            handler.handle(error);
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
               // The view update is posted to the UI thread, so this callback can run on any
               // thread; if the dialog is no longer attached and getActivity() returns null, the
               // update is dropped.
               activity.runOnUiThread(new FloatUpdateRunnable(dialog, progress));
            }
            return unit;
         }
         case 11: {
            SessionDataSerializer serializer = (SessionDataSerializer) target;
            StoreCorruptionException corruption = (StoreCorruptionException) arg;
            corruption.getClass();
            // A corrupt store does not fail here: the warning is logged and a fresh SessionData is
            // returned in its place, built from the factory with its other two fields null.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
            return new SessionData(serializer.sessionFactory.create(null), null, null);
         }
         case 12: {
            FirmwareEntry entry = (FirmwareEntry) target;
            ((ErrorInfo) arg).getClass();
            WeakReference ignored = FirmwareCache.firmwareRef;
            // Reports the failure with code 6 and a message formatted from the entry's name and
            // the download-failure text.
            FirmwareCache.finishUpdate(new ErrorInfo(IteratorUtils.format(entry.name, "Failed to download file (", ")"), 6));
            return unit;
         }
         case 13: {
            PrivacyToggle toggle = (PrivacyToggle) target;
            // Kinds 13 to 17 ignore the Boolean value and only trigger the target: kinds 13, 14
            // and 16 call apply, and kinds 15 and 17 call commit.
            Boolean ignored = (Boolean) arg;
            toggle.apply();
            return unit;
         }
         case 14: {
            AnalyticsToggle toggle = (AnalyticsToggle) target;
            Boolean ignored = (Boolean) arg;
            toggle.apply();
            return unit;
         }
         case 15: {
            CrashToggle toggle = (CrashToggle) target;
            Boolean ignored = (Boolean) arg;
            toggle.commit();
            return unit;
         }
         case 16: {
            LocationToggle toggle = (LocationToggle) target;
            Boolean ignored = (Boolean) arg;
            toggle.apply();
            return unit;
         }
         case 17: {
            NotificationToggle toggle = (NotificationToggle) target;
            Boolean ignored = (Boolean) arg;
            toggle.commit();
            return unit;
         }
         case 18: {
            DiagnosticsController controller = (DiagnosticsController) target;
            Boolean ignored = (Boolean) arg;
            DiagnosticsData data = controller.getController();
            Pair2 pair;
            // The pair of response and error exists only while the logbook holds a value;
            // otherwise only the final commit runs.
            if (data.logbook.getValue() != null) {
               pair = new Pair2(data.node, data.timestamp);
            } else {
               pair = null;
            }
            if (pair != null) {
               ErrorInfo error = (ErrorInfo) pair.second;
               if (error != null) {
                  // A null error leaves any earlier lastError in place.
                  controller.lastError = error;
               }
            }
            if (pair != null) {
               ResponseData response = (ResponseData) pair.first;
               if (response != null) {
                  List entries = response.entries;
                  LogItem firstItem;
                  Date date;
                  // Only the first entry's timestamp feeds the date label, so a null or empty
                  // entry list leaves the label unchanged.
                  if (entries != null && (firstItem = (LogItem) ByteConverters.firstOrNull(entries)) != null) {
                     date = firstItem.timestamp;
                  } else {
                     date = null;
                  }
                  if (date != null) {
                     TextView dateView = controller.dateView;
                     if (dateView == null) {
                        Checks.throwUninitialized("dateTV");
                        throw null;
                     }
                     dateView.setText(AppUtils2.formatShortTimestamp(date));
                  }
                  if (entries != null) {
                     for (LogItem item : (List<LogItem>) entries) {
                        InfoCollection infoCollection = controller.infoCollection;
                        String key = item.key;
                        String value = item.value;
                        TagBit tag = item.tag;
                        infoCollection.getClass();
                        // Entries missing a key or a value are skipped, and each kept entry is
                        // added to the collection's items as a ConfigData with kind 8.
                        if (key != null && value != null) {
                           infoCollection.items.add(new ConfigData(8, tag, key, value));
                        }
                     }
                  }
               }
            }
            // Runs on every path, including when the logbook held no value.
            controller.commit();
            return unit;
         }
         case 19: {
            FrequencyConfigurationsListView view = (FrequencyConfigurationsListView) target;
            FrequencyChangeEvent event = (FrequencyChangeEvent) arg;
            int ignored = FrequencyConfigurationsListView.DEFAULT_VALUE;
            event.getClass();
            Reference reference = view.listenerRef;
            if (reference != null) {
               FrequencyConfigurationActivity activity = (FrequencyConfigurationActivity) reference.get();
               if (activity != null) {
                  ProgressButton saveButton = activity.saveButton;
                  if (saveButton == null) {
                     Checks.throwUninitialized("saveButton");
                     throw null;
                  }
                  // Any frequency change re-enables saving; the event's contents are only
                  // null-checked.
                  saveButton.setState(enabledState);
               }
            }
            return unit;
         }
         case 20: {
            TimeFormatter formatter = (TimeFormatter) target;
            CoroutineEvent event = (CoroutineEvent) arg;
            StringValue countKey = TimeFormatter.KEY;
            // Entries are read through getMap(), removals go straight to rawMap after
            // ensureMutable(), and writes go through put().
            Map map = event.getMap();
            Map rawMap = event.rawMap;
            long count = 0L;
            // Only Set-valued entries are processed; the count stored under KEY is a number, so
            // that entry is skipped here.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               if (!(entry.getValue() instanceof Set)) {
                  continue;
               }
               StringValue key = (StringValue) entry.getKey();
               Set value = (Set) entry.getValue();
               // Today's stamp is recomputed from the current time for each entry.
               String today = formatter.format(System.currentTimeMillis());
               // A set without today's stamp has its whole key removed.
               if (!value.contains(today)) {
                  key.getClass();
                  event.ensureMutable();
                  rawMap.remove(key);
                  continue;
               }
               // A set that contains today is replaced by an unmodifiable set holding only today,
               // and the entry is counted; for example {A: {d1, today}, B: {d1}} ends as {A:
               // {today}, KEY: 1}.
               Object[] elements = {today};
               HashSet set = new HashSet<>(1);
               Object element = elements[0];
               Objects.requireNonNull(element);
               if (!set.add(element)) {
                  ErrorUtils.illegalArgument(element, "duplicate element: ");
                  return null;
               }
               event.put(key, Collections.unmodifiableSet(set));
               count += 1L;
            }
            // When no set survives, the count key is removed instead of being stored as 0.
            if (count == 0L) {
               countKey.getClass();
               event.ensureMutable();
               rawMap.remove(countKey);
            } else {
               event.put(countKey, count);
            }
            // Unlike most branches, this one returns null rather than unit.
            return null;
         }
         case 21: {
            IoToDActivity activity = (IoToDActivity) target;
            NavigationTarget idType = (NavigationTarget) arg;
            int ignored = IoToDActivity.DEFAULT_VALUE5;
            idType.getClass();
            LiftType state = idType.type;
            switch (state) {
               case IDENTIFIED: {
                  ExportContext fleetLift = activity.fleetLift;
                  if (fleetLift != null) {
                     Integer unusedId = fleetLift.objectId;
                  }
                  Integer id;
                  int liftId;
                  // Falls back to -9999999 when there is no lift or no object id, then compares
                  // the id as a string with the id the connection reported; for example, objectId
                  // 42 matches "42", while a missing lift compares "-9999999".
                  if (fleetLift != null && (id = fleetLift.objectId) != null) {
                     liftId = id;
                  } else {
                     liftId = -9999999;
                  }
                  // A matching id leaves the activity as it is, and a mismatch restarts it with
                  // the different-lift message.
                  if (!Checks.areEqual(String.valueOf(liftId), idType.id)) {
                     IoToDActivity.restartWithMessage(activity,
                           "The connection was closed since it reached a different lift than the selected one.\n\nLikely the Guardian emergency phone or the SIM card was moved to a new lift without configuring the SIM on the new lift.");
                  }
                  break;
               }
               // Every type other than IDENTIFIED is treated as an unknown lift and restarts the
               // activity.
               default:
                  IoToDActivity.restartWithMessage(activity,
                        "The connection was closed since it reached an unknown lift.\n\nPossible causes are:\n- the identity of the lift has been cleared\n- the Guardian emergency phone or the SIM card was moved to a new lift without configuring the SIM on the new lift.");
                  break;
            }
            return unit;
         }
         case 22: {
            ElevatorBaseActivity2 activity = (ElevatorBaseActivity2) target;
            ((Integer) arg).getClass();
            // Any index enables the select button; the value itself is only null-checked.
            activity.getSelectButton().setState(enabledState);
            return unit;
         }
         case 23: {
            SettingsMenu menu = (SettingsMenu) target;
            SettingsSection item = (SettingsSection) arg;
            item.getClass();
            SettingsRenderer renderer = menu.renderer;
            if (renderer != null) {
               // The renderer is optional; without one, only the delayed dispatch below runs.
               renderer.updateSettings(item, null);
            }
            // Posts a kind-7 DispatchRunnable for the menu to the main thread 100 ms later,
            // whether or not the renderer ran.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(7, menu), 100L);
            return unit;
         }
         case 24: {
            HistoryAdapter adapter = (HistoryAdapter) target;
            // groupIndex must be a valid index into groups, and the flat position is worked out
            // from the expanded flags as they are before the toggle.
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
            // Each earlier group adds one header row, plus its children when it is expanded. For
            // example, with group 0 expanded with 3 items and group 1 collapsed, groupIndex 2
            // gives 3 + 2 = 5, and its children start at 6.
            int position = childCount + groupIndex;
            boolean wasExpanded = ((HistoryGroup) groups.get(groupIndex)).expanded;
            ((HistoryGroup) adapter.groups.get(groupIndex)).expanded = !((HistoryGroup) adapter.groups.get(groupIndex)).expanded;
            // The header row is redrawn first, then the child rows just after it are removed or
            // inserted, chosen by the state before the flip.
            adapter.notifyItemChanged(position);
            ArrayList currentGroups = adapter.groups;
            if (wasExpanded) {
               List children = ((HistoryGroup) currentGroups.get(groupIndex)).items;
               adapter.notifyItemRangeRemoved(position + 1, children != null ? children.size() : noChildren);
            } else {
               List children = ((HistoryGroup) currentGroups.get(groupIndex)).items;
               adapter.notifyItemRangeInserted(position + 1, children != null ? children.size() : noChildren);
            }
            return unit;
         }
         case 25: {
            LogbookPresenter presenter = (LogbookPresenter) target;
            LogRecord record = (LogRecord) arg;
            int ignored = LogbookActivity.defaultIndex;
            record.getClass();
            // Kinds 25, 26 and 27 are identical: each passes the record to the presenter's handle
            // method.
            presenter.handle(record);
            return unit;
         }
         case 26: {
            LogbookPresenter presenter = (LogbookPresenter) target;
            LogRecord record = (LogRecord) arg;
            int ignored = LogbookActivity.defaultIndex;
            record.getClass();
            presenter.handle(record);
            return unit;
         }
         case 27: {
            LogbookPresenter presenter = (LogbookPresenter) target;
            LogRecord record = (LogRecord) arg;
            int ignored = LogbookActivity.defaultIndex;
            record.getClass();
            presenter.handle(record);
            return unit;
         }
         case 28: {
            LogfileReadView view = (LogfileReadView) target;
            LogData logData = (LogData) arg;
            // Null data, an unset activity reference and a reference whose get() returns null all
            // fall through to the error dialog below.
            if (logData != null) {
               Reference reference = view.activityRef;
               UnitResult result;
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
                     // 8 is View.GONE, so the progress view is hidden once the data has been
                     // applied.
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
            // The view's context must be a BaseActivity; any other context fails this cast.
            BaseActivity baseActivity = (BaseActivity) context;
            int ignored = BaseActivity.defaultValue;
            baseActivity.showOkDialog(null, null, "Failed to read log data (3).");
            return unit;
         }
         default: {
            Context context = (LogfilesActivity) target;
            String logName = (String) arg;
            int ignored = LogfilesActivity.defaultValue;
            logName.getClass();
            // Saved filters are cleared only when the display setting equals
            // ToggleState.NEW_OBJECT.
            if (AppSettings.loadDisplaySettings().clearFilter == ToggleState.NEW_OBJECT) {
               PSD psd = PSD.instance;
               // Mode 0 is Context.MODE_PRIVATE, and apply() writes the removal to disk
               // asynchronously.
               SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
               sharedPreferences.getClass();
               SharedPreferences.Editor editor = sharedPreferences.edit();
               editor.remove("kEventLogMappingManagerFilters");
               editor.apply();
            }
            Intent intent = new Intent(context, LogFileTabActivity.class);
            intent.putExtra("logName", logName);
            // Opens the log tab screen for the named log in non-live mode.
            intent.putExtra("isLive", false);
            context.startActivity(intent);
            return unit;
         }
      }
   }
}

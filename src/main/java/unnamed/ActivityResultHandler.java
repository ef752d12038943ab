/*
 * Receives both activity results and a fragment result for the fleet lift screen, and turns each
 * into an action on that screen or on its view model. Activity results are filtered to RESULT_OK
 * first. Kind 0 then closes the screen. Any other kind takes the event-text path: it reloads the
 * stored mapping from preferences and pushes it into the matching live records so that observers
 * redraw.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import se.dorrizo.FleetElevatorActivity;

/**
 * The results the fleet lift screen (FleetElevatorActivity) gets back, by kind:
 * 0 the IoToDActivity result: RESULT_OK (-1) once the lift is connected, and the fleet lift screen
 * then closes with RESULT_OK too (FleetElevatorCallback 5);
 * 1 the LogRecordTranslationActivity result: the "hsop" whose event texts were changed; the stored
 * event-log mapping of that hsop is put on the shown records ("CINK" the secondary log, the
 * lift's own or another supported controller hsop the main log), as the log screen does
 * (LogFileTabListener);
 * 2 the share dialog's choice (fragment result "SELECTED_TAG"): 1 "Lift Info", 2 "Excel".
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, FragmentResultListener {
    public final FleetElevatorActivity activity;
    public final int kind;

    public ActivityResultHandler(FleetElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled or failed result leaves everything unchanged, for both kinds.
        if (result.getResultCode() != -1) {
            return;
        }
        if (this.kind == 0) {
            new FleetElevatorCallback(this.activity, 5).invoke(null);
            return;
        }
        Intent data = result.getData();
        String hsop = data != null ? data.getStringExtra("hsop") : null;
        if (hsop == null) {
            return;
        }
        NodeLogbookController model = this.activity.getFleetLiftViewModel();
        MutableLiveData live;
        // CINK is tested first, so it always selects the secondary log, even if it also equalled
        // the session key or a supported hsop.
        if (hsop.equals("CINK")) {
            live = model.logbookRecords;
        } else if (hsop.equals(model.sessionKey) || AppConfig.supportedHsops.contains(hsop)) {
            live = model.logbookLive;
        } else {
            // An hsop tied to neither log is ignored, and no stored data is read.
            return;
        }
        RecordsData records = (RecordsData) live.getValue();
        // If the log has not been loaded yet, there is nothing to annotate.
        if (records == null) {
            return;
        }
        EventLogMappingStore store;
        try {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
            String text = prefs.getString("kEventLogMappingManagerMap", "");
            // The store is read again from preferences on every result, so it reflects what the
            // translation screen just saved; any decoding failure abandons the update without
            // notice.
            store = (EventLogMappingStore) JsonInstances.json.decodeFromString(EventLogMappingStore.Companion.serializer(), text == null ? "" : text);
        } catch (Exception e) {
            return;
        }
        EventLogMapping mapping = store.find(hsop);
        if (mapping != null) {
            records.applicationMapping = mapping;
            // Setting the same object again is what notifies observers; changing
            // applicationMapping alone would not redraw anything.
            live.setValue(records);
        }
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        // A missing key reads as 0, which matches neither choice, so nothing happens.
        int selected = bundle.getInt("SELECTED_TAG");
        if (selected == 1) {
            this.activity.exportLiftInfo();
        } else if (selected == 2) {
            // As on the log screen: the Cibes product line asks before the Excel export.
            if (AppConfig.productLine == ProductLine.Cibes) {
                this.activity.showConfirmDialog("Please note", "Some data is not included when sharing as Excel. Sharing as 'Lift Info' is recommended if the receiver also has this application.\n\nDo you want to proceed?", "OK", new AppActionDispatcher(10, this.activity), "Cancel", null);
            } else {
                this.activity.prepareEventLogExport();
            }
        }
    }
}

/*
 * Handles two kinds of results for the log file tab screen. A fragment result carries the chosen
 * share option, which leads either to sharing the log file or to an Excel export. An activity
 * result carries an hsop code. For that code, the saved mapping store is read from preferences,
 * the matching mapping is looked up, and it is attached to the current records of the main or
 * secondary view model.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import se.dorrizo.LogFileTabActivity;
import se.dorrizo.PSD;

public final class LogFileTabListener implements FragmentResultListener, ActivityResultCallback
{
    public final LogFileTabActivity activity;

    public LogFileTabListener(LogFileTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        int defaultFlags = LogFileTabActivity.defaultFlags;
        str.getClass();

        int i;
        // SELECTED_TAG 1 shares the log file and 2 exports to Excel. getInt yields 0 for a missing
        // key, so a missing key or any other value does nothing.
        i = bundle.getInt("SELECTED_TAG");

        if (i != 1) {

            if (i != 2) {
                return;
            }

            // For one product line, a confirmation dialog is shown first: OK is bound to a
            // LogFileTabAction with code 2, and Cancel to nothing. Other product lines export at
            // once.
            if (AppConfig.productLine == ProductLine.Cibes) {
                this.activity.showConfirmDialog("Please note", "Some data is not included when sharing as Excel. Sharing as 'Log file' is recommended if the receiver also has this application.\n\nDo you want to proceed?", "OK", new LogFileTabAction(this.activity, 2), "Cancel", null);
            } else {
                this.activity.exportToExcel();
            }
        } else {
            this.activity.shareLogFile();
        }
    }

    @Override
    public void onActivityResult(Object obj) {

        String hsop;
        ActivityResult result;
        Intent data;
        EventLogMappingStore mappingStore;
        String string;

        result = (ActivityResult) obj;

        int defaultFlags = LogFileTabActivity.defaultFlags;

        // Acts only on RESULT_OK (-1) with a non-null intent and a non-null hsop extra. Codes in
        // AppConfig.supportedHsops update the main view model, the fixed code checked below
        // updates the secondary one, and anything else is ignored.
        if (result.getResultCode() == -1) {
            data = result.getData();
            if (data != null) {

                hsop = data.getStringExtra("hsop");

                if (hsop != null) {
                    if (AppConfig.supportedHsops.contains(hsop)) {

                        RecordsData records;
                        EventLogViewModel viewModel = this.activity.getEventLogViewModel();
                        records = (RecordsData) viewModel.recordsData.getValue();

                        // With no records loaded yet there is nothing to attach a mapping to, so
                        // the stored map is not read.
                        if (records != null) {
                            mappingStore = null;

                            // Any exception while reading preferences or decoding the JSON leaves
                            // mappingStore null. The records then stay as they were, and the
                            // failure does not reach the caller.
                            try {
                                Json json = JsonInstances.json;
                                PSD psd = PSD.instance;

                                SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
                                sharedPreferences.getClass();
                                string = sharedPreferences.getString("kEventLogMappingManagerMap", "");
                                // A null or empty stored value is passed to the decoder as an
                                // empty string.
                                if (string != null && string.length() != 0) {

                                } else {
                                    string = "";
                                }

                                mappingStore = (EventLogMappingStore) json.decodeFromString((KSerializer) EventLogMappingStore.Companion.serializer(), string);
                            } catch (Exception ex) {
                                mappingStore = null;
                            }

                            if (mappingStore != null) {
                                EventLogMapping mapping = mappingStore.find(hsop);

                                // The records object is changed in place, then written back with
                                // setValue so the view model holds the mapped records.
                                if (mapping != null) {
                                    records.applicationMapping = mapping;
                                    viewModel = this.activity.getEventLogViewModel();
                                    viewModel.recordsData.setValue(records);
                                }
                            }
                        }

                    } else
                    if (hsop.equals("CINK")) {

                        // Same steps as above, but against the secondary view model, and the
                        // lookup always uses the fixed code rather than the received one.
                        RecordsData records;
                        EventLogViewModel viewModel = this.activity.getSecondaryViewModel();
                        records = (RecordsData) viewModel.recordsData.getValue();

                        if (records != null) {
                            mappingStore = null;

                            try {
                                Json json = JsonInstances.json;
                                PSD psd = PSD.instance;

                                SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("kELMMPrefs", 0);
                                sharedPreferences.getClass();
                                string = sharedPreferences.getString("kEventLogMappingManagerMap", "");
                                if (string != null && string.length() != 0) {

                                } else {
                                    string = "";
                                }

                                mappingStore = (EventLogMappingStore) json.decodeFromString((KSerializer) EventLogMappingStore.Companion.serializer(), string);
                            } catch (Exception ex) {
                                mappingStore = null;
                            }

                            if (mappingStore != null) {
                                EventLogMapping mapping = mappingStore.find("CINK");

                                if (mapping != null) {
                                    records.applicationMapping = mapping;
                                    viewModel = this.activity.getSecondaryViewModel();
                                    viewModel.recordsData.setValue(records);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

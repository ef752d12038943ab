package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import se.dorrizo.AuthActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.ThirdPartyLicenseActivity;
import se.dorrizo.ThirdPartySoftwareListActivity;

/**
 * The app kinds of ExportCallback (same kind numbers and targets): 1, 2 (AuthActivity grant),
 * 3 (event-log mapping), 5 (Excel export), 6 (fleet region pick), 7 (frequency configuration read),
 * 8 (identity write result) and the default (third-party licence). ExportCallback keeps the
 * library kinds and the app kinds still missing members (0, 9, 10).
 */
public final class ExportCallbackApp implements ErrorReporter {

    public final int kind;
    public final Object target;

    public ExportCallbackApp(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (kind) {
            case 3: {
                LogRecordTranslationTask task = (LogRecordTranslationTask) target;
                EventLogMappingStore eventLogMappingStore = (EventLogMappingStore) a1;
                String s = (String) a2;
                // The registry is cleared even when no store arrived, so a null store leaves it
                // empty rather than holding the previous mapping.
                MappingRegistry.reset();
                if (eventLogMappingStore != null) {
                    MappingRegistry.register(eventLogMappingStore, s);
                }
                // The mapping callback runs whether or not a store was registered.
                task.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                FleetActivity fleetActivity = (FleetActivity) target;
                Integer region = (Integer) a1;
                int intValue = region;
                String s = (String) a2;
                // Rejects a null name before any state changes.
                s.getClass();
                // The search is recorded before the view checks below, so it is kept even if a
                // view is not yet initialised.
                fleetActivity.regionSearch = new Pair2(region, s);
                View progressView = fleetActivity.progressView;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                // 0 is View.VISIBLE. The spinner is shown before the load starts and the region
                // list is hidden (8 is View.GONE).
                progressView.setVisibility(0);
                fleetActivity.getViewModel().loadSubregionElevators(intValue);
                View regionsRecyclerView = fleetActivity.regionsRecyclerView;
                if (regionsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("regionsRecyclerView");
                    throw null;
                }
                regionsRecyclerView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 8: {
                ElevatorBaseActivity2 act = (ElevatorBaseActivity2) target;
                ExportContext exportContext = (ExportContext) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                // The export arguments are ignored. Only the follow-up work is posted to the UI
                // thread.
                act.runOnUiThread(new DispatchRunnableApp(5, act));
                return Unit.INSTANCE;
            }
            case 2: {
                ((ExportCallbackApp) target).invoke((AuthCodeEntry) a1, (ErrorInfo) a2);
                return Unit.INSTANCE;
            }
            case 5: {
                ExcelExportDialog dialog = (ExcelExportDialog) target;
                String s = (String) a1;
                ErrorInfo info = (ErrorInfo) a2;
                ExcelExportViewModel state = (ExcelExportViewModel) dialog.stateLazy.getValue();
                Pair2 pair = new Pair2(s, info);
                // The result is delivered to the state's event channel before the dialog is
                // dismissed.
                state.statusData.postValue(pair);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                AuthActivity authActivity = (AuthActivity) target;
                AuthCodeEntry code = (AuthCodeEntry) a1;
                ErrorInfo e = (ErrorInfo) a2;
                // The code is stored on the calling thread before the UI work is posted.
                authActivity.currentCode = code;
                authActivity.runOnUiThread(new UiTaskRunner(7, authActivity, code));
                return Unit.INSTANCE;
            }
            case 7: {
                Activity activity = (FrequencyConfigurationActivity) target;
                List list = (List) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                activity.runOnUiThread(new FrequencyReadTask((FrequencyConfigurationActivity) activity, errorInfo, list));
                return Unit.INSTANCE;
            }
            default: {
                Context context = (ThirdPartySoftwareListActivity) target;
                String s = (String) a1;
                String s2 = (String) a2;
                int companion = ThirdPartySoftwareListActivity.Companion;
                // Both the software name and the license text must be non-null before the screen
                // is opened.
                s.getClass();
                s2.getClass();
                Intent intent = new Intent((Context) context, ThirdPartyLicenseActivity.class);
                intent.putExtra("license", s2);
                intent.putExtra("software", s);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
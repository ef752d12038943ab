/*
 * Runs one of seven UI follow-ups. `tag` picks the branch, and `payload` is the screen or object
 * it acts on, cast to the type that branch expects. A tag with no branch does nothing. A payload
 * of the wrong class makes its cast throw ClassCastException. Most branches read late-set view
 * fields and fail through Checks.throwNotInitialized while one is still null; the throw null after
 * it only ends that path. finishOnOk supplies the dialog callback that closes the extract screen
 * once its message is acknowledged. The instance keeps no state beyond its two final fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.AuthActivity;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.FiniteProgressView;
import se.dorrizo.FleetActivity;

/**
 * The app's own kinds of DispatchRunnable2 (4, 15, 16, 17, 20, 26, 27), split off from the merged class
 * whose other kinds are library internals. Runs one small UI action, picked by tag.
 */
public final class DispatchRunnable2App implements Runnable {

    /**
     * Selects the branch in run() and is fixed at construction.
     */
    public final int tag;

    /**
     * The object the chosen branch acts on; it must be of the class that branch casts to.
     */
    public final Object payload;

    public DispatchRunnable2App(int index, Object callbacks) {
        this.tag = index;
        this.payload = callbacks;
    }

    @Override
    public final void run() {
        Object obj = this.payload;
        switch (this.tag) {
            case 4:
                AuthActivity authActivity = (AuthActivity) obj;
                authActivity.updateViewState(false);
                break;
            case 15:
                ((PeripheralActivity) obj).finish();
                break;
            case 16:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                List list = settingsFragment.settings;
                // Null lists count as zero items, so total is valid plus invalid settings. For
                // example, 2 settings and no invalid list give 2, which takes the null-progress
                // branch.
                int size = list != null ? list.size() : 0;
                List list2 = settingsFragment.invalidSettings;
                int total = size + (list2 != null ? list2.size() : 0);
                FiniteProgressView progressView = settingsFragment.loadingProgressView;
                // A fraction is shown only for more than 2 items in total. Example: refreshCount 3
                // of 6 gives 0.5. Otherwise progress is left as null.
                if (total > 2) {
                    if (progressView == null) {
                        Checks.throwNotInitialized("loadingProgressView");
                        throw null;
                    }
                    // refreshCount is cast to float before dividing, because integer division
                    // would give 0 for any count below total.
                    ProgressStatusView.applyProgress$default(progressView, null, (float) settingsFragment.refreshCount / total, 12);
                    break;
                } else {
                    if (progressView == null) {
                        Checks.throwNotInitialized("loadingProgressView");
                        throw null;
                    }
                    ProgressStatusView.applyProgress$default(progressView, null, null, 14);
                    break;
                }
            case 17:
                ConfigurationExtractActivity configurationExtractActivity = (ConfigurationExtractActivity) obj;
                View view = configurationExtractActivity.progressView;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                    // Holds the selected files that did not exist on the device. Its size is
                    // compared with readCount to tell whether every file was missing.
                    ArrayList arrayList2 = configurationExtractActivity.extracted;
                    if (arrayList2 != null) {
                        // If every read file is in the missing list, nothing was saved and the
                        // result is not set.
                        if (arrayList2.size() == configurationExtractActivity.readCount) {
                            // The dialog gets no callback here, so the screen stays open and no
                            // result is set.
                            configurationExtractActivity.showDialog(null, "Information", StringConcat.join("None of the selected files existed on the ", configurationExtractActivity.productDesc, " - no configuration was saved to the device."));
                        } else {
                            ConfigPackage configPackage = configurationExtractActivity.configPackage;
                            if (configPackage != null) {
                                // The package goes into the activity's own intent, which is then
                                // returned as the result data.
                                configurationExtractActivity.getIntent().putExtra("package", configPackage);
                                // -1 is Activity.RESULT_OK. The package is cleared afterwards so
                                // it is put into the result only once.
                                configurationExtractActivity.setResult(-1, configurationExtractActivity.getIntent());
                                configurationExtractActivity.configPackage = null;
                            }
                            ArrayList arrayList3 = configurationExtractActivity.extracted;
                            if (arrayList3 != null) {
                                if (!arrayList3.isEmpty()) {
                                    ArrayList arrayList4 = configurationExtractActivity.extracted;
                                    if (arrayList4 != null) {
                                        int size2 = arrayList4.size();
                                        ArrayList arrayList5 = configurationExtractActivity.extracted;
                                        // One missing file gets the singular message naming it.
                                        // Two or more get the plural message listing every name.
                                        if (size2 == 1) {
                                            if (arrayList5 != null) {
                                                String message = StringConcat.concat("The selected file:\n\n", StringConcat.join("- ", ((NodeInfo) arrayList5.get(0)).getName(), "\n"), "\ndid not exist on the ", configurationExtractActivity.productDesc, " and is not included in the configuration.");
                                                configurationExtractActivity.showDialog(finishOnOk(configurationExtractActivity), "Information", message);
                                            } else {
                                                Checks.throwNotInitialized("didNotExist");
                                                throw null;
                                            }
                                        } else if (arrayList5 != null) {
                                            String filelist = "";
                                            int fileCount = arrayList5.size();
                                            // Each name adds a line "- name\n"; for files a and b
                                            // the list becomes "- a\n- b\n".
                                            for (int fileIndex = 0; fileIndex < fileCount; fileIndex++) {
                                                filelist = filelist + "- " + ((NodeInfo) arrayList5.get(fileIndex)).getName() + "\n";
                                            }
                                            String message2 = StringConcat.concat("The selected files:\n\n", filelist, "\ndid not exist on the ", configurationExtractActivity.productDesc, " and are not included in the configuration.");
                                            configurationExtractActivity.showDialog(finishOnOk(configurationExtractActivity), "Information", message2);
                                        } else {
                                            Checks.throwNotInitialized("didNotExist");
                                            throw null;
                                        }
                                    } else {
                                        Checks.throwNotInitialized("didNotExist");
                                        throw null;
                                    }
                                } else {
                                    // Nothing was missing, so the screen closes without a dialog.
                                    configurationExtractActivity.finish();
                                }
                            } else {
                                Checks.throwNotInitialized("didNotExist");
                                throw null;
                            }
                        }
                    } else {
                        Checks.throwNotInitialized("didNotExist");
                        throw null;
                    }
                } else {
                    Checks.throwNotInitialized("progressView");
                    throw null;
                }
                break;
            case 20:
                ((ChunkCallback) obj).complete(new EventFormatter(0), new EventFormatter(0), new EventFormatter(0), null, new ErrorInfo("Busy", 0));
                break;
            case 26:
                // The fleet list arrived (FleetCallback 6): the spinner goes; after a region was
                // picked (ExportCallbackApp 6: Pair2(region id, name)) that region is the one shown.
                FleetActivity fleetActivity = (FleetActivity) obj;
                View view2 = fleetActivity.progressView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    Pair2 regionSearch = fleetActivity.regionSearch;
                    // With no picked region only the spinner is hidden, and the shown region and
                    // selectedRegionId keep their values.
                    if (regionSearch != null) {
                        TextView textView = fleetActivity.regionText;
                        if (textView != null) {
                            textView.setText((CharSequence) regionSearch.second);
                            // The region's name goes to the text view and its id to
                            // selectedRegionId, so both change together.
                            fleetActivity.selectedRegionId = (Integer) regionSearch.first;
                            break;
                        } else {
                            Checks.throwNotInitialized("regionTV");
                            throw null;
                        }
                    }
                } else {
                    Checks.throwNotInitialized("progressView");
                    throw null;
                }
                break;
            case 27:
                NodeListFragment nodeListFragment = (NodeListFragment) obj;
                ItemAdapter itemAdapter = nodeListFragment.adapter;
                if (itemAdapter != null) {
                    int previousIndex = itemAdapter.pendingIndex;
                    // Same consume-then-dispatch order as branch 0: reset to -1 before
                    // dispatching.
                    itemAdapter.pendingIndex = -1;
                    // dispatchIndex gets the value read before the reset, which is -1 when nothing
                    // was pending.
                    itemAdapter.dispatchIndex(previousIndex);
                    break;
                } else {
                    Checks.throwNotInitialized("vieWadapter");
                    throw null;
                }
        }
    }

    /** The dialog's OK closes the screen once the user has read which files were missing. */
    private static Function0 finishOnOk(ConfigurationExtractActivity activity) {
        // The lambda keeps a reference to the activity; returning Unit.INSTANCE satisfies
        // Function0's Kotlin Unit result.
        return () -> {
            activity.finish();
            return Unit.INSTANCE;
        };
    }
}

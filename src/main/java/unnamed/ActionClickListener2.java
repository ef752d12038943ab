/*
 * Handles a button click by running one of many screen-specific behaviours, chosen by an integer
 * action code fixed when the listener is built. The stored target is cast to the type that code
 * expects, so the code and the target must be created as a matching pair or onClick throws
 * ClassCastException. Most branches read fields from the target, check that late-set fields were
 * assigned (throwing UninitializedPropertyAccessException otherwise), and then call one or two
 * methods on it. Codes with no case, such as 3, 7, 9, 14 and 17, make the click do nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.FirmwareActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.LightGraph;
import se.dorrizo.LockEditElevatorSetupView;
import se.dorrizo.LockEditView;
import se.dorrizo.LogbookView;
import se.dorrizo.ManualModeActivity;
import se.dorrizo.Navbar;
import se.dorrizo.PrivacySettingsActivity;
import se.dorrizo.ProgramActivity;
import se.dorrizo.ProximityCheckView;
import se.dorrizo.ResetActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value without a case turns the click into a no-op.
     */
    public final int action;
    /**
     * Object the selected branch works on; its runtime type must match the cast in the branch for
     * action.
     */
    public final Object target;

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        Object targetCopy = target;
        switch (action) {
            case 1: {
                // Action 1 collects the file of every selected list item into toApply. Depending
                // on the product line, it then asks for confirmation first or starts the reads
                // directly.
                ConfigurationApplyActivity parent = (ConfigurationApplyActivity) targetCopy;

                final ArrayList selected = new ArrayList();
                ItemAdapter adapter = parent.viewAdapter;
                // viewAdapter is assigned after construction; a click before then fails here with
                // UninitializedPropertyAccessException instead of a NullPointerException.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
                for (SelectableItem item : (List<SelectableItem>) adapter.items) {
                    if (item.selected) {
                        selected.add(item.file);
                    }
                }
                // Replaces any earlier list, so toApply reflects only the selection at this click.
                parent.toApply = selected;
                // Ordinals 0 and 2 check for the adjust file first; 1, 4 and 5 start the reads
                // directly; 3 does nothing; any other ordinal goes to Checks.fail.
                switch (AppConfig.productLine.ordinal()) {
                    case 0:
                    case 2: {
                        ArrayList toApplyV2 = parent.toApply;
                        if (toApplyV2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("toApply");
                            throw null;
                        }
                        Object targetV2 = null;
                        for (Object element : toApplyV2) {
                            // Stops at the first selected entry whose path is /cibes/adjust; only
                            // whether one exists matters afterwards.
                            if (Intrinsics.areEqual(((ConfigData) element).path, "/cibes/adjust")) {
                                targetV2 = element;
                                break;
                            }
                        }
                        if (targetV2 != null) {
                            List models = AppConfig.deviceModels;
                            // When that file is selected the user must confirm: Proceed runs an
                            // AppActionDispatcher with code 5 on the same activity, and Cancel has
                            // no handler, so it only closes the dialog.
                            parent.showDialog("Information", IteratorUtils.concat3("The selected file '", ElevatorConfigKt.displayName(new NodeInfo("/cibes/adjust")), "' is only suitable to apply to the same elevator as it was extracted from. Do you want to proceed?"), "Proceed", new AppActionDispatcher(5, parent), "Cancel", null);
                        } else {
                            // Without the adjust file no confirmation is needed.
                            parent.prepareReads();
                        }
                        return;
                    }
                    case 1:
                    case 4:
                    case 5: {
                        parent.prepareReads();
                        return;
                    }
                    case 3:
                        return;
                    default: {
                        Checks.fail();
                        return;
                    }
                }
            }
            case 2: {
                // Action 2 starts an extraction by building an empty version-1 package from the
                // typed description and the activity's creation date, then queuing the menu path
                // of each selected item for reading.
                ConfigurationExtractActivity extractActivity = (ConfigurationExtractActivity) targetCopy;

                Object companion = ConfigPackage.Companion;
                EditText descriptionField = extractActivity.packageDescription;
                if (descriptionField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("packageDescription");
                    throw null;
                }
                String description = descriptionField.getText().toString();
                Date createdDate = extractActivity.createdDate;

                // These getClass calls throw NullPointerException if either value is null, before
                // any activity state is replaced.
                description.getClass();
                createdDate.getClass();
                ArrayList entries = new ArrayList();
                ConfigPackage configPackage = new ConfigPackage();
                configPackage.description = description;
                configPackage.created = createdDate;
                configPackage.entries = entries;
                configPackage.version = 1;
                // The package and the toRead and extracted lists are all replaced here, so a
                // repeated click discards the progress of the previous extraction.
                extractActivity.configPackage = configPackage;
                extractActivity.toRead = new ArrayList();
                extractActivity.extracted = new ArrayList();
                ItemAdapter adapter = extractActivity.viewAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
                for (SelectableItem item : (List<SelectableItem>) adapter.items) {
                    if (item.selected) {
                        ArrayList toRead = extractActivity.toRead;
                        if (toRead == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("toRead");
                            throw null;
                        }
                        toRead.add(item.file.getMenuPath());
                    }
                }
                ArrayList toRead = extractActivity.toRead;
                if (toRead == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toRead");
                    throw null;
                }
                // readCount keeps the total that was queued, for example 3 when three items are
                // selected, before readNext starts the reads.
                extractActivity.readCount = toRead.size();
                extractActivity.readNext();
                return;
            }
            case 4: {
                // Action 4 disables the clicked view before running the callback, so further taps
                // cannot start it again while the view stays disabled.
                ActionCallback callback = (ActionCallback) targetCopy;
                view.setEnabled(false);
                callback.execute();
                return;
            }
            case 5: {
                FirmwareActivity firmwareActivity = (FirmwareActivity) targetCopy;

                // Action 5 passes the firmware activity to FirmwareCache to start an update.
                FirmwareCache.startUpdate(firmwareActivity);
                return;
            }
            case 6: {
                // Action 6 shows the regions list; the 0 passed below is View.VISIBLE.
                FleetActivity fleetActivity = (FleetActivity) targetCopy;
                View regionsView = fleetActivity.regionsRecyclerView;
                if (regionsView != null) {
                    regionsView.setVisibility(0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("regionsRecyclerView");
                throw null;
            }
            case 8: {
                // Action 8 refreshes the graph's selection.
                LightGraph.refreshSelection((LightGraph) targetCopy);
                return;
            }
            case 10: {
                // Action 10 acts as a back step for lock setup. With a group selected it clears
                // the group and the elevator node selection (-1 means none); otherwise it
                // navigates back.
                LockEditView lockEditView = (LockEditView) targetCopy;
                Reference fragmentRef = lockEditView.fragmentRef;
                if (fragmentRef != null) {
                    // The fragment is held weakly, so get() returns null once it has been
                    // collected, and the click then does nothing.
                    LockSetupFragment lockFragment = (LockSetupFragment) fragmentRef.get();
                    if (lockFragment != null) {
                        if (lockFragment.selectedGroup != null) {
                            lockFragment.selectGroup(null);
                            LockEditElevatorSetupView setupView = lockFragment.elevatorSetupView;
                            if (setupView != null) {
                                setupView.setSelectedNode(-1);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("lockSetupView");
                            throw null;
                        } else {
                            lockFragment.navigateBack();
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Action 11 runs the stored task.
            case 11: {
                ((AppSwitchTask) targetCopy).invoke();
                return;
            }
            case 12: {
                // Action 12 hides the soft keyboard before closing the logbook editor.
                LogbookView logbookView = (LogbookView) targetCopy;
                AppUtils.hideKeyboard(logbookView);
                logbookView.hideEditor();
                return;
            }
            case 13: {
                // Action 13 sends the manual-mode command, marks the drive as PendingStart, and
                // then refreshes visibility so the views match the new state.
                ManualModeActivity manualModeActivity = (ManualModeActivity) targetCopy;
                manualModeActivity.sendModeCommand(ButtonCommand.enum_app_manual_mode);
                manualModeActivity.driveState = DriveState.PendingStart;
                manualModeActivity.updateViewVisibility();
                return;
            }
            case 15: {
                // Action 15 asks the parameter host to go back. The listener is cast to
                // ParameterFragment, so a listener of any other type throws; a null listener or
                // host makes the click do nothing.
                Navbar navbar = (Navbar) targetCopy;
                NavbarListener navbarListener = navbar.listener;
                if (navbarListener != null) {
                    ParameterHost parameterHost = ((ParameterFragment) navbarListener).host;
                    if (parameterHost != null) {
                        parameterHost.goBack();
                    }
                }
                return;
            }
            case 16: {
                // Action 16 triggers a refresh on the parameter fragment.
                SettingsFragment bw2 = (ParameterFragment) targetCopy;

                bw2.dispatchRefresh();
                return;
            }
            case 18: {
                // Action 18 closes the privacy settings screen.
                PrivacySettingsActivity privacyActivity = (PrivacySettingsActivity) targetCopy;
                privacyActivity.finish();
                return;
            }
            case 19: {
                // Action 19 checks several conditions before programming firmware. Each warning
                // dialog returns early and leaves the choice to its Proceed handler, a
                // ProgramDialogAction with its own code from 0 to 3; programming starts directly
                // only when no warning applies.
                ProgramActivity programActivity = (ProgramActivity) targetCopy;
                // Without a current session, a transport reference or a live worker, the click
                // does nothing.
                DeviceSession target = programActivity.currentSession();
                if (target == null) {
                    return;
                }
                SessionState appState = SessionState.INSTANCE;
                Reference workerRef = appState.transportRef;
                if (workerRef == null) {
                    return;
                }
                Worker session = (Worker) workerRef.get();
                if (session == null) {
                    return;
                }
                // Registers the activity as the session's listener, held weakly, before either the
                // message path or the programming path runs.
                target.listenerRef = new WeakReference(programActivity);
                String local = session.getSignalWarning();
                // A signal warning takes the place of the whole programming path: the message is
                // shown and programming does not start.
                if (local != null) {
                    programActivity.showMessage(null, null, local);
                } else {
                    DeviceSession current = programActivity.currentSession();
                    if (current != null) {
                        LogInfo info = current.deviceInfo;
                        // sameModel is true when the device's model equals the first configured
                        // model; a missing deviceInfo compares null against that model.
                        boolean sameModel = Intrinsics.areEqual(info != null ? info.model : null, CollectionUtils.first(AppConfig.deviceModels));
                        short sessionAddress = current.sessionAddress;
                        DeviceSession controller = appState.findPrimaryEntry();
                        // sameAddress compares this session's address with the primary entry's,
                        // passing null when no primary entry exists.
                        boolean sameAddress = TagBit.addressEquals(sessionAddress, controller != null ? new TagBit(controller.sessionAddress) : null);
                        if (sameModel) {
                            ConfigBlock block = current.configBlock;
                            if (block != null) {
                                byte minor = block.minor;
                                // Example: a device at major 2, minor 5 gives 2005, and a pending
                                // 1.30 gives 1030, which is lower, so the downgrade dialog (code
                                // 0) is shown. Masking with 0xff reads a stored byte of -1 as 255.
                                FirmwareEntry pending = programActivity.pendingProgram;
                                // A pending version (major*1000+minor, device bytes unsigned) below
                                // the device's counts as a downgrade and shows the downgrade steps
                                // instead of programming.
                                if (pending != null && pending.mainVersion * 1000 + pending.subVersion < (block.major & 0xff) * 1000 + (minor & 0xff)) {
                                    char[] digits = AppUtils2.hexDigits;
                                    String modelName = (String) CollectionUtils.first(AppConfig.deviceModels);
                                    String modelDescription = AppUtils2.describeDeviceModel(modelName, (byte) 0, (byte) 0);
                                    programActivity.showDialog("Warning", IteratorUtils.concat3("When downgrading the ", modelDescription, " it is recommended to:\n 1. Extract a configuration \n 2. Reset the file system\n 3. Install the downgrade\n 4. Manually enter settings related to functionality that changed due to the downgrade (other settings can be applied from the extracted configuration)."), "Proceed", new ProgramDialogAction(programActivity, 0), "Cancel", null);
                                    return;
                                }
                            }
                        }

                        // Past the downgrade check, a version difference in either direction is
                        // compared with the paired device, so that both can be kept on the same
                        // application version.
                        if (sameAddress || sameModel) {
                            ConfigBlock block = current.configBlock;
                            if (block != null) {
                                byte minor = block.minor;
                                byte major = block.major;
                                FirmwareEntry pending = programActivity.pendingProgram;
                                if (pending != null) {
                                    int pendingMajor = pending.mainVersion;
                                    int pendingMinor = pending.subVersion;
                                    // Uses the same major*1000+minor scale as the downgrade check.
                                    int currentVersion = (major & 0xff) * 1000 + (minor & 0xff);
                                    if (currentVersion != pendingMajor * 1000 + pendingMinor) {
                                        char[] digits = AppUtils2.hexDigits;
                                        String modelName = AppUtils2.describeDeviceWithHw((String) CollectionUtils.first(AppConfig.deviceModels), (byte) 0, (byte) 0);
                                        String xxdpName = AppUtils2.describeDeviceWithHw("XXDP", (byte) 0, (byte) 0);
                                        // When the addresses match and the peer already runs
                                        // currentVersion, programming only this device would leave
                                        // the two apart, so the user is told to program the other
                                        // one as well (dialog code 1).
                                        if (sameAddress) {
                                            DeviceSession peer = appState.peerSession();
                                            if (peer != null) {
                                                ConfigBlock it = peer.configBlock;
                                                if (it != null && currentVersion == (it.major & 0xff) * 1000 + (it.minor & 0xff)) {
                                                    programActivity.showDialog("Warning", BuilderUtil.appendAndBuild(TextBuilder.of("It is recommended that the ", modelName, " has the same application version as the ", xxdpName, ".\n\nTo keep this - make sure to also program the "), modelName, "."), "Proceed", new ProgramDialogAction(programActivity, 1), "Cancel", null);
                                                    return;
                                                }
                                            }
                                        }

                                        // The model-match case compares with the primary entry
                                        // instead and uses dialog code 2, with the two device
                                        // names swapped in the text.
                                        if (sameModel) {
                                            DeviceSession controllerSession = appState.findPrimaryEntry();
                                            if (controllerSession != null) {
                                                ConfigBlock it = controllerSession.configBlock;
                                                if (it != null && currentVersion == (it.major & 0xff) * 1000 + (it.minor & 0xff)) {
                                                    programActivity.showDialog("Warning", BuilderUtil.appendAndBuild(TextBuilder.of("It is recommended that the ", xxdpName, " has the same application version as the ", modelName, ".\n\nTo keep this - make sure to also program the "), xxdpName, "."), "Proceed", new ProgramDialogAction(programActivity, 2), "Cancel", null);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // On the Cibes product line, a locked device whose model ends in BL gets a
                        // warning when the pending software's name differs from the current one
                        // (dialog code 3). A null name on either side skips the warning.
                        if (AppConfig.productLine == ProductLine.Cibes) {
                            LogInfo it = current.deviceInfo;
                            if (it != null) {
                                String productName = it.model;
                                if (productName != null && productName.endsWith("BL") && !current.isUnlocked()) {
                                    ConfigBlock block = current.configBlock;
                                    if (block != null) {
                                        String currentType = block.name;
                                        if (currentType != null) {
                                            FirmwareEntry pending = programActivity.pendingProgram;
                                            if (pending != null) {
                                                String pendingType = pending.name;
                                                if (pendingType != null && !pendingType.equals(currentType)) {
                                                    programActivity.showDialog("Warning", IteratorUtils.concat5("The selected software is of a different type (", pendingType, ") than the current one (", currentType, ")."), "Proceed", new ProgramDialogAction(programActivity, 3), "Cancel", null);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached when no signal warning exists and no dialog returned early,
                    // including when current is null.
                    programActivity.startProgramming();
                }
                return;
            }
            case 20: {
                ProximityCheckView proximityView = (ProximityCheckView) targetCopy;

                // Action 20 sends a proximity check with a null argument.
                proximityView.sendProximityCheck(null);
                return;
            }
            case 21: {
                ResetActivity resetActivity = (ResetActivity) targetCopy;
                // Action 21 sends the reset command.
                resetActivity.sendModeCommand(ButtonCommand.enum_app_reset);
                return;
            }
            // Unhandled codes are ignored.
            default: {
                return;
            }
        }
    }
}

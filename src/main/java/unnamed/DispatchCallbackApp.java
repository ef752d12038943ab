/*
 * A single Function1 class stands in for many callbacks. The constructor stores a kind and two
 * captured objects, and invoke switches on kind, casting first, second and the argument to the
 * types that branch expects. A kind paired with the wrong captured types fails with
 * ClassCastException at run time. Most kinds end by posting work to the UI thread or calling back
 * into an activity, fragment or listener. Kind 21 validates a firmware image and starts
 * programming a node.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.FleetElevatorActivity;
import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.LogSubErrorsListActivity;
import se.dorrizo.LogbookActivity;
import se.dorrizo.LogfilesActivity;
import se.dorrizo.NearbyELevatorActivity;
import se.dorrizo.NodeControlView;
import se.dorrizo.ProgramActivity;
import se.dorrizo.SetSimActivity;

/**
 * The app's kinds of DispatchCallback (which also holds library lambdas and stays out of the build).
 */
public final class DispatchCallbackApp implements Function1 {

    /**
     * Captured values whose types depend on kind; each case shows its casts.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * kind chooses the branch in invoke, and first and second are the values that branch casts.
     */
    public DispatchCallbackApp(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * An overload for a String first value that stores the same three fields.
     */
    public DispatchCallbackApp(int kind, String first, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object input) {
        // The whole switch sits inside the try, so any throwable, including one thrown by a
        // callback run here, passes through rethrow.
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                // Kind 0 handles a login result. first is the user name that was entered, and
                // second is the callback that receives null on success or an ErrorInfo.
                case 0: {
                    String userName = (String) this.first;
                    Function1 resultCallback = (Function1) this.second;

                    AuthResponse response = (AuthResponse) input;
                    // getClass() acts as a null check: a null argument throws NullPointerException
                    // before anything else happens. The same pattern recurs in later cases.
                    response.getClass();
                    final AuthState2 authState = new AuthState2(response);
                    // Only the AUTH state is saved, together with the user name. Every other state
                    // clears the session and passes an error to the callback, using a generic
                    // message when the response has none.
                    if (authState.state == AuthState.AUTH) {
                        // The user name is attached before saving, so the saved state carries it.
                        authState.userName = userName;
                        AppUtils.saveAuthState(authState);
                        // Null tells the caller the login succeeded.
                        resultCallback.invoke(null);
                    } else {
                        // Session data is cleared before the callback runs.
                        AppUtils.clearSessionData();
                        final String message = response.message;
                        resultCallback.invoke(new ErrorInfo(message == null ? "An error occurred" : message, 1));
                    }
                    return unit;
                }
                // Kind 1 handles settings that arrived for a SettingsFragment. Every captured
                // column refreshes its values first, and only then does the fragment show the
                // settings.
                case 1: {
                    List items = (List) this.first;
                    SettingsFragment settingsFragment = (SettingsFragment) this.second;

                    List settings = (List) input;
                    settings.getClass();

                    // The captured list is assumed to hold ColumnType; any other element type
                    // fails with ClassCastException inside the loop.
                    for (ColumnType column : (List<ColumnType>) items) {
                        column.refreshValues();
                    }
                    settingsFragment.showSettingsAsync(settings);
                    return unit;
                }
                // Kind 2 handles the result of applying one configuration item. first is the apply
                // screen, second is the item just sent, and the argument is null on success.
                case 2: {
                    ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.first;
                    ConfigData configData = (ConfigData) this.second;

                    ErrorInfo errorInfo = (ErrorInfo) input;

                    final int none = ConfigurationApplyActivity.NONE;

                    // On error, the failure message is shown and the items applied so far are
                    // saved, which stops the run. On success, this item is recorded and the next
                    // one is applied.
                    if (errorInfo != null) {
                        String message = errorInfo.message;
                        // Null-checks the message before it is captured by the runnable.
                        message.getClass();
                        // The message is shown later on the UI thread, while saveApplied runs at
                        // once on the calling thread.
                        activity.runOnUiThread(new ApplyMessageRunnableApp(3, activity, configData, message));
                        activity.saveApplied();
                    } else {
                        ((ArrayList) activity.getApplied()).add(configData);
                        // The item is recorded before applyNext, so if the next step fails the
                        // saved list already includes it.
                        activity.applyNext();
                    }
                    return unit;
                }
                // Kind 4 handles a ready export context. first reports the outcome as a (value,
                // error) pair, and second is the earlier ExportContext, which is passed on
                // together with the new one.
                case 4: {
                    ErrorReporter callback = (ErrorReporter) this.first;
                    ExportContext previous = (ExportContext) this.second;
                    ExportContext context = (ExportContext) input;
                    context.getClass();

                    // The flag is cleared before any device check, so it is cleared even when the
                    // node is missing.
                    ExportGlobals.saving = false;

                    // The primary node is looked up when the result arrives, not when the export
                    // started.
                    DeviceSession device = SessionState.instance.findPrimaryEntry();

                    if (device != null) {
                        String key = context.objectNumber;
                        // objectNumber is the key and the integer id is sent as decimal text, for
                        // example 42 as "42". The follow-up ExportFunction of kind 4 receives the
                        // callback and both contexts.
                        Integer code = context.objectId;

                        // A null code is passed as null, not as the string "null".
                        device.updateCustomData(key, code == null ? null : String.valueOf(code.intValue()), new ExportFunction(4, callback, context, previous));
                    } else {
                        // The error reaches the callback with a null value and code 0, and no
                        // custom data is written.
                        callback.invoke(null, new ErrorInfo("Main node is missing, please re-connect and try again", 0));
                    }
                    return unit;
                }
                // Kind 11 handles a picked sub-error. The descriptor, the case value and the
                // activity's logKey go as extras to the translation screen.
                case 11: {
                    LogSubErrorsListActivity activity = (LogSubErrorsListActivity) this.first;
                    CaseEntry key = (CaseEntry) this.second;
                    ErrorDescriptor descriptor = (ErrorDescriptor) input;
                    final int defaultIndex = LogSubErrorsListActivity.DEFAULT_INDEX;
                    descriptor.getClass();

                    Intent intent = new Intent(activity, LogRecordTranslationActivity.class);
                    intent.putExtra("subListItem", descriptor);
                    intent.putExtra("subErrID", key.caseValue);
                    intent.putExtra("hsop", activity.logKey);
                    // Launching through resultLauncher sends the outcome to the handler that the
                    // activity registered.
                    activity.resultLauncher.launch(intent);
                    return unit;
                }
                // Kinds 12, 13 and 14 differ only in the kind passed to LogbookErrorRunnable (1, 0
                // and 2). Each calls the handler with null on the calling thread first, then shows
                // the error on the UI thread.
                case 12: {
                    Function1 handler = (Function1) this.first;
                    LogbookActivity activity = (LogbookActivity) this.second;

                    ErrorInfo error = (ErrorInfo) input;
                    final int defaultIndex = LogbookActivity.defaultIndex;
                    error.getClass();
                    handler.invoke(null);
                    activity.runOnUiThread(new LogbookErrorRunnable(activity, error, 1));
                    return unit;
                }
                case 13: {
                    Function1 handler = (Function1) this.first;
                    LogbookActivity activity = (LogbookActivity) this.second;

                    ErrorInfo error = (ErrorInfo) input;
                    final int defaultIndex = LogbookActivity.defaultIndex;
                    error.getClass();
                    handler.invoke(null);
                    activity.runOnUiThread(new LogbookErrorRunnable(activity, error, 0));
                    return unit;
                }
                case 14: {
                    Function1 handler = (Function1) this.first;
                    LogbookActivity activity = (LogbookActivity) this.second;

                    ErrorInfo error = (ErrorInfo) input;
                    final int defaultIndex = LogbookActivity.defaultIndex;
                    error.getClass();
                    handler.invoke(null);
                    activity.runOnUiThread(new LogbookErrorRunnable(activity, error, 2));
                    return unit;
                }
                // Kind 15 renames a log file. first is the current file name, second is the list
                // screen, and the argument is the new base name without its extension.
                case 15: {
                    String path = (String) this.first;

                    LogfilesActivity activity = (LogfilesActivity) this.second;

                    String baseName = (String) input;
                    final int defaultValue = LogfilesActivity.defaultValue;

                    baseName.getClass();
                    final int flags = Subscription.FLAGS;

                    // Example: "shaft1" becomes "shaft1.eventlog".
                    String logName = baseName.concat(".eventlog");

                    // findFile returning null is taken as the new name being free. Any error it
                    // returns is shown, and the rename is skipped.
                    ErrorInfo error = Subscription.findFile(logName);

                    // result starts as the lookup error and is replaced by the rename's outcome
                    // only when the lookup returned null.
                    ErrorInfo result = error;

                    if (error == null) {
                        // Both names go through Subscription.toPath to become file paths.
                        String srcPath = Subscription.toPath(path);
                        String dstPath = Subscription.toPath(logName);

                        try {
                            // The boolean from renameTo is ignored, so a rename that fails without
                            // throwing still counts as success.
                            new File(srcPath).renameTo(new File(dstPath));
                            result = null;
                        } catch (Exception e) {
                            // A rename that throws becomes an error with code 0.
                            result = new ErrorInfo("Failed to rename log file", 0);
                        }
                    }

                    // A null viewAdapter throws through the uninitialized-property helper. The
                    // second check repeats it for the second read.
                    if (result == null) {
                        BaseAdapter2 adapter = activity.viewAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                            throw null;
                        }
                        ((LogfilesAdapter) adapter).items = Subscription.listEntries();
                        BaseAdapter2 adapter2 = activity.viewAdapter;
                        if (adapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                            throw null;
                        }
                        // A full refresh, because items was replaced by a newly loaded list.
                        adapter2.notifyDataSetChanged();
                    } else {
                        // On a failed lookup or rename, the list is left unchanged and the error
                        // text is shown.
                        activity.showError(null, "Failed to rename log file", result.message);
                    }
                    return unit;
                }
                // Kind 16 handles a nearby-lift search result. The screen and the location
                // searched from are both passed, with the result, to the runnable.
                case 16: {
                    NearbyELevatorActivity activity = (NearbyELevatorActivity) this.first;
                    Location location = (Location) this.second;

                    SearchResult result = (SearchResult) input;
                    final int maxResults = NearbyELevatorActivity.DEFAULT_INDEX;
                    result.getClass();
                    // The result is applied on the main looper, so this callback may be invoked
                    // from any thread.
                    new Handler(Looper.getMainLooper()).post(new ApplyMessageRunnableApp(11, result, activity, location));
                    return unit;
                }
                // Kind 18 handles an action chosen in a node's control panel. first is the context
                // the menu ran in, second is the panel, and the argument's ordinal selects the
                // action.
                case 18: {
                    Context context = (Context) this.first;
                    NodeControlView view = (NodeControlView) this.second;

                    ControlCommand action = (ControlCommand) input;

                    action.getClass();
                    // ordinal() ties these cases to the declaration order of ControlCommand;
                    // reordering its constants changes which action runs.
                    switch (action.ordinal()) {
                        case 0:
                            // Ordinal 0 does nothing.
                            break;

                        // Asks before restarting the CPU. The RestartClick of kind 1 runs only on
                        // confirmation, and Cancel has no action.
                        case 1: {
                            BaseActivity baseActivity;
                            if (context instanceof BaseActivity) {
                                baseActivity = (BaseActivity) context;
                            } else {
                                baseActivity = null;
                            }
                            if (baseActivity != null) {
                                RestartClick restartClick = new RestartClick(view, 1);
                                final int defaultValue = BaseActivity.DEFAULT_VALUE;
                                baseActivity.showTwoButtonDialog("Restart", "Do you want to restart the CPU?", "Restart", restartClick, "Cancel", null);
                            }
                            break;
                        }

                        // The file-system reset is confirmed through an AppSwitchTask of kind 15,
                        // which receives both the panel and the context.
                        case 2: {
                            BaseActivity resetActivity;
                            if (context instanceof BaseActivity) {
                                resetActivity = (BaseActivity) context;
                            } else {
                                resetActivity = null;
                            }
                            if (resetActivity != null) {
                                AppSwitchTask yesTask = new AppSwitchTask(15, view, context);
                                final int defaultValue = BaseActivity.DEFAULT_VALUE;
                                resetActivity.showTwoButtonDialog("Reset", "Do you want to reset the file system? All files will be removed and the CPU will be restarted.", "Reset", yesTask, "Cancel", null);
                            }
                            break;
                        }

                        case 3: {
                            // The intent is built before the context check and is simply dropped
                            // when the context is not a BaseActivity.
                            Intent intent = new Intent(context, ProgramActivity.class);
                            intent.putExtra("cpuUnitNo", view.cpuUnitNo);
                            Context context2;
                            // Only a BaseActivity context starts ProgramActivity. Any other
                            // context does nothing.
                            if (context instanceof BaseActivity) {
                                context2 = (BaseActivity) context;
                            } else {
                                context2 = null;
                            }
                            if (context2 != null) {
                                context2.startActivity(intent);
                            }
                            break;
                        }

                        case 4: {
                            // This action resolves the activity from the view's context, not from
                            // the captured context.
                            Context viewContext = view.getContext();
                            BaseActivity modemActivity;
                            if (viewContext instanceof BaseActivity) {
                                modemActivity = (BaseActivity) viewContext;
                            } else {
                                modemActivity = null;
                            }
                            if (modemActivity != null) {
                                // No number is stored for prefilling the field.
                                String defaultNumber = null;
                                // Context3 of kind 3 receives the entered number when OK is
                                // pressed.
                                Context3 callback = new Context3(3, view);

                                // No dialog is built once the activity is finishing, since showing
                                // it then would fail.
                                if (modemActivity.isFinishing()) {
                                    // break leaves only the action switch, so the method still
                                    // returns unit.
                                    break;
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(modemActivity);
                                builder.setTitle("Make outgoing call");
                                builder.setMessage("Enter a phone number to call and press OK.");

                                EditText editText = new EditText(modemActivity);
                                // Input type 3 is the phone-number class, and gravity 17 centres
                                // the text.
                                editText.setInputType(3);
                                // Long-click is disabled on the field, so its long-press text menu
                                // does not open.
                                editText.setLongClickable(false);
                                editText.setSingleLine();
                                if (defaultNumber != null) {
                                    editText.setText(defaultNumber);
                                    editText.setSelection(defaultNumber.length());
                                }
                                editText.setGravity(17);
                                builder.setView(editText);

                                // OK hands the entered number to the call action; Cancel closes the dialog.
                                builder.setPositiveButton("OK", (d, which) -> callback.invoke(editText.getText().toString()));
                                // Cancel dismisses the dialog and passes nothing on.
                                builder.setNegativeButton("Cancel", (d, which) -> d.dismiss());

                                // The dialog is stored in the activity's dialog field, replacing
                                // whatever was there, and is shown from that field.
                                modemActivity.dialog = builder.create();
                                modemActivity.dialog.show();
                            }
                            break;
                        }

                        case 5: {
                            final WidgetModel widgetModel = new WidgetModel(SettingsCatalog.alarmSetup);
                            // Reads the alarm setup file, passing true for both flags, and hands
                            // the result to an AlarmCallChecker of kind 1 with the panel. Ordinal
                            // 6 does the same with the test setup and kind 0.
                            SessionState.instance.readFile(widgetModel.schema.path, true, true, new AlarmCallChecker(widgetModel, view, 1));
                            break;
                        }

                        case 6: {
                            final WidgetModel widgetModel1 = new WidgetModel(SettingsCatalog.testSetup);
                            SessionState.instance.readFile(widgetModel1.schema.path, true, true, new AlarmCallChecker(widgetModel1, view, 0));
                            break;
                        }

                        case 7: {
                            // The unit is found by the panel's unit number when the action is
                            // chosen. If there is no unit, no packet is sent.
                            DeviceSession session = SessionState.instance.findEntryByHandle((short) view.getCpuUnitNo());
                            if (session != null) {
                                // Sends byte 2 under command 0xF2, which is -14 as a signed byte.
                                session.sendPacket((byte) -14, CollectionsKt.listOf(new ByteValue((byte) 2)));
                            }
                            break;
                        }

                        case 8: {
                            BaseActivity modemActivity2;
                            if (context instanceof BaseActivity) {
                                modemActivity2 = (BaseActivity) context;
                            } else {
                                modemActivity2 = null;
                            }
                            if (modemActivity2 != null) {
                                // On confirmation, RestartClick runs with kind 2 instead of the
                                // kind 1 used for the CPU restart.
                                RestartClick restartClick2 = new RestartClick(view, 2);
                                final int defaultValue = BaseActivity.DEFAULT_VALUE;
                                modemActivity2.showTwoButtonDialog("Restart Modem", "Do you want to restart the modem? It will take about 30 seconds until it connects to the cellular network again.", "Restart", restartClick2, "Cancel", null);
                            }
                            break;
                        }

                        case 9: {
                            DeviceSession session2 = SessionState.instance.findEntryByHandle((short) view.getCpuUnitNo());

                            if (session2 != null) {
                                // The same command byte as ordinal 7, with payload 4.
                                session2.sendPacket((byte) -14, CollectionsKt.listOf(new ByteValue((byte) 4)));
                            }
                            break;
                        }

                        case 10: {
                            // Ordinal 10 finds the unit the same way as ordinals 7 and 9.
                            DeviceSession session3 = SessionState.instance.findEntryByHandle((short) view.getCpuUnitNo());

                            if (session3 != null) {
                                ConfigBlock configBlock = session3.configBlock;

                                // A device with no config block gets neither the warning nor the
                                // reset packet.
                                if (configBlock != null) {
                                    // Firmware 1.19.0 cannot reset the battery test
                                    if ((configBlock.major & 0xff) == 1 && (configBlock.minor & 0xff) == 19 && (configBlock.patch & 0xff) == 0) {

                                        // The version bytes are masked to unsigned, so the
                                        // comparison with 1, 19 and 0 works whatever the
                                        // signedness of the stored bytes. Only this exact version
                                        // is blocked.
                                        Context viewContext1 = view.getContext();
                                        BaseActivity baseActivity2;
                                        if (viewContext1 instanceof BaseActivity) {
                                            baseActivity2 = (BaseActivity) viewContext1;
                                        } else {
                                            baseActivity2 = null;
                                        }

                                        if (baseActivity2 != null) {
                                            final int defaultValue = BaseActivity.DEFAULT_VALUE;
                                            baseActivity2.showOkDialog(null, null, "Unfortunately, 'reset battery test' does not work on version 1.19.0 of CiLow.");

                                        }
                                    } else {
                                        session3.sendPacket((byte) 69, CollectionsKt.listOf(new ByteValue((byte) 0)));
                                    }
                                }
                            }
                            break;
                        }

                        // Every known ordinal is handled above. An unexpected one fails and makes
                        // the method return null instead of unit.
                        default:
                            Checks.fail();
                            unit = null;
                            break;
                    }
                    return unit;
                }
                // Kind 19 handles settings for a PayloadParamsFragment. It works like kind 1 apart
                // from the value scan below.
                case 19: {
                    List items1 = (List) this.first;
                    PayloadParamsFragment fragment = (PayloadParamsFragment) this.second;

                    List settings1 = (List) input;
                    settings1.getClass();

                    Iterable settingsIterable = settings1;
                    Iterator iterator = settingsIterable.iterator();


                    // found holds the first entry that has a value. It stays null when the list is
                    // empty or no entry has one.
                    Object found = null;
                    SettingsEntry item;
                    Object element;

                    // Find the first setting that already carries a value
                    while (iterator.hasNext()) {
                        item = (SettingsEntry) iterator.next();

                        element = item;
                        // Stops at the first item with a non-null value.
                        if (item.value != null) {
                            found = element;
                            break;
                        }
                    }

                    // The columns are cleared only when no setting has a value yet. Otherwise they
                    // keep their state.
                    if (found == null) {
                        for (ColumnType column : (List<ColumnType>) items1) {
                            column.refreshValues();
                        }
                    }


                    // The fragment shows the settings in either case.
                    fragment.showSettingsAsync(settings1);
                    return unit;
                }
                // Kind 21 handles a firmware file loaded for programming. first is the program
                // screen, second is the chosen file entry, and the argument pairs the file's bytes
                // with a parsed address. Every failure ends through finishProgramming or a
                // listener update; success leaves the node in the program state.
                case 21: {
                    ProgramActivity activity = (ProgramActivity) this.first;
                    FirmwareEntry entry = (FirmwareEntry) this.second;

                    // A null pair, or a null or empty byte list, falls through to the validation
                    // error at the end.
                    Pair2 result = (Pair2) input;

                    if (result != null) {
                        List bytes = (List) result.first;

                        if (bytes != null) {
                            Collection collection = (Collection) bytes;
                            if (!collection.isEmpty()) {
                                // The session is taken from the program screen when the file
                                // arrives.
                                DeviceSession session4 = activity.getSession();

                                if (session4 != null) {
                                    // Example: a 100-byte file gives a limit of 93, so start
                                    // indexes 0 to 92 are tried. A file shorter than 8 bytes tries
                                    // none.
                                    int limit = collection.size() - 7;
                                    int headerIndex = 0;

                                    // Locate the image header marker; use offset 0 when it is not found
                                    while (true) {
                                        if (headerIndex >= limit) {
                                            headerIndex = 0;
                                            break;
                                        }
                                        // The loop stops at collection.size() - 7, so every index
                                        // from headerIndex to headerIndex + 7 is inside the list.
                                        // If no match is found, headerIndex is reset to 0 and the
                                        // header fields are read from the start of the file.
                                        if (((ByteValue) ((List) bytes).get(headerIndex)).value == -1 && ((ByteValue) ((List) bytes).get(headerIndex + 1)).value == 0 && ((ByteValue) ((List) bytes).get(headerIndex + 2)).value == -86 && ((ByteValue) ((List) bytes).get(headerIndex + 3)).value == 85 && ((ByteValue) ((List) bytes).get(headerIndex + 4)).value == 0 && ((ByteValue) ((List) bytes).get(headerIndex + 5)).value == -1 && ((ByteValue) ((List) bytes).get(headerIndex + 6)).value == 85 && ((ByteValue) ((List) bytes).get(headerIndex + 7)).value == -86) {
                                            break;
                                        }
                                        headerIndex++;
                                    }

                                    // The fields are read at fixed 4-byte steps from headerIndex:
                                    // 0, 4, 8, 12, 16 and 20. The 4-character type is at +24 and
                                    // the config block starts at +28. For example, a marker found
                                    // at index 16 puts the type at bytes 40..43.
                                    int startAddress = AppUtils.readIntLE(headerIndex, bytes);
                                    int endAddress = AppUtils.readIntLE(headerIndex + 4, bytes);
                                    int segmentBytes = AppUtils.readIntLE(headerIndex + 8, bytes);
                                    int declaredSize = AppUtils.readIntLE(headerIndex + 12, bytes);
                                    int checksumMagic = AppUtils.readIntLE(headerIndex + 16, bytes);
                                    int storedChecksum = AppUtils.readIntLE(headerIndex + 20, bytes);
                                    String softwareType = AppUtils.readStringFromBytes(bytes, headerIndex + 24, 4);

                                    ConfigBlock configBlock = new ConfigBlock(bytes, headerIndex + 28);

                                    // A declared size of 0 fails validation before the software
                                    // type is checked.
                                    if (declaredSize != 0) {
                                        // Only the first two characters of the file's type are
                                        // checked against the allowed list. The last two
                                        // characters must then match the last two of the device's
                                        // type. If the device has no info or no type,
                                        // deviceSoftType stays null, equals fails, and the
                                        // wrong-type error is reported.
                                        if (AppConfig.allowedTypes.contains(AppUtils.takeTwoChars(0, softwareType))) {

                                            String fileSuffix = AppUtils.lastTwoChars(softwareType);

                                            LogInfo deviceInfo = session4.deviceInfo;
                                            String deviceSoftType = null;
                                            if (deviceInfo != null) {
                                                String compare = deviceInfo.model;
                                                if (compare != null) {
                                                    deviceSoftType = AppUtils.lastTwoChars(compare);
                                                }
                                            }

                                            // Example: a file type ending in "AB" is accepted only
                                            // for a device whose model also ends in "AB".
                                            if (fileSuffix.equals(deviceSoftType)) {

                                                // Both timestamps are taken after validation, so a
                                                // rejected file leaves configBlock unchanged.
                                                // createdAt is only filled in when the file carries
                                                // 0.
                                                configBlock.updatedAt = AppUtils2.nowAsAppleTime();

                                                // Example: a block that carries createdAt 0 gets the
                                                // current time in both fields, while a block with a
                                                // stored creation time keeps it.
                                                if (configBlock.createdAt == 0) {
                                                    configBlock.createdAt = AppUtils2.nowAsAppleTime();
                                                }

                                                activity.programCallback = configBlock;

                                                // The address comes from the second half of the
                                                // pair, not from the header's startAddress.
                                                int parsedAddress = ((EventFormatter) result.second).value;

                                                // If the node is not idle, "Busy" is reported and
                                                // nothing is sent. If the listener reference is
                                                // missing or cleared, no error is reported at all
                                                // and the method falls through to return unit.
                                                if (session4.operationState != OperationState.OperationIdle) {
                                                    Reference ref = session4.listenerRef;
                                                    if (ref != null) {
                                                        NodeListener listener = (NodeListener) ref.get();
                                                        if (listener != null) {
                                                            // Phase Finished, progress 0 and kind 2: the same
                                                            // shape as the address error below.
                                                            listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Finished, 0.0f, new ErrorInfo("Busy", 0), 2));
                                                            return unit;
                                                        }
                                                    }

                                                } else {

                                                    int totalSize = bytes.size();
                                                    // The sum covers every byte of the file and is taken
                                                    // before any header is built.
                                                    int contentChecksum = AppUtils.sumBytes(bytes);

                                                    // Subtracting the negative constant is int
                                                    // arithmetic and can wrap. The same shifted value is
                                                    // stored as startIndex and also checked for
                                                    // alignment below.
                                                    session4.startIndex = parsedAddress - -2147483584;

                                                    // The start address must be aligned to 4096 bytes
                                                    long baseAddress = (long) (parsedAddress - -2147483584) & 0xFFFFFFFFL;
                                                    // The low 12 bits must be zero. An unsigned base of
                                                    // 0x80001000 passes, and 0x80000010 fails.
                                                    if (((int) (baseAddress % 4096)) != 0) {
                                                        Reference ref = session4.listenerRef;
                                                        if (ref != null) {
                                                            NodeListener listener = (NodeListener) ref.get();
                                                            if (listener != null) {
                                                                listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Finished, 0.0f, new ErrorInfo("Address error", 0), 2));
                                                                return unit;
                                                            }
                                                        }

                                                    } else {

                                                        // The order of the fields in this header is what the
                                                        // node reads, so do not reorder them. totalSize and
                                                        // contentChecksum cover the whole file, including
                                                        // any bytes before headerIndex, not just the image.
                                                        ArrayList headerPacket = new ArrayList();
                                                        headerPacket.addAll(AppUtils.intToBytes(startAddress));
                                                        headerPacket.addAll(AppUtils.intToBytes(endAddress));
                                                        headerPacket.addAll(AppUtils.intToBytes(totalSize));
                                                        headerPacket.addAll(AppUtils.intToBytes(declaredSize));
                                                        headerPacket.addAll(AppUtils.intToBytes(contentChecksum));
                                                        headerPacket.addAll(AppUtils.intToBytes(storedChecksum));
                                                        headerPacket.addAll(AppUtils.stringToPaddedBytes(4, softwareType));

                                                        ArrayList configPayload = new ArrayList();
                                                        configPayload.addAll(AppUtils.intToBytes(configBlock.createdAt));
                                                        configPayload.addAll(AppUtils.intToBytes(configBlock.updatedAt));
                                                        // The name is padded to 18 bytes, keeping every
                                                        // later field at a fixed position.
                                                        configPayload.addAll(AppUtils.stringToPaddedBytes(18, configBlock.name));
                                                        configPayload.add(new ByteValue(configBlock.patch));
                                                        configPayload.add(new ByteValue(configBlock.part2));
                                                        configPayload.add(new ByteValue(configBlock.major));
                                                        configPayload.add(new ByteValue(configBlock.minor));
                                                        configPayload.add(new ByteValue(configBlock.part5));
                                                        configPayload.add(new ByteValue(configBlock.checksum));

                                                        headerPacket.addAll(configPayload);
                                                        // The checksum covers the header and the config
                                                        // payload built so far, and is appended last.
                                                        // Anything added after this line is not covered by
                                                        // it.
                                                        int headerChecksum = AppUtils.sumBytes(headerPacket);
                                                        headerPacket.addAll(AppUtils.intToBytes(headerChecksum));

                                                        // The data blocks are the new header followed by the
                                                        // complete original file. chunkOffset is reset so
                                                        // the transfer starts from the first byte.
                                                        session4.dataBlocks = CollectionUtils.combine(headerPacket, (Iterable) bytes);
                                                        // Because the state is set here, a later kind 21
                                                        // call for this node fails the idle check and
                                                        // reports Busy.
                                                        session4.operationState = OperationState.OperationProgram;
                                                        // The session is marked as programming before either
                                                        // branch runs. The flagged path sends packet 6 and
                                                        // reports the Stopping phase. The other path starts
                                                        // erasing straight away.
                                                        SessionState.instance.ready = true;
                                                        session4.chunkOffset = 0;

                                                        boolean flagOne = session4.isBusy();

                                                        if (flagOne) {
                                                            session4.sendPacket((byte) 6, CollectionsKt.listOf(new ByteValue((byte) 0)));

                                                            Reference ref = session4.listenerRef;
                                                            if (ref != null) {
                                                                NodeListener listener = (NodeListener) ref.get();
                                                                if (listener != null) {
                                                                    // The listener is told the connection is down
                                                                    // (false) before the Stopping update.
                                                                    listener.onConnectionChanged(false);
                                                                }
                                                            }

                                                            // Stop is set after the connection change is
                                                            // reported and before the Stopping update, so a
                                                            // listener reading the session during that update
                                                            // sees it.
                                                            session4.programState = ProgramState.Stop;

                                                            Reference stopRef = session4.listenerRef;
                                                            if (stopRef != null) {
                                                                NodeListener listener = (NodeListener) stopRef.get();
                                                                if (listener != null) {
                                                                    listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Stopping, 0.0f, null, 6));
                                                                    return unit;
                                                                }
                                                            }
                                                        } else {

                                                            session4.startErase();
                                                            return unit;
                                                        }
                                                    }
                                                }
                                                return unit;
                                            }
                                        }

                                        // This is reached both when the type prefix is not allowed
                                        // and when the suffixes differ.
                                        LogInfo expectedInfo = session4.deviceInfo;
                                        String wrongType = "Wrong software type, is:" + softwareType + " but should be: " + (expectedInfo != null ? expectedInfo.model : null);

                                        // The session is left untouched on this path; only the
                                        // screen is told.
                                        activity.finishProgramming(new ErrorInfo(wrongType, 0));
                                        return unit;
                                    }

                                    activity.finishProgramming(new ErrorInfo(BuilderUtil.joinText("Failed to validate ", entry.name), 0));
                                    return unit;
                                }

                                // The bytes were valid, but there is no device session to program.
                                String missing = BuilderUtil.joinText("Node missing ", entry.name);

                                // The file was parsed, but the screen has no session, so nothing
                                // is sent.
                                activity.finishProgramming(new ErrorInfo(missing, 0));
                                return unit;
                            }

                            // The file's byte list was empty.
                            String validateFail = BuilderUtil.joinText("Failed to validate ", entry.name);

                            activity.finishProgramming(new ErrorInfo(validateFail, 0));
                            return unit;
                        }

                    }

                    // There was no result, or the result held no byte list.
                    String failSnapshot = BuilderUtil.joinText("Failed to validate ", entry.name);

                    activity.finishProgramming(new ErrorInfo(failSnapshot, 0));
                    return unit;
                }
                // Kind 22 handles a phone number detected for a SIM. first is the ICCID, second is
                // the SIM screen, and the argument is the number.
                case 22: {
                    SetSimActivity activity = (SetSimActivity) this.second;
                    String iccidValue = (String) this.first;

                    String phoneField = (String) input;
                    final int defaultIndex = SetSimActivity.DEFAULT_INDEX;
                    phoneField.getClass();

                    // Both simResult fields are set on the calling thread, then
                    // PhoneDetectionRunnable of kind 0 runs on the UI thread.
                    activity.simResult.iccid = iccidValue;
                    activity.simResult.phone = phoneField;
                    activity.runOnUiThread(new PhoneDetectionRunnable(activity, 0));
                    return unit;
                }
                default:
                    // An unknown kind throws inside the try and reaches the caller unchanged
                    // through rethrow.
                    throw new IllegalArgumentException("Unknown kind " + kind);
            }
        } catch (Throwable error) {
            // Checked exceptions are rethrown unchanged, without wrapping, through the
            // unchecked-cast trick below.
            throw rethrow(error);
        }
    }


    /**
     * The generic parameter lets any Throwable pass through without a throws clause. The method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}

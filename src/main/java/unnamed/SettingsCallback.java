/*
 * Receives the outcome of a device read, a result list plus an error, and routes it by variant to
 * one of three screens: applying a configuration, extracting one, or the start screen's settings
 * summary. The apply and extract branches end each handled read by calling readNext on their
 * activity, so reads go one after another; errors other than code 1 go to a UiTaskRunner on the UI
 * thread instead. The start branch either retries after a delay or builds a widget model from the
 * read items and shows a message about the configured numbers. Each branch that completes returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.etsstandalone.ETSStandaloneMainUnitView;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

public final class SettingsCallback implements ErrorReporter {

    /**
     * Chooses the branch in invoke: 0 expects a ConfigurationApplyActivity with a ConfigData
     * payload, 1 a ConfigurationExtractActivity with a NodeInfo payload, and any other value the
     * start activity with a WidgetModel payload; a mismatched pair fails with ClassCastException.
     */
    public final int variant;
    public final BaseActivity activity;
    public final Object payload;

    public SettingsCallback(BaseActivity activity, Object payload, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Either argument may be null; when both are null, no branch does anything but return Unit, so
     * readNext is not called and the apply or extract sequence does not advance.
     */
    @Override
    public final Object invoke(Object result, Object error) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        BaseActivity owner = this.activity;
        switch (i) {
            case 0:
                ConfigurationApplyActivity configurationApplyActivity = (ConfigurationApplyActivity) owner;
                ConfigData configData = (ConfigData) payload;
                String str = configData.data;
                List list = (List) result;
                ErrorInfo errorInfo = (ErrorInfo) error;
                int i2 = ConfigurationApplyActivity.NONE;
                if (errorInfo != null) {
                    // Code 1 still runs the restart check, but only against the values stored in
                    // the configuration, without any read values.
                    if (errorInfo.code == 1) {
                        SettingsSection resolveConnection = AppUtils2.resolveConnection(configData.getMenuPath());
                        if (resolveConnection != null) {
                            SettingsPage settingsPage = resolveConnection.parameterGroupDeclaration;
                            List storedValues = AppUtils2.hexToBytes(str);
                            // Stored values shorter than the page's minSize skip the check, but
                            // readNext below still runs.
                            if (storedValues.size() >= settingsPage.minSize) {
                                WidgetModel widgetModel = new WidgetModel(resolveConnection);
                                widgetModel.buildMenu(storedValues);
                                for (ParameterEditConfig parameterEditConfig : (List<ParameterEditConfig>) settingsPage.settings) {
                                    if (parameterEditConfig.requireRestart) {
                                        Item valueFor = widgetModel.getValueFor(parameterEditConfig);
                                        ListSlots listSlots = valueFor instanceof ListSlots ? (ListSlots) valueFor : null;
                                        // With only stored values, a restart-requiring setting is
                                        // listed when it is a ListSlots whose slot value differs
                                        // from the declared default; other item kinds are never
                                        // listed here. Each hit appends a line such as "- title:
                                        // name" and a newline to errorMessage.
                                        if (listSlots != null && listSlots.value != parameterEditConfig.defaultValue) {
                                            String str2 = configurationApplyActivity.errorMessage;
                                            configurationApplyActivity.errorMessage = str2 + "- " + ElevatorConfigKt.getSettingTitle(configData.getPath()) + ": " + parameterEditConfig.name + "\n";
                                        }
                                    }
                                }
                            }
                        }
                        // Runs whether or not the section resolved or the check ran, so a code-1
                        // error never stalls the sequence.
                        configurationApplyActivity.readNext();
                    } else {
                        // Any other error code hands the ErrorInfo to a UI-thread task and skips
                        // readNext.
                        configurationApplyActivity.runOnUiThread(new UiTaskRunner(12, configurationApplyActivity, errorInfo));
                    }
                } else if (list != null) {
                    SettingsSection resolveConnection2 = AppUtils2.resolveConnection(configData.getMenuPath());
                    if (resolveConnection2 != null) {
                        SettingsPage settingsPage2 = resolveConnection2.parameterGroupDeclaration;
                        // Both the read list and the stored bytes must reach minSize; if either
                        // falls short no comparison is made, yet readNext still runs.
                        if (list.size() >= settingsPage2.minSize) {
                            List storedValues2 = AppUtils2.hexToBytes(str);
                            if (storedValues2.size() >= settingsPage2.minSize) {
                                WidgetModel widgetModel2 = new WidgetModel(resolveConnection2);
                                widgetModel2.buildMenu(list);
                                // Two models over the same section, one from the read bytes and
                                // one from the stored hex, so each setting can be looked up in
                                // both.
                                WidgetModel widgetModel3 = new WidgetModel(resolveConnection2);
                                widgetModel3.buildMenu(storedValues2);
                                for (ParameterEditConfig parameterEditConfig2 : (List<ParameterEditConfig>) settingsPage2.settings) {
                                    if (parameterEditConfig2.requireRestart) {
                                        Item valueFor2 = widgetModel2.getValueFor(parameterEditConfig2);
                                        if (valueFor2 != null) {
                                            Item valueFor3 = widgetModel3.getValueFor(parameterEditConfig2);
                                            // A restart-requiring setting is listed only when both
                                            // models return an item and the two differ; a null on
                                            // either side counts as nothing to report. Example:
                                            // stored value 1 and read value 0 add one line.
                                            if (valueFor3 != null && !valueFor2.equals(valueFor3)) {
                                                String str3 = configurationApplyActivity.errorMessage;
                                                configurationApplyActivity.errorMessage = str3 + "- " + ElevatorConfigKt.getSettingTitle(configData.getPath()) + ": " + parameterEditConfig2.name + "\n";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    configurationApplyActivity.readNext();
                }
                return unit;
            case 1:
                ConfigurationExtractActivity configurationExtractActivity = (ConfigurationExtractActivity) owner;
                NodeInfo menuPath = (NodeInfo) payload;
                List list2 = (List) result;
                ErrorInfo errorInfo2 = (ErrorInfo) error;
                int i3 = ConfigurationExtractActivity.NONE;
                // Error code 1 records the node in the extracted list instead of values and moves
                // on; if that list was never set, an UninitializedPropertyAccessException is
                // thrown.
                if (errorInfo2 != null) {
                    if (errorInfo2.code == 1) {
                        ArrayList arrayList = configurationExtractActivity.extracted;
                        if (arrayList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("didNotExist");
                            throw null;
                        }
                        arrayList.add(menuPath);
                        configurationExtractActivity.readNext();
                    } else {
                        // Other errors go to a UI-thread task with the ErrorInfo, and readNext is
                        // not called.
                        configurationExtractActivity.runOnUiThread(new UiTaskRunner(15, configurationExtractActivity, errorInfo2));
                    }
                } else if (list2 != null) {
                    // If configPackage or its entries list is null, the read values are dropped,
                    // yet readNext still runs.
                    ConfigPackage configPackage = configurationExtractActivity.configPackage;
                    if (configPackage != null) {
                        List list3 = configPackage.entries;
                        if (list3 != null) {
                            // The read values are stored as hex text so they can be turned back
                            // into bytes with hexToBytes when applied.
                            list3.add(new ConfigData(menuPath.path, AppUtils2.bytesToHex(list2), menuPath.address, menuPath.hsop));
                        }
                    }
                    configurationExtractActivity.readNext();
                }
                return unit;
            default:
                ETSStandaloneStartActivity eTSStandaloneStartActivity = (ETSStandaloneStartActivity) owner;
                WidgetModel widgetModel4 = (WidgetModel) payload;
                List<Item> list4 = (List) result;
                ErrorInfo errorInfo3 = (ErrorInfo) error;
                int i4 = ETSStandaloneStartActivity.DEFAULT_CODE;
                // Error code 0 is retried through loginCheckState: while it is non-null and at
                // most 3, it goes up by one and DelayedAction runs on the main looper after 2000
                // ms. Example: 3 becomes 4 and retries once more; a later error seen with 4 falls
                // through to the failure message. A null counter never retries.
                if (errorInfo3 != null) {
                    if (errorInfo3.code == 0) {
                        Number number = eTSStandaloneStartActivity.loginCheckState;
                        if (number != null && number.intValue() <= 3) {
                            eTSStandaloneStartActivity.loginCheckState = Integer.valueOf(number.intValue() + 1);
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(eTSStandaloneStartActivity, 2), 2000);
                            return unit;
                        }
                    }
                    // Any other error, or an exhausted retry, shows the failure text with the
                    // ErrorInfo message appended; mainUnitView must already be set.
                    ETSStandaloneMainUnitView eTSStandaloneMainUnitView = eTSStandaloneStartActivity.mainUnitView;
                    if (eTSStandaloneMainUnitView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                        throw null;
                    }
                    eTSStandaloneMainUnitView.showMessage("Failed to load settings summary. " + errorInfo3.message);
                } else if (list4 != null && list4.size() >= widgetModel4.schema.minSize) {
                    widgetModel4.buildMenu(list4);
                    ArrayList arrayList2 = new ArrayList();
                    // Six entries of six slots each; the number sits at slot 4 of every entry
                    for (int index = 0; index < 6; index++) {
                        Item valueAt = widgetModel4.getValueAt((index * 6) + 4);
                        // Only text items count; entry k is read at 6*k+4, so slots 4, 10, 16, 22,
                        // 28 and 34.
                        TextSource textValue = valueAt instanceof TextSource ? (TextSource) valueAt : null;
                        if (textValue != null) {
                            String number = textValue.text;
                            // Null or empty text is skipped, so the list holds between zero and
                            // six numbers.
                            if (number != null && number.length() > 0) {
                                arrayList2.add(number);
                            }
                        }
                    }
                    // The message follows the count: none asks the user to open settings, one or
                    // two are named, three to six are only counted. Example: numbers found at
                    // slots 4 and 16 give the two-number message naming both in slot order.
                    switch (arrayList2.size()) {
                        case 0:
                            ETSStandaloneMainUnitView eTSStandaloneMainUnitView2 = eTSStandaloneStartActivity.mainUnitView;
                            if (eTSStandaloneMainUnitView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                                throw null;
                            }
                            eTSStandaloneMainUnitView2.showMessage("No emergency numbers are configured. Open settings to get started.");
                            break;
                        case 1:
                            ETSStandaloneMainUnitView eTSStandaloneMainUnitView3 = eTSStandaloneStartActivity.mainUnitView;
                            if (eTSStandaloneMainUnitView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                                throw null;
                            }
                            eTSStandaloneMainUnitView3.showMessage("One emergency number (" + arrayList2.get(0) + ") is specified.");
                            break;
                        case 2:
                            ETSStandaloneMainUnitView eTSStandaloneMainUnitView4 = eTSStandaloneStartActivity.mainUnitView;
                            if (eTSStandaloneMainUnitView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                                throw null;
                            }
                            Object first = arrayList2.get(0);
                            Object second = arrayList2.get(1);
                            eTSStandaloneMainUnitView4.showMessage("Two emergency numbers are specified (" + first + " and " + second + ").");
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ETSStandaloneMainUnitView eTSStandaloneMainUnitView5 = eTSStandaloneStartActivity.mainUnitView;
                            if (eTSStandaloneMainUnitView5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                                throw null;
                            }
                            eTSStandaloneMainUnitView5.showMessage(arrayList2.size() + " emergency numbers are specified.");
                            break;
                        default:
                            ETSStandaloneMainUnitView eTSStandaloneMainUnitView6 = eTSStandaloneStartActivity.mainUnitView;
                            if (eTSStandaloneMainUnitView6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUnitView");
                                throw null;
                            }
                            eTSStandaloneMainUnitView6.showMessage("Open settings to configure the emergency phone.");
                            break;
                    }
                }
                return unit;
        }
    }
}

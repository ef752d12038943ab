/*
 * Runs one of three callbacks for the configuration-apply screen, picked by the index fixed at
 * construction. Index 0 checks a connection and returns a boolean. Index 1 reacts to a changed
 * list of selectable items. Any other index opens a parameter setup screen for a resolved
 * connection entry. Every branch reads or writes state on the activity it was built with, and
 * branches 1 and 2 return the Kotlin unit value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Intent;
import android.view.View;

import java.util.List;

import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.ParameterSetupActivity;

public final class ConfigurationApplyHandler implements Function1 {
    public final int index;
    public final ConfigurationApplyActivity activity;

    public ConfigurationApplyHandler(ConfigurationApplyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object firstArgument) {
        int index = this.index;

        Unit unit = Unit.INSTANCE;
        boolean result;

        Object selectedItem = null;
        ConfigurationApplyActivity activity = this.activity;

        switch (index) {
            case 0: {
                ConfigData connectionSign = (ConfigData) firstArgument;

                int staticValue = ConfigurationApplyActivity.NONE;
                connectionSign.getClass();

                // The result is true only when the connection is not IoT-on-demand, so every false
                // result comes with the dialog below explaining it.
                result = ! ConfigurationApplyActivity.isNetworkIotod(connectionSign);

                if (! result) { // i. e. isNetworkIotod == true
                    activity.showOkDialog(null, null, "Applying this file when connected via IoT-on-demand is not applicable");
                }

                return result;
            }
            case 1: {
                List gear = (List) firstArgument;

                int staticValue = ConfigurationApplyActivity.NONE;
                gear.getClass();

                View button = activity.applyButton;

                // A missing applyButton is reported through Checks.throwUninitialized, and the
                // throw null stops the branch from going on with a null button.
                if (button == null) {
                    Checks.throwUninitialized("applyButton");

                    throw null;
                } else {
                    // The loop stops at the first item whose selected flag is set, and only
                    // whether one exists matters. An empty list, or one with nothing selected,
                    // leaves selectedItem null and disables the button. Example: for [unselected,
                    // selected, selected] it stops at the second item.
                    for (Object selectableItem : gear) {
                        if (((SelectableItem) selectableItem).selected) {
                            selectedItem = selectableItem;

                            break;
                        }
                    }

                    button.setEnabled(selectedItem != null);

                    // Asks the activity to rebuild its options menu, so the menu is prepared again
                    // after the selection change.
                    activity.invalidateOptionsMenu();
                }

                return unit;
            }
            default: {
                ConfigData connectionSign = (ConfigData) firstArgument;

                int staticValue = ConfigurationApplyActivity.NONE;
                connectionSign.getClass();

                char[] hexDigits = AppUtils2.hexDigits;
                // Resolves the connection's entry to a settings section. A null result means there
                // is nothing to open, so the handler returns without acting.
                SettingsSection servicePort = AppUtils2.resolveConnection(connectionSign.getEntry());

                if (servicePort == null) {
                    return unit;
                }

                // Only sections whose activityType is PARAMETER_SETUP launch a screen. Any other
                // type falls through to the unit return.
                if (servicePort.activityType == ServiceMenuItem.PARAMETER_SETUP) {
                    ConfigPackage configPackage = activity.configPackage;

                    if (configPackage == null) {
                        Checks.throwUninitialized("configPackage");

                        throw null;
                    }

                    List list = configPackage.entries;

                    list.getClass();

                    // The package entries are wrapped in a StaticSettingsProvider and sent as an
                    // Intent extra next to the encoded section, so the launched screen gets both
                    // the section and its data.
                    StaticSettingsProvider dataProvider = new StaticSettingsProvider();

                    dataProvider.items = list;

                    Intent intent = new Intent(activity, ParameterSetupActivity.class);

                    intent.putExtra("settingsItemKey", SettingsCodec.encode(servicePort));
                    intent.putExtra("staticSettingsDataProvider", dataProvider);
                    activity.startActivity(intent);
                }

                return unit;
            }
        }
    }
}

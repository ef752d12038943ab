/*
 * Settings host activity with no behaviour of its own; everything is inherited from
 * SettingsHostActivity.
 */
package se.dorrizo;

import unnamed.SettingsHostActivity;

public final class ParameterSetupActivity extends SettingsHostActivity {
}

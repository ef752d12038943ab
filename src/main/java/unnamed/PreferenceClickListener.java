package unnamed;

import android.content.Intent;

import kotlin.Unit;

import se.dorrizo.LogLanguageSettingsActivity;
import se.dorrizo.MiscPreferencesActivity;
import se.dorrizo.PreferencesListActivity;

/** The rows of the preferences list: kind 0 log file settings, 1 miscellaneous preferences. */
public final class PreferenceClickListener implements ActionCallback {
    public final PreferencesListActivity activity;
    public final int kind;

    public PreferenceClickListener(PreferencesListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PreferencesListActivity activity = this.activity;
        Class<?> target = this.kind == 0 ? LogLanguageSettingsActivity.class : MiscPreferencesActivity.class;
        activity.startActivity(new Intent(activity, target));
        return Unit.INSTANCE;
    }
}

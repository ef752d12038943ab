/*
 * A callback that, when invoked, starts LogErrorsListActivity from the stored
 * LogLanguageSettingsActivity and returns Unit. The payload string goes into the intent as the
 * "hsop" extra. The activity also serves as the Context that builds the Intent and calls
 * startActivity. The kind given at construction only chooses a switch branch.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;

import se.dorrizo.LogErrorsListActivity;
import se.dorrizo.LogLanguageSettingsActivity;

// Opens the error list for the given payload; both kinds do the same.
public final class ErrorsListLauncher implements ActionCallback {
    public final int kind;

    public ErrorsListLauncher(LogLanguageSettingsActivity activity, String payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    public final LogLanguageSettingsActivity activity;
    public final String payload;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String payload = this.payload;
        Context context = this.activity;
        // Kind 0 and every other value run the same three steps: build the Intent, put the payload
        // extra, start the activity. A change to one branch has to be copied to the other.
        switch (kind) {
            case 0:
                int defaultIndex = LogLanguageSettingsActivity.DEFAULT_INDEX;
                Intent intent = new Intent(context, LogErrorsListActivity.class);
                intent.putExtra("hsop", payload);
                context.startActivity(intent);
                break;
            default:
                int defaultIndex1 = LogLanguageSettingsActivity.DEFAULT_INDEX;
                Intent intent1 = new Intent(context, LogErrorsListActivity.class);
                intent1.putExtra("hsop", payload);
                context.startActivity(intent1);
                break;
        }
        return unit;
    }
}

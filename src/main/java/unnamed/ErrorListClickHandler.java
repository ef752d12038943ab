/*
 * Click callback for an error list screen: it takes the clicked item and launches a detail screen
 * through the activity's result launcher, passing the item and the stored hsop string as extras.
 * kind picks the target. 0 treats the item as an ErrItem and opens the record translation screen;
 * any other value treats it as a CaseEntry and opens the sub-errors list.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.content.Intent;

import se.dorrizo.LogErrorsListActivity;
import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.LogSubErrorsListActivity;

public final class ErrorListClickHandler implements Function1 {
    public final int kind;
    public final LogErrorsListActivity activity;
    public final String hsop;

    public ErrorListClickHandler(LogErrorsListActivity logErrorsListActivity, String str, int i) {
        this.kind = i;
        this.activity = logErrorsListActivity;
        this.hsop = str;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String str = this.hsop;
        LogErrorsListActivity logErrorsListActivity = this.activity;
        switch (i) {
            case 0:
                ErrItem errItem = (ErrItem) obj;
                // getClass() serves as a null check, so a null item throws before any intent is
                // built.
                errItem.getClass();
                // The extras are keyed "err" and "hsop"; the opened screen must read the same
                // keys.
                logErrorsListActivity.resultLauncher.launch(new Intent(logErrorsListActivity, LogRecordTranslationActivity.class).putExtra("err", errItem).putExtra("hsop", str));
                break;
            default:
                CaseEntry subErrItem = (CaseEntry) obj;
                subErrItem.getClass();
                // The sub-error item travels under "subErr", a different key from the ErrItem
                // case.
                logErrorsListActivity.resultLauncher.launch(new Intent(logErrorsListActivity, LogSubErrorsListActivity.class).putExtra("subErr", subErrItem).putExtra("hsop", str));
                break;
        }
        return unit;
    }
}

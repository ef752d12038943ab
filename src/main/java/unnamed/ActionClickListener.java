/*
 * Click listener that hands one stored case entry to a handler: each click on the view calls the
 * handler's invoke with that same entry, so the handler and entry fixed at construction decide
 * what every click does.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ErrorListClickHandler function;
    public final CaseEntry ceInfo;

    public ActionClickListener(ErrorListClickHandler function, CaseEntry ceInfo, int i) {
        this.kind = i;
        this.function = function;
        this.ceInfo = ceInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    this.function.invoke(this.ceInfo);
                    return;
                }
            default:
                {
                    this.function.invoke(this.ceInfo);
                    return;
                }
        }
    }
}

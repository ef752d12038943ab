/*
 * View holder that passes its item view to the base holder and adds nothing else.
 */
package unnamed;

import android.view.View;

public final class LogfileRowHolder2 extends ViewHolderBase
{
    public LogfileRowHolder2(View view) {
        super(view);
    }
}

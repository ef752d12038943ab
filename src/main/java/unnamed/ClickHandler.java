/*
 * On every click, wraps the fixed cell source in a new EventRecord and passes it to the callback.
 * The type code selects a switch branch, but type 0 and every other value take the same path.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {
    public final CellSource item;
    public final Function1 listener;
    public final int type;

    public ClickHandler(ReadCallbackApp readCallback, CellSource cellSource, int i) {
        this.type = i;
        this.listener = readCallback;
        this.item = cellSource;
    }

    @Override
    public final void onClick(View view) {
        // The callback's return value is discarded, and each click builds its own EventRecord.
        switch (this.type) {
            case 0: {
                Function1 listener = this.listener;
                EventRecord eventRecord = new EventRecord(this.item);
                listener.invoke(eventRecord);
                return;
            }
            default: {
                Function1 listener2 = this.listener;
                EventRecord eventRecord2 = new EventRecord(this.item);
                listener2.invoke(eventRecord2);
                return;
            }
        }
    }
}

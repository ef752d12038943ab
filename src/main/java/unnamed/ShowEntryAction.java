/*
 * Connects one finding's button to the analysis view's listener. The listener is reached through a
 * reference that may be null or cleared, and in that case the tap does nothing.
 */
package unnamed;

import java.lang.ref.Reference;

import kotlin.Unit;

import se.dorrizo.LogAnalysisView;

/**
 * The "Show latest" button of a log-analysis finding: asks the analysis view's listener to show
 * the record in its log (kind 1 the main log, kind 0 the power unit's log).
 */
public final class ShowEntryAction implements ActionCallback {
    public final LogAnalysisView view;
    public final CellSource record;
    public final int kind;

    public ShowEntryAction(LogAnalysisView view, CellSource record, int kind) {
        this.view = view;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Reference reference = this.view.getListener();
        if (reference != null) {
            FilterChangeListener listener = (FilterChangeListener) reference.get();
            if (listener != null) {
                // Passes the record's sequence, with true only for kind 1. Any other kind passes
                // false.
                listener.onFilterChanged(this.record.sequence, this.kind == 1);
            }
        }
        return Unit.INSTANCE;
    }
}

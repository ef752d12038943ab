/*
 * Calls update on the view it was built with each time it runs; kind is stored, but run never
 * reads it.
 */
package unnamed;

import se.dorrizo.MetaDataView;

/** Posted redraw of the lift's data view (kind 0: MetaDataView.update). */
public final class UpdateTask implements Runnable {
    public final MetaDataView view;
    public final int kind;

    public UpdateTask(MetaDataView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.update();
    }
}

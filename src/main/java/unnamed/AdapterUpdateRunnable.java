/*
 * Defers a list refresh to whichever thread it is posted on; kind has no effect on what run does.
 */
package unnamed;

/** Redraws a list adapter's rows on the thread it is posted to. */
public final class AdapterUpdateRunnable implements Runnable {
    public final int kind;
    public final BaseAdapter2 adapter;

    public AdapterUpdateRunnable(int kind, BaseAdapter2 adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.notifyDataChanged();
    }
}

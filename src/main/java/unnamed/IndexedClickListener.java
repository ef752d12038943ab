/*
 * A click handler that starts a FirmwareCache update for its activity only while
 * FirmwareCache.updating is false.
 */
package unnamed;

import android.view.View;

import se.dorrizo.FirmwareActivity;

/**
 * The software screen's button ("Get software" / "Update"): starts downloading the firmware
 * library unless a download is already running; progress and the end come back to the screen as
 * FirmwareEvents. The kind is the call site's number (5).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final FirmwareActivity activity;

    public IndexedClickListener(int kind, FirmwareActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A tap while a download runs is ignored, not queued.
        if (!FirmwareCache.updating) {
            FirmwareCache.startUpdate(this.activity);
        }
    }
}

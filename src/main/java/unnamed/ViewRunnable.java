/*
 * Performs one UI action on its view, chosen by kind, and casts the view to the type that kind
 * expects; a kind with no branch does nothing.
 */
package unnamed;

import android.view.View;

import se.dorrizo.PeripheralInfoView;

/** Kind 5: shows a new signal strength (dBm) in the connection's PeripheralInfoView. */
public final class ViewRunnable implements Runnable {
    public final View view;
    /**
     * value is read only for kind 5; both two-argument constructors set it to 0.
     */
    public final int value;
    public final int kind;

    public ViewRunnable(View view, int value, int kind) {
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    /** Kind 7: shows the seconds a BTConnectView must still wait before the next connect. */
    public ViewRunnable(int kind, View view) {
        this(view, 0, kind);
    }

    /** Kind 0 redraws a ProximityCheckView for its state; kind 1 ends its hold time (onHoldElapsed). */
    public ViewRunnable(View view, int kind) {
        this(view, 0, kind);
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            se.dorrizo.ProximityCheckView.refresh((se.dorrizo.ProximityCheckView) this.view);
            return;
        }
        if (this.kind == 1) {
            se.dorrizo.ProximityCheckView.onHoldElapsed((se.dorrizo.ProximityCheckView) this.view);
            return;
        }
        if (this.kind == 7) {
            se.dorrizo.BTConnectView connectView = (se.dorrizo.BTConnectView) this.view;
            // The milliseconds left are rounded up to whole seconds and never shown below 0: 1500
            // ms shows 2, 1000 ms shows 1, and a past expiry such as -5000 ms gives -4, which
            // shows as 0.
            long left = connectView.expiryTime.getTime() - System.currentTimeMillis();
            connectView.countdownText.setText(String.valueOf(Math.max(0L, (left + 999) / 1000)));
            return;
        }
        if (this.kind == 5) {
            ((PeripheralInfoView) this.view).showSignal(this.value);
        }
    }
}

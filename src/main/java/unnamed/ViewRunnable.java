package unnamed;

import android.view.View;

import se.dorrizo.PeripheralInfoView;

/** Kind 5: shows a new signal strength (dBm) in the connection's PeripheralInfoView. */
public final class ViewRunnable implements Runnable {
    public final View view;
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

    @Override
    public void run() {
        if (this.kind == 7) {
            se.dorrizo.BTConnectView connectView = (se.dorrizo.BTConnectView) this.view;
            long left = connectView.expiryTime.getTime() - System.currentTimeMillis();
            connectView.countdownText.setText(String.valueOf(Math.max(0L, (left + 999) / 1000)));
            return;
        }
        if (this.kind == 5) {
            ((PeripheralInfoView) this.view).showSignal(this.value);
        }
    }
}

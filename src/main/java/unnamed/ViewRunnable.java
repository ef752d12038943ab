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

    @Override
    public void run() {
        if (this.kind == 5) {
            ((PeripheralInfoView) this.view).showSignal(this.value);
        }
    }
}

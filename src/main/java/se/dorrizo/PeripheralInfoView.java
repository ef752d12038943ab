/*
 * Status strip that shows either the BLE signal strength, as a bar indicator plus a dBm reading,
 * or a plain text label in non-BT colours. The constructor applies the normal colours from
 * AppConfig and an empty status text. showSignal and setNonBTMode then switch between the two
 * displays.
 */
package se.dorrizo;

import unnamed.ConnectionStrength;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AppConfig;

public final class PeripheralInfoView extends ConstraintLayout {

    public final int weakThreshold;
    public final int strongThreshold;
    public final int mediumThreshold;
    public final View backgroundView;
    public final TextView statusText;
    public final BTIndicatorView indicator;

    public PeripheralInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Thresholds in dBm, compared with >= from the strongest down in showSignal.
        this.weakThreshold = -83;
        this.mediumThreshold = -77;
        this.strongThreshold = -60;

        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(2131493166, this, true);

        View findViewById = findViewById(2131296401);
        this.backgroundView = findViewById;

        View findViewById2 = findViewById(2131297313);
        this.statusText = (TextView) findViewById2;

        View findViewById3 = findViewById(2131296763);
        this.indicator = (BTIndicatorView) findViewById3;

        int textColor = getContext().getColor(AppConfig.textColor);
        statusText.setTextColor(textColor);

        int bgColor = getContext().getColor(AppConfig.backgroundColor);
        backgroundView.setBackgroundColor(bgColor);

        statusText.setText("");
    }

    /** Shows the strength of the BLE link (dBm) as bars, by the three thresholds, and as text. */
    public final void showSignal(int rssi) {
        ConnectionStrength level;
        // For example, -60 or above is full, -70 is strong, -80 is medium and -90 is low.
        if (rssi >= strongThreshold) {
            level = ConnectionStrength.full;
        } else if (rssi >= mediumThreshold) {
            level = ConnectionStrength.strong;
        } else if (rssi >= weakThreshold) {
            level = ConnectionStrength.medium;
        } else {
            level = ConnectionStrength.low;
        }
        indicator.level = level;
        indicator.setVisibility(VISIBLE);
        indicator.invalidate();
        // Shows the raw value, for example "-70 dBm".
        statusText.setText(rssi + " dBm");
    }

    public final void setNonBTMode(String label) {
        label.getClass();
        // 4 is View.INVISIBLE, so the hidden indicator keeps its space in the layout.
        indicator.setVisibility(4);
        statusText.setText(label);

        // These colours stay until something resets them; showSignal does not restore the normal
        // ones.
        int nonBtBg = getContext().getColor(AppConfig.nonBtBackgroundColor);
        backgroundView.setBackgroundColor(nonBtBg);

        int nonBtText = getContext().getColor(AppConfig.nonBtTextColor);
        statusText.setTextColor(nonBtText);
    }
}

/*
 * Builds its content in code instead of from XML: a vertical LinearLayout, centred horizontally,
 * holding the spinner above a centred caption. The two-argument constructor is the one the layout
 * inflater calls, so the view can be declared in a layout file. The public fields give outside
 * code access to the spinner and the caption.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The busy panel of the IoT-on-demand screen (activity_io_to_d, disconnect_progress): an
 * indeterminate spinner with a caption, shown while the request that ends the lift's previous
 * remote connection runs.
 */
public final class DisconnectProgressView extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView captionView;

    public DisconnectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels. At density 2.0 that is 32 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.captionView = new TextView(context);
        this.captionView.setGravity(Gravity.CENTER);
        this.captionView.setText("Disconnecting...");
        // The caption spans the full width, so its centred text sits in the middle of the panel.
        addView(this.captionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

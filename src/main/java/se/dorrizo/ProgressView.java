/*
 * A progress status view that inflates the view_progress layout and adds no behaviour of its own.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ProgressStatusView;

public class ProgressView extends ProgressStatusView {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_progress);
    }
}

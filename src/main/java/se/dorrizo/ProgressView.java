package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseProgressView;

/**
 * Progress view built from the standard progress layout.
 */
public class ProgressView extends BaseProgressView {

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_progress);
    }
}

/*
 * Status view whose base status view is built from the left_content layout.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseStatusView;

public final class FunctionalityAndStatusView extends BaseStatusView
{
    public FunctionalityAndStatusView(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.layout.left_content);
    }
}

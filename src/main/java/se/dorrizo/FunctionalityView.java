/*
 * A card view that only passes the functionality_view layout to BaseCardView's constructor.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseCardView;

public final class FunctionalityView extends BaseCardView {
    public FunctionalityView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.functionality_view);
    }
}

package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.Objects;

import unnamed.ElevatorSetupLayout;

/**
 * Tag edit view for resetting; hides the segments and the setup scroll view.
 */
public final class TagEditResetView extends ElevatorSetupLayout {
    /*
     * Constructor.
     */
    public TagEditResetView(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        // Both segment tabs and the setup scroll area are hidden, leaving only the rest of the
        // base layout visible for reset.
        getSegments$app().setVisibility(View.GONE);

        android.view.View scrollView = getSetupScrollView$app();

        scrollView.setVisibility(View.GONE);
    }
}

/*
 * Shows progress through a sequence of steps as three connector views and four icons taken from an
 * inflated layout. setStep recolors the connectors and swaps and tints the icons by comparing each
 * one's position with the given step. The list order built in the constructor decides which
 * position each view has.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;
import java.util.Objects;

import unnamed.ListFactory;

/**
 * Represents floor teaching progress view.
 */
public final class TeachProgressView extends ConstraintLayout {
    /*
     * Constructor.
     */
    public TeachProgressView(Context context, AttributeSet attrs) {
        super(Objects.requireNonNull(context), attrs);
        // A missing inflater service ends construction with a NullPointerException.
        Object layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater");
        } else {
            ((LayoutInflater) layoutInflater).inflate(2131493178, this, true);
            View stepView = findViewById(2131296787);
            // getClass serves as a null check, so a missing view fails here with a
            // NullPointerException.
            stepView.getClass();

            steps = ListFactory.asList(stepView,
                    findViewById(2131296788), findViewById(2131296789));

            View stepIconView = findViewById(2131296752);
            stepIconView.getClass();
            ImageView firstIcon = (ImageView) stepIconView;
            stepIconView = findViewById(2131296753);
            stepIconView.getClass();
            ImageView secondIcon = (ImageView) stepIconView;
            stepIconView = findViewById(2131296754);
            stepIconView.getClass();
            ImageView thirdIcon = (ImageView) stepIconView;
            stepIconView = findViewById(2131296755);
            stepIconView.getClass();

            stepIcons = ListFactory.asList(firstIcon,
                    secondIcon, thirdIcon,
                    (ImageView) stepIconView);
        }
    }


    /*
     * Sets the step.
     */
    public void setStep(int step) {
        int index = 0;
        for (View v : steps) {
            // Position i gets the first color when i > step - 2; with step 2, connector 0 gets the
            // second color and connectors 1 and 2 the first.
            v.setBackgroundColor(getContext().getColor(index > step - 2 ? 2131034244 : 2131034137));
            ++index;
        }

        index = 0;
        for (ImageView v : stepIcons) {
            v.setImageResource(index > step - 2 ? 2131165397 : 2131165398);
            // The tint threshold is one step later than the image threshold; with step 2, icon 1
            // has the first image but the second tint, unlike both its neighbours.
            v.setColorFilter(getContext().getColor(index > step - 1 ? 2131034244 : 2131034137));
            ++index;
        }
    }

    /*
     * Fields.
     */
    public final List<View> steps;
    public final List<ImageView> stepIcons;
}

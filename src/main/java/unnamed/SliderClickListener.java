/*
 * Hides the slider editor view on a press, whatever kind holds.
 */
package unnamed;

import android.view.View;

import se.dorrizo.ParameterSliderView;

/**
 * Confirm button of the slider editor (kind 3): the slider hands each move to the parameter page
 * as it happens, so confirming only closes the editor.
 */
public final class SliderClickListener implements View.OnClickListener {
    public final ParameterSliderView view;
    public final int kind;

    public SliderClickListener(ParameterSliderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View button) {
        // GONE rather than INVISIBLE, so the hidden editor also gives up its layout space.
        this.view.setVisibility(View.GONE);
    }
}

/*
 * Compound view that inflates the layout resource passed to its constructor into itself. It binds
 * a button, a progress view and an icon view from that layout, and drives their enabled and
 * visibility flags from a ButtonState. setState is the only member that touches those views, while
 * setBtnState just records the state.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ProgressButton
extends ConstraintLayout {
    public ButtonState btnState;
    public boolean progressOnPressed;
    public final Button button;
    public final View progressView;
    public final View iconView;
    public final int layoutRes;

    public ProgressButton(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet);
        this.layoutRes = n;
        this.progressOnPressed = true;
        this.btnState = ButtonState.Enabled;
        Object object = context.getSystemService("layout_inflater");
        object.getClass();
        ((LayoutInflater)object).inflate(n, this, true);
        // The inflated layout must contain all three looked-up IDs, since each getClass call
        // throws on a missing view.
        View view = this.findViewById(2131296435);
        view.getClass();
        this.button = (Button)view;
        View view2 = this.findViewById(2131297183);
        view2.getClass();
        this.progressView = view2;
        View view3 = this.findViewById(2131296621);
        view3.getClass();
        this.iconView = view3;
        // Runs only after all three views are bound, so the initial Enabled state is applied to
        // them right away.
        this.setState(this.btnState);
    }

    public final int getLayout() {
        return this.layoutRes;
    }

    public final ButtonState getBtnState() {
        return this.btnState;
    }

    /**
     * Stores the state without updating the views; call setState to also change the button and
     * indicators.
     */
    public final void setBtnState(ButtonState buttonState) {
        buttonState.getClass();
        this.btnState = buttonState;
    }

    public final boolean getProgressOnPressed() {
        return this.progressOnPressed;
    }

    public final void setProgressOnPressed(boolean bl) {
        this.progressOnPressed = bl;
    }

    public final void setCaption(String string) {
        string.getClass();
        String string2 = string;
        this.button.setText((CharSequence)string2);
    }

    public final void setCaptionWithClick(String string, ActionCallback actionCallback) {
        Button button = this.button;
        button.setText((CharSequence)string);
        button.setOnClickListener((View.OnClickListener)new ClickListener(10, this, actionCallback));
    }

    public final void setState(ButtonState buttonState) {
        buttonState.getClass();
        this.btnState = buttonState;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so each case shows at most one of the
        // progress and icon views.
        int n = buttonState.ordinal();
        Button button = this.button;
        View view = this.progressView;
        View view2 = this.iconView;
        switch (n) {
            default: {
                Checks.fail();
                return;
            }
            // Ordinal 3 disables the button and shows progress; ordinal 1 below disables it and
            // shows the icon instead.
            case 3: {
                button.setEnabled(false);
                view.setVisibility(0);
                view2.setVisibility(8);
                return;
            }
            // Ordinal 2 is the only case that leaves the button clickable.
            case 2: {
                button.setEnabled(true);
                view.setVisibility(8);
                view2.setVisibility(8);
                return;
            }
            case 1: {
                button.setEnabled(false);
                view.setVisibility(8);
                view2.setVisibility(0);
                return;
            }
            // Ordinal 0 falls out of the switch into the disabled, all-hidden steps below.
            case 0: 
        }
        button.setEnabled(false);
        view.setVisibility(8);
        view2.setVisibility(8);
    }
}

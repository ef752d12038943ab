/*
 * Hides the keyboard through the logbook view whenever the watched field loses focus. Gaining
 * focus does nothing.
 */
package unnamed;

import android.view.View;

import se.dorrizo.LogbookView;

/**
 * Focus changes of a text field. Kind 2: the logbook editor's text field; when it loses focus
 * the keyboard is hidden.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final LogbookView view;

    public FocusListener(int kind, LogbookView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View field, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.hideKeyboard(this.view);
        }
    }
}

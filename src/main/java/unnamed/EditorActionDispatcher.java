/*
 * Editor-action listener for a text field that runs the given callback when the keyboard's action
 * key or Enter is pressed, and reports the event as handled. Any other action is left to the
 * field's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action of a text input (kind 0: the SearchBar input): the keyboard's search/done/go key,
 * or Enter, runs the action and the key is taken.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final ActionCallback action;

    public EditorActionDispatcher(int kind, ActionCallback action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter counts only on its key-down event, so one press runs the callback once and not on
        // both down and up.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        // 2, 3 and 6 are EditorInfo's IME_ACTION_GO, IME_ACTION_SEARCH and IME_ACTION_DONE.
        if (enter || actionId == 2 || actionId == 3 || actionId == 6) {
            this.action.invoke();
            return true;
        }
        return false;
    }
}

/*
 * Static helpers that set a popup window's enter or exit transition. Each one hands the transition
 * straight to the matching PopupWindow setter.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions {
    public static void applyEnterTransition(PopupWindow popup, Transition transition) {
        popup.setEnterTransition(transition);
    }

    public static void applyExitTransition(PopupWindow popup, Transition transition) {
        popup.setExitTransition(transition);
    }
}

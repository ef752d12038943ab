/*
 * Shows a connector drawing made of two stacked views, an idle one and an active one, and
 * cross-fades between them. Both views start fully transparent, so nothing shows until showActive
 * or showIdle is called. Each show method fades one view out and the other in, and hands the
 * caller's callback, wrapped in a FadeCallback, to the fade that brings the chosen view in.
 */
package se.dorrizo.etsstandalone;

import se.dorrizo.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AppUtils;
import unnamed.ActionCallback;
import unnamed.FadeCallback;

public final class ETSStandaloneConnectorView extends ConstraintLayout {
    public static final int DEFAULT_CODE = 0;
    public final View activeView;
    public final View idleView;

    public ETSStandaloneConnectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; the getClass() call
        // on the next line throws a NullPointerException if the service is missing.
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        ((LayoutInflater) systemService).inflate(R.layout.view_ets_standalone_connector, this, true);
        View idleView = findViewById(R.id.viewIdle);
        idleView.getClass();
        this.idleView = idleView;
        View activeView = findViewById(R.id.viewActive);
        activeView.getClass();
        this.activeView = activeView;
        // Any running animation on the idle view is cleared before its alpha is set, so an
        // animation cannot overwrite the starting value.
        idleView.clearAnimation();
        idleView.setAlpha(0.0f);
        activeView.setAlpha(0.0f);
    }

    /**
     * Fades idle to 0 and active to 1; onComplete is tied only to the active view's fade, not to
     * the idle view's fade-out.
     */
    public final void showActive(ActionCallback onComplete) {
        View idleView = this.idleView;
        idleView.clearAnimation();
        AppUtils.fadeTo(idleView, 0.0f, new FadeCallback(13));
        FadeCallback completion = new FadeCallback(0, onComplete);
        View activeView = this.activeView;
        AppUtils.fadeTo(activeView, 1.0f, completion);
    }

    /**
     * The mirror of showActive: active fades to 0 and idle to 1, and onComplete is tied to the
     * idle view's fade-in.
     */
    public final void showIdle(ActionCallback onComplete) {
        View idleView = this.idleView;
        idleView.clearAnimation();
        FadeCallback completion = new FadeCallback(13);
        View activeView = this.activeView;
        AppUtils.fadeTo(activeView, 0.0f, completion);
        FadeCallback completionAction = new FadeCallback(1, onComplete);
        AppUtils.fadeTo(idleView, 1.0f, completionAction);
    }
}

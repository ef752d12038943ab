/*
 * Animator listener that swaps two TextViews. At start it makes the incoming view visible but
 * fully transparent. At end it writes hideView into host.n, clears host.l, hides the outgoing
 * view, and restores the incoming view's offset and opacity. host.r's text is cleared only when
 * there is an outgoing view and showView is 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimatorListener extends AnimatorListenerAdapter
{
    public final d41 host;
    public final int hideView;
    public final TextView clearTextOnEnd;
    public final int showView;
    public final TextView viewToShow;
    
    public FadeAnimatorListener(final d41 host, final int hideView, final TextView clearTextOnEnd, final int showView, final TextView viewToShow) {
        this.host = host;
        this.hideView = hideView;
        this.clearTextOnEnd = clearTextOnEnd;
        this.showView = showView;
        this.viewToShow = viewToShow;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        host.n = hideView;
        host.l = null;
        final TextView clearTextOnEnd = this.clearTextOnEnd;
        if (clearTextOnEnd != null) {
            // 4 is View.INVISIBLE, so the outgoing view keeps its layout space while hidden.
            clearTextOnEnd.setVisibility(4);
            // host.r is cleared only when showView is 1 and an outgoing view was given. A null
            // host.r is skipped.
            if (showView == 1) {
                final TextView r = host.r;
                if (r != null) {
                    r.setText((CharSequence)null);
                }
            }
        }
        final TextView viewToShow = this.viewToShow;
        if (viewToShow != null) {
            // Reset at the end so the incoming view rests fully opaque at its normal position,
            // whatever values the animation stopped on.
            viewToShow.setTranslationY(0.0f);
            viewToShow.setAlpha(1.0f);
        }
    }
    
    @Override
    public final void onAnimationStart(final Animator animator) {
        final TextView viewToShow = this.viewToShow;
        if (viewToShow != null) {
            // 0 is View.VISIBLE. Alpha starts at 0 so the animation can bring the view in from
            // transparent.
            viewToShow.setVisibility(0);
            viewToShow.setAlpha(0.0f);
        }
    }
}

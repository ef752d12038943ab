/*
 * Forwards scroll-limit and scroll-progress events unchanged to a platform ScrollFeedbackProvider
 * created for one NestedScrollView.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedback implements ScrollFeedbackListener {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedback(NestedScrollView nestedScrollView) {
        // android.view.ScrollFeedbackProvider exists only from API level 35, so this class may
        // only be created on such devices.
        this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override // unnamed.ScrollFeedbackListener
    public final void onScrollLimit(int axis, int startEdge, int pointer, boolean isMouse) {
        this.provider.onScrollLimit(axis, startEdge, pointer, isMouse);
    }

    @Override // unnamed.ScrollFeedbackListener
    public final void onScrollProgress(int axis, int startEdge, int pointer, int maxStretch) {
        this.provider.onScrollProgress(axis, startEdge, pointer, maxStretch);
    }
}

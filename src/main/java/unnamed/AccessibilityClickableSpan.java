/*
 * Span whose click forwards its spanId, under the ACCESSIBILITY_CLICKABLE_SPAN_ID key, to the
 * stored action on the holder's nodeInfo; the clicked View itself is not used.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityDelegateHolder node;
    public final int action;
    
    @Override
    public final void onClick(final View view) {
        final Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.node.nodeInfo.performAction(this.action, bundle);
    }

    public AccessibilityClickableSpan(final int spanId, final AccessibilityDelegateHolder node, final int action) {
        this.spanId = spanId;
        this.node = node;
        this.action = action;
    }
}

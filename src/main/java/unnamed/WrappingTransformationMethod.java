/*
 * Wraps another TransformationMethod and then runs its result through EmojiProcessor. In edit mode
 * the text passes through unchanged, and a null delegate is allowed.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class WrappingTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public WrappingTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence text, View view) {
        // Edit mode skips both the delegate and emoji processing.
        if (view.isInEditMode()) {
            return text;
        }

        TransformationMethod method = this.delegate;
        if (method != null) {
            text = method.getTransformation(text, view);
        }

        if (null != text) {
            // Processing covers the whole text, from 0 to its length, and runs only when
            // EmojiProcessor reports load state 1; otherwise the delegate's result is returned as
            // it is.
            if (EmojiProcessor.get().getLoadState() == 1) {
                EmojiProcessor transformer = EmojiProcessor.get();

                transformer.getClass();
                text = transformer.process(text, 0, text.length());
            }
        }

        return text;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focussed, int direction, Rect previouslyFocussedRect) {
        TransformationMethod method = this.delegate;
        if (method != null) {
            // Focus changes are only forwarded to the delegate.
            method.onFocusChanged(view, sourceText, focussed, direction, previouslyFocussedRect);
        }
    }
}

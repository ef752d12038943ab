/*
 * Passes text entering a TextView through the shared EmojiProcessor when its load state is 1. In
 * states 0 and 3 it leaves the text unchanged and registers a FilterInitCallback with the
 * processor instead.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter
{
    public FilterInitCallback watcher;
    public final TextView textView;

    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        final TextView textView = this.textView;
        // In the layout editor the text is returned untouched and the processor is never queried.
        if (!textView.isInEditMode()) {
            final int loadState = EmojiProcessor.instance().loadState();
            registerCallback: {
                if (loadState != 0) {
                    if (loadState == 1) {
                        // Skips processing when the view's own current text is being set into an
                        // empty field (empty destination, range 0..0, source identical to
                        // getText()), and also when the source is null.
                        if ((dend != 0 || dstart != 0 || dest.length() != 0 || charSequence != this.textView.getText()) && charSequence != null) {
                            CharSequence subSequence = charSequence;
                            // Only the start..end slice is processed, and the processed slice is
                            // what the view receives as the replacement.
                            if (start != 0 || end != charSequence.length()) {
                                subSequence = charSequence.subSequence(start, end);
                            }
                            charSequence = EmojiProcessor.instance().process(subSequence, 0, subSequence.length());
                        }
                        return charSequence;
                    }
                    // Any state other than 0, 1 and 3 returns the text unchanged without
                    // registering anything.
                    if (loadState != 3) {
                        break registerCallback;
                    }
                }
                // not loaded yet: re-filter once loading finishes
                final EmojiProcessor emojiProcessor = EmojiProcessor.instance();
                // The callback is created once and reused, but it is registered again on every
                // filter call made in state 0 or 3.
                if (this.watcher == null) {
                    this.watcher = new FilterInitCallback(textView, this);
                }
                emojiProcessor.registerCallback(this.watcher);
            }
        }
        return charSequence;
    }
}

/*
 * An edit text whose text can be padded so its count of '@' marks matches a reference string, and
 * which reports text as present only when it is longer than the '@' count of its stored initial
 * text. setPaddedText settles the text, saves the result as the initial text, refreshes the text
 * color and then registers a text watcher.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.text.StringsKt;

import unnamed.AppUtils;
import unnamed.TextWatcherDispatcher;

public final class PlaceHolderEditText extends StatefulEditText {
    public boolean wasEdited;
    public String initialText2 = "";

    public PlaceHolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.initialText = "";
    }

    @Override
    public final boolean hasText() {
        // With an initial text of "@@@", the field needs at least four characters before it counts
        // as having text.
        return String.valueOf(getText()).length() > AppUtils.countAtSigns(getInitialText$app());
    }

    public final void setPaddedText(String text, String initialText2) {
        if (initialText2 != null) {
            int atSigns1 = AppUtils.countAtSigns(initialText2);
            setText(text);
            int atSigns2 = AppUtils.countAtSigns(text) - atSigns1;
            if (atSigns2 > 0) {
                // Surplus marks: only the extra '@' signs are stripped, starting from the end.
                String trimmed = text;
                for (int i = 0; i < atSigns2; i++) {
                    int idx = trimmed.lastIndexOf('@');
                    trimmed = trimmed.substring(0, idx) + trimmed.substring(idx + 1);
                }
                setText(trimmed);
            }
            // Both differences are taken against the original text, so at most one of the two
            // corrections runs; text "a@" against "@@" gives atSigns3 = 1 and becomes "a@@".
            int atSigns3 = atSigns1 - AppUtils.countAtSigns(text);
            if (atSigns3 > 0) {
                // The missing '@' signs are appended, so the counts match.
                setText(text.concat(StringsKt.repeat("@", atSigns3)));
            }
        } else {
            setText(text);
        }
        // The initial text is read back from the view after any correction, so the adjusted value
        // is what gets stored.
        setInitialText$app(String.valueOf(getText()));
        updateTextColor();
        // The watcher is attached only after the text is settled, so the setText calls above run
        // before it is registered.
        addTextChangedListener(new TextWatcherDispatcher(6, this));
    }

    @Override
    public void setInitialText(String text) {
        // A null reference skips the '@' adjustment, so the text is stored exactly as given.
        setPaddedText(text, null);
    }
}

/*
 * An edit text that remembers an initial text and colors itself by whether the current text
 * differs from it. setInitialText sets the text, stores it as the baseline, sets the color and
 * adds a TextWatcherDispatcher watcher. listener holds a weak reference to a
 * LogRecordTranslationActivity.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

import androidx.appcompat.widget.AppCompatEditText;
import unnamed.TextWatcherDispatcher;

public class StatefulEditText extends AppCompatEditText {
    public String initialText;
    public WeakReference listener;

    public StatefulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialText = "";
    }

    public boolean hasText() {
        return String.valueOf(getText()).length() > 0;
    }

    public final boolean isModified() {
        // Compares the current text with initialText; with the default empty baseline, any
        // non-empty text counts as modified.
        return !String.valueOf(getText()).equals(initialText);
    }

    /**
     * The watcher is added after setText, so this call's own text change does not reach it; each
     * call adds one more watcher.
     */
    public void setInitialText(String text) {
        setText(text);
        initialText = text;
        updateTextColor();
        addTextChangedListener(new TextWatcherDispatcher(10, this));
    }

    public final void updateTextColor() {
        // One color id is used for modified text and the other for unmodified text, decided by
        // isModified.
        setTextColor(isModified() ? getContext().getColor(2131034137) : getContext().getColor(2131034235));
    }

    public final String getInitialText$app() {
        return initialText;
    }

    public final WeakReference<LogRecordTranslationActivity> getListener() {
        return listener;
    }

    /**
     * Returns null instead of an empty string when the field has no text.
     */
    public final String getTextIfExist() {
        if (hasText()) {
            return String.valueOf(getText());
        }
        return null;
    }

    public final void setInitialText$app(String str) {
        initialText = str;
    }

    public final void setListener(WeakReference<LogRecordTranslationActivity> weakReference) {
        listener = weakReference;
    }

    public StatefulEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }
}

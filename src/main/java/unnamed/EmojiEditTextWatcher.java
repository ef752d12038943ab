/*
 * Runs text typed into one EditText through the shared EmojiService. onTextChanged processes the
 * changed range when the service reports load state 1, and for states 0 and 3 it registers an
 * EditTextInitCallback instead. reprocessEditText reprocesses a whole field and restores its
 * selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiEditTextWatcher implements TextWatcher {

    public final EditText editText;
    public boolean enabled;
    public EditTextInitCallback watcher;

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }


    /**
     * Acts only when the second argument is 1 and the field is attached to a window.
     */
    public static void reprocessEditText(EditText editTextCompat, int maxEmojiCount) {
        if (maxEmojiCount != 1) {
            return;
        }

        if (editTextCompat == null || !editTextCompat.isAttachedToWindow()) {
            return;
        }

        Editable editable = editTextCompat.getEditableText();
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        EmojiService processor = EmojiService.get();
        // A null editable gives a length of 0, so the processed range is empty.
        int length = (editable == null) ? 0 : editable.length();
        processor.process(editable, 0, length);

        // The selection read before processing is set back afterwards. If only one end is valid
        // the cursor goes there, and if both are negative nothing is set.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence inputSequence, int start, int before, int count) {

        // Check: EditText is not in Edit Mode
        if (editText.isInEditMode()
                // Check: enabled
                || !enabled
                // Check: the emoji service instance exists
                || EmojiService.instance == null
                // Check: the text did not shrink
                || before > count
                // Check: the text is Spannable
                || !(inputSequence instanceof Spannable)) {
            return;
        }

        final int emojiReplaceStrategy = EmojiService.get().getLoadState();
        // For load state 1, typing 2 characters at offset 5 processes the range 5 to 7. States 0
        // and 3 register a callback, and any other state is ignored.
        if (emojiReplaceStrategy == 1) {
            final Spannable spannable = (Spannable) inputSequence;
            EmojiService.get().process(spannable, start, start + count);
        } else {
            if (emojiReplaceStrategy != 0 && emojiReplaceStrategy != 3) {
                return;
            }

            EmojiService processor = EmojiService.get();

            // The callback is created once per watcher and reused on later registrations.
            if (watcher == null) {
                watcher = new EditTextInitCallback(editText);
            }

            processor.registerInitCallback(watcher);
        }
    }
}

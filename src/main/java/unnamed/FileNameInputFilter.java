/*
 * Drops typed or pasted text that occurs within the string of forbidden characters in filter by
 * returning an empty string; returning null keeps the input, so typing a single ? or : is blocked.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.text.InputFilter;
import android.text.Spanned;

public final class FileNameInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence c, int i, int i2, Spanned spanned, int i3, int i4) {
        return (c == null || !StringsKt.contains("\"*/:<>?\\", "" + c, false)) ? null : "";
    }
}

/*
 * Options key that wraps an optional string; keys are equal when their texts are equal, with null
 * matching null, as in EMPTY.
 */
package unnamed;

import java.util.Arrays;

public final class TextKey implements OptionsKey {
    public static final TextKey EMPTY = new TextKey(null);
    public final String text;

    public TextKey(String s) {
        this.text = s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TextKey)) return false;
        TextKey textKey = (TextKey) obj;
        return CommonUtils.equalsNullable(this.text, textKey.text);
    }

    @Override
    public final int hashCode() {
        // One-element array hash, which is 31 plus the text's hash, so a null text gives 31.
        return Arrays.hashCode(new Object[]{text});
    }
}

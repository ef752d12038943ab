/*
 * Joins the given values, in order, into one new StringBuilder that the caller can go on appending
 * to.
 */
package unnamed;

/** Starts a text: a StringBuilder holding the given parts one after another. */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder of(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as the text null, and no parts at all give an empty builder.
            sb.append(part);
        }
        return sb;
    }
}

/*
 * Item whose text starts empty; equality needs the same runtime class and equal text, and a null
 * text would make equals and hashCode throw.
 */
package unnamed;

public abstract class TextSource extends Item {
    public String text = "";

    @Override
    public final String getText() {
        return this.text;
    }

    public TextSource() {
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && text.equals(((TextSource) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}

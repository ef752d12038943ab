package unnamed;

public abstract class TextSource implements ConfigItem {
    /**
     * Starts as an empty string. getText returns the field unchanged.
     */
    public String text = "";

    @Override
    public final String getText() {
        return this.text;
    }

    public TextSource() {
    }
}

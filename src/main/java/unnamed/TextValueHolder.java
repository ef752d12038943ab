/*
 * Holds an optional content node and reports it as text, giving an empty string after reset or
 * before content is set.
 */
package unnamed;

public final class TextValueHolder extends ValueHolder {

    public ContentNode content;

    @Override
    public final void reset() {
        content = null;
    }

    @Override
    public final String text() {
        ContentNode content1 = content;
        if (content1 == null) {
            return "";
        }
        return content1.toString();
    }
}

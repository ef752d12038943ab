/*
 * Counts the '@' placeholders in an event text by checking every character. A null text counts as
 * zero, so callers need no null check; for example, "Floor @ of @" gives 2.
 */
package unnamed;

/** Helpers for event texts. */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** How many '@' placeholders (case specific values) the text holds; 0 for null. */
    public static int countAtSigns(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '@') {
                count++;
            }
        }
        return count;
    }
}

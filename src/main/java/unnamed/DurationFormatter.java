/*
 * Turns a second count into text by splitting it into whole hours, leftover minutes and leftover
 * seconds, then joining only the non-zero parts with single spaces.
 */
package unnamed;

/** Shows a number of seconds as hours, minutes and seconds, e.g. "1 h 5 min", "90 s" as "1 min 30 s". */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(" h");
        }
        if (minutes > 0) {
            text.append(text.length() > 0 ? " " : "").append(minutes).append(" min");
        }
        // Seconds are also written when nothing came before them, so 0 gives "0 s". 3930 gives 1
        // h, 5 min and 30 s, while 3600 gives just "1 h".
        if (rest > 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " " : "").append(rest).append(" s");
        }
        return text.toString();
    }
}

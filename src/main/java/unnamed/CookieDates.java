/*
 * Holds four precompiled patterns, one per date token, and the private constructor prevents
 * instances. For the month, "jan" starts at index 5 of its pattern, giving 1, and "dec" starts at
 * 49, giving 12, so that pattern's text must keep its layout.
 */
package unnamed;

import java.util.regex.Pattern;

/** The token patterns of a cookie expiry date (AppSettings.parseCookieDate). */
public final class CookieDates {
    public static final Pattern yearPattern = Pattern.compile("(\\d{2,4})[^\\d]*");
    /** The month is found from where its name stands in this pattern (index / 4 = month 1..12). */
    public static final Pattern monthPattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern dayOfMonthPattern = Pattern.compile("(\\d{1,2})[^\\d]*");
    /**
     * Hours, minutes and seconds each take one or two digits, so "9:05:00" matches with groups 9,
     * 05 and 00.
     */
    public static final Pattern timePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

    private CookieDates() {
    }
}

/*
 * Kotlin-style string helpers. They include null-checked wrappers that choose between
 * case-sensitive String methods and case-insensitive paths through a boolean flag, and a literal
 * replace-all. There are also parsers that return null instead of throwing on bad or overflowing
 * decimal input. The parsers reject an empty string, a lone sign and any non-digit, and they
 * accumulate digits as negative numbers bounded by a limit that depends on the sign.
 */
package unnamed;

public abstract class StringsKt extends DoubleParser
{
    public static boolean endsWithExact(final String s, final String s2) {
        // The getClass() calls throughout act as null checks, throwing NullPointerException for a
        // null argument.
        s.getClass();
        return s.endsWith(s2);
    }

    /**
     * Two nulls are equal; a single null equals nothing.
     */
    public static boolean equalsIgnoreCaseNullable(final String s, final String anotherString) {
        if (s == null) {
            return anotherString == null;
        }
        return s.equalsIgnoreCase(anotherString);
    }

    public static final void throwNumberFormat(final String str) {
        str.getClass();
        throw new NumberFormatException("Invalid number format: '" + str + "'");
    }

    public static boolean regionMatchesMaybeIgnoreCase(final int toffset, final int n, final int len, final String s, final String s2, final boolean b) {
        s.getClass();
        s2.getClass();
        if (!b) {
            return s.regionMatches(toffset, s2, n, len);
        }
        // Only the ignore-case path uses the five-argument regionMatches; both forms return false
        // for an out-of-range region.
        return s.regionMatches(b, toffset, s2, n, len);
    }

    public static String replaceCharIgnoreCase(String substring, final char c, final char c2, final boolean b) {
        substring.getClass();
        if (!b) {
            substring = substring.replace(c, c2);
            substring.getClass();
            return substring;
        }
        final int length = substring.length();
        final StringBuilder sb = new StringBuilder(length);
        int endIndex = 0;
        while (endIndex < substring.length()) {
            final char char1 = substring.charAt(endIndex);
            char c3 = char1;
            // With the flag set, each character is tested with charsEqual and replaced by c2 on a
            // match; the result keeps the input's length.
            if (ElevatorConfigKt.charsEqual(char1, c, b)) {
                c3 = c2;
            }
            sb.append(c3);
            ++endIndex;
        }
        return sb.toString();
    }

    public static String replaceAllLiteral(final String s, final String s2, final String s3, final boolean b) {
        s.getClass();
        s2.getClass();
        s3.getClass();
        final int firstIndex = StringUtils.indexOf(s, s2, 0, b);
        if (firstIndex < 0) {
            return s;
        }
        // Advance at least one character so an empty pattern still moves forward
        int step = s2.length();
        if (step < 1) {
            step = 1;
        }
        // Capacity is sized for a single replacement, and the builder grows if there are more. A
        // negative value throws OutOfMemoryError.
        final int capacity = s.length() - s2.length() + s3.length();
        if (capacity >= 0) {
            final StringBuilder sb = new StringBuilder(capacity);
            int i = firstIndex;
            int copyStart = 0;
            do {
                // Trace with s "aXbX", pattern "X" and replacement "--": matches at 1 and 3 append
                // "a--" then "b--", and the empty tail leaves "a--b--". Each new search starts at
                // least one character past the last match, so no later match can be at 0, and the
                // i > 0 test ends the loop only on -1.
                sb.append(s, copyStart, i).append(s3);
                final int nextStart = i + s2.length();
                i = i < s.length() ? StringUtils.indexOf(s, s2, i + step, b) : -1;
                copyStart = nextStart;
            } while (i > 0);
            sb.append(s, copyStart, s.length());
            return sb.toString();
        }
        throw new OutOfMemoryError();
    }

    public static boolean startsWithAtIndex(final String s, final int n, final String s2, final boolean b) {
        s.getClass();
        if (!b) {
            return s.startsWith(s2, n);
        }
        return regionMatchesMaybeIgnoreCase(n, 0, s2.length(), s, s2, b);
    }

    public static boolean startsWithPrefix(final String s, final String s2, final boolean b) {
        s.getClass();
        s2.getClass();
        if (!b) {
            return s.startsWith(s2);
        }
        return regionMatchesMaybeIgnoreCase(0, 0, s2.length(), s, s2, b);
    }

    public static Integer parseIntOrNull(final String s) {
        s.getClass();
        ElevatorConfigKt.checkRadix(10);
        final int length = s.length();
        if (length != 0) {
            final char char1 = s.charAt(0);
            int start;
            // The positive limit is -Integer.MAX_VALUE because the negated result must fit; a '-'
            // sign widens it to Integer.MIN_VALUE.
            int limit = -2147483647;
            boolean positive;
            // 48 is '0'. A first character below it must be a sign followed by at least one more
            // character, so '+' or '-' alone returns null.
            if (Checks.compare(char1, 48) < 0) {
                start = 1;
                if (length == 1) {
                    return null;
                }
                if (char1 != '+') {
                    if (char1 != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    positive = false;
                }
                else {
                    positive = true;
                }
            }
            else {
                start = 0;
                positive = true;
            }
            // Digits are accumulated as a negative number so that the minimum value fits
            int limitBeforeMultiply = -59652323;
            int i = start;
            int result = 0;
            while (i < length) {
                final int digit = Character.digit(s.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                // A coarse bound is tried first. Once result drops below it, the exact bound limit
                // / 10 replaces it, and falling below that too means the next multiply would
                // overflow.
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        return null;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                }
                final int shifted = result * 10;
                // Trace: "-2147483648" reaches -214748364, and times 10 that is -2147483640, equal
                // to MIN_VALUE + 8, so it passes. "2147483648" fails because the positive limit +
                // 8 is -2147483639.
                if (shifted < limit + digit) {
                    return null;
                }
                result = shifted - digit;
                ++i;
            }
            Integer value;
            if (positive) {
                // Negation cannot overflow for positive input, because result never goes below
                // -Integer.MAX_VALUE in that case.
                value = -result;
            }
            else {
                value = result;
            }
            return value;
        }
        return null;
    }

    /**
     * Same scheme as parseIntOrNull with long bounds: "-9223372036854775808" parses to
     * Long.MIN_VALUE, while "9223372036854775808" returns null.
     */
    public static Long parseLongOrNull(final String s) {
        s.getClass();
        ElevatorConfigKt.checkRadix(10);
        final int length = s.length();
        if (length != 0) {
            final char char1 = s.charAt(0);
            int start;
            long limit = -9223372036854775807L;
            boolean positive;
            if (Checks.compare(char1, 48) < 0) {
                if (length == 1) {
                    return null;
                }
                if (char1 != '+') {
                    if (char1 != '-') {
                        return null;
                    }
                    limit = Long.MIN_VALUE;
                    positive = false;
                }
                else {
                    positive = true;
                }
                start = 1;
            }
            else {
                start = 0;
                positive = true;
            }
            // Digits are accumulated as a negative number so that the minimum value fits
            long result = 0L;
            long limitBeforeMultiply = -256204778801521550L;
            int i = start;
            while (i < length) {
                final int digit = Character.digit((int)s.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        return null;
                    }
                    limitBeforeMultiply = limit / 10L;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                }
                final long shifted = result * 10L;
                final long digitValue = digit;
                if (shifted < limit + digitValue) {
                    return null;
                }
                result = shifted - digitValue;
                ++i;
            }
            Long value;
            if (positive) {
                value = -result;
            }
            else {
                value = result;
            }
            return value;
        }
        return null;
    }
}

/*
 * Checks that a string has the shape of a Java floating-point literal before passing it to
 * Double.parseDouble, so parseDoubleOrNull returns null for most malformed text instead of
 * reaching an exception. The check trims characters at or below space from both ends and accepts
 * an optional sign. It then reads decimal digits or 0x hex digits with an optional fraction, an
 * exponent (optional e for decimal, required p for hex) with an optional sign, and an optional
 * trailing f or d for decimal.
 */
package unnamed;

public abstract class DoubleParser extends StringFunctions {
    public static final boolean isFloatingPointLiteral(String str) {
        // endPos is inclusive. Both ends are trimmed of every character at or below space, as
        // String.trim does.
        int endPos = str.length() - 1;
        int startPos = 0;
        while (startPos <= endPos && str.charAt(startPos) <= ' ') {
            startPos++;
        }
        // Empty or all-blank input fails here.
        if (startPos > endPos) {
            return false;
        }
        while (endPos > startPos && str.charAt(endPos) <= ' ') {
            endPos--;
        }
        if (str.charAt(startPos) == '+' || str.charAt(startPos) == '-') {
            startPos++;
        }
        // A lone sign with nothing after it fails.
        if (startPos > endPos) {
            return false;
        }
        boolean isHexNumber = false;
        if (str.charAt(startPos) == '0') {
            int index = startPos + 1;
            // A single zero, signed or not, is accepted at once, e.g. "-0".
            if (index > endPos) {
                return true;
            }
            // OR-ing with 32 folds ASCII upper case to lower case, so both x and X match.
            if ((str.charAt(index) | 32) == 'x') {
                isHexNumber = true;
                startPos += 2;
                int digitsEnd = startPos;
                while (digitsEnd <= endPos) {
                    char c = str.charAt(digitsEnd);
                    if (!(c >= '0' && c <= '9') && !((c | 32) >= 'a' && (c | 32) <= 'f')) {
                        break;
                    }
                    digitsEnd++;
                }
                boolean hasDigitsBefore = startPos != digitsEnd;
                // A hex literal must end with a binary exponent
                if (digitsEnd > endPos) {
                    return false;
                }
                boolean hasDigitsAfter = false;
                if (str.charAt(digitsEnd) == '.') {
                    digitsEnd++;
                    int fractionEnd = digitsEnd;
                    while (fractionEnd <= endPos) {
                        char c = str.charAt(fractionEnd);
                        if (!(c >= '0' && c <= '9') && !((c | 32) >= 'a' && (c | 32) <= 'f')) {
                            break;
                        }
                        fractionEnd++;
                    }
                    hasDigitsAfter = digitsEnd != fractionEnd;
                    digitsEnd = fractionEnd;
                }
                // Hex needs digits on at least one side of the point: "0x.p1" fails, "0x.8p1"
                // passes.
                if (!hasDigitsBefore && !hasDigitsAfter) {
                    return false;
                }
                // After the hex mantissa, the p exponent must still follow.
                if (digitsEnd > endPos) {
                    return false;
                }
                startPos = digitsEnd;
            }
        }
        if (!isHexNumber) {
            int digitsEnd = startPos;
            while (digitsEnd <= endPos && str.charAt(digitsEnd) >= '0' && str.charAt(digitsEnd) <= '9') {
                digitsEnd++;
            }
            boolean hasDigitsBefore = startPos != digitsEnd;
            // Digits with nothing after them, e.g. "42", push startPos past endPos and are
            // accepted below.
            if (digitsEnd > endPos) {
                startPos = digitsEnd;
            } else {
                boolean hasDigitsAfter;
                // Digits may sit on either side of the point: "5." and ".5" both pass this stage.
                if (str.charAt(digitsEnd) == '.') {
                    digitsEnd++;
                    startPos = digitsEnd;
                    while (startPos <= endPos && str.charAt(startPos) >= '0' && str.charAt(startPos) <= '9') {
                        startPos++;
                    }
                    hasDigitsAfter = digitsEnd != startPos;
                } else {
                    startPos = digitsEnd;
                    hasDigitsAfter = false;
                }
                if (!hasDigitsBefore && !hasDigitsAfter) {
                    // Without digits only a named special value can follow
                    String infinityString;
                    // Only remaining text of exactly three or eight characters can be a
                    // special-value name; any other length fails.
                    if (endPos == startPos + 2) {
                        infinityString = "";
                    } else if (endPos == startPos + 7) {
                        infinityString = "Infinity";
                    } else {
                        infinityString = null;
                    }
                    // The name must be found starting exactly at startPos; a match consumes the
                    // rest of the string.
                    if (infinityString == null || StringSearch.indexOf(str, infinityString, startPos, false) != startPos) {
                        startPos = -1;
                    } else {
                        startPos = endPos + 1;
                    }
                }
            }
            // -1 marks a failed special-value match.
            if (startPos == -1) {
                return false;
            }
            if (startPos > endPos) {
                return true;
            }
        }
        // startPos now points at the first character not yet consumed, which must start an
        // exponent or be a suffix.
        int index = startPos + 1;
        int c = str.charAt(startPos) | 32;
        // Without an exponent, decimal text may end in one f or d, e.g. "1.5f". Hex text fails
        // here because its p is mandatory.
        if (c != (isHexNumber ? 'p' : 'e')) {
            return !isHexNumber && (c == 'f' || c == 'd') && index > endPos;
        }
        // An exponent marker with nothing after it, as in "1e", fails.
        if (index > endPos) {
            return false;
        }
        if (str.charAt(index) == '+' || str.charAt(index) == '-') {
            index = startPos + 2;
            if (index > endPos) {
                return false;
            }
        }
        // After the exponent digits, the text must end or have one f or d left, e.g. "2.5e-3d".
        while (index <= endPos && str.charAt(index) >= '0' && str.charAt(index) <= '9') {
            index++;
        }
        if (index > endPos) {
            return true;
        }
        if (index == endPos) {
            int suffix = str.charAt(index) | 32;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }

    /**
     * Text that passes the shape check but that parseDouble still rejects is caught and also
     * yields null.
     */
    public static Double parseDoubleOrNull(String str) {
        // Null input throws NullPointerException instead of returning null.
        str.getClass();
        try {
            if (isFloatingPointLiteral(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

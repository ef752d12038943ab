/*
 * Converts between Java strings and UTF-8 bytes in a slice of a byte array, with mode choosing one
 * of two implementations for each direction. Mode 0 decodes and encodes by direct array indexing.
 * Any other mode decodes through the String constructor with Charsets.utf8 and encodes through
 * UnsafeMemory.putByte after an up-front bounds check. Malformed bytes fail decoding with
 * CodedParseException.invalidUtf8(), and a lone surrogate fails encoding with
 * UnpairedSurrogateException.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Utf8Codec extends ChallengeDialogs {
    public final int mode;

    public Utf8Codec(int i) {
        this.mode = i;
    }

    @Override
    public final String decode(int offset, int len, byte[] data) throws CodedParseException {
        switch (this.mode) {
            default:
                // Decodes with the platform charset, rejecting input that does not round-trip
                Charset charset = Charsets.utf8;
                String decoded = new String(data, offset, len, charset);
                // A U+FFFD that was really in the input re-encodes to the same bytes and is
                // accepted. One the decoder substituted for bad bytes makes the comparison fail.
                // The indexOf test skips the copy and comparison when no U+FFFD appears.
                if (decoded.indexOf('\ufffd') >= 0 && !Arrays.equals(decoded.getBytes(charset), Arrays.copyOfRange(data, offset, offset + len))) {
                    throw CodedParseException.invalidUtf8();
                }
                return decoded;
            case 0:
                // OR-ing the three values leaves the sign bit set if any is negative, so one test
                // catches a negative offset, a negative len or a range past the end. For example,
                // length 6, offset 2 and len 5 give 6 - 2 - 5 = -1, which throws.
                if ((offset | len | ((data.length - offset) - len)) < 0) {
                    throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(data.length), Integer.valueOf(offset), Integer.valueOf(len)));
                }
                int resultPos = 0;
                int offset2 = offset + len;
                // Each byte yields at most one char, and a four-byte sequence yields two, so len
                // chars always suffice.
                char[] resultArr = new char[len];
                int offset3 = offset;
                // Fast path for a leading run of ASCII bytes
                while (true) {
                    if (offset3 >= offset2) {
                        break;
                    }
                    byte c = data[offset3];
                    if (c < 0) {
                        break;
                    }
                    offset3++;
                    resultArr[resultPos] = (char) c;
                    resultPos++;
                }
                // Each pass dispatches on the signed lead byte: a non-negative byte is ASCII,
                // below -32 (0x80-0xDF) starts two bytes, below -16 starts three, and the rest
                // start four.
                while (offset3 < offset2) {
                    int offset4 = offset3 + 1;
                    byte b = data[offset3];
                    if (b >= 0) {
                        int resultPos2 = resultPos + 1;
                        resultArr[resultPos] = (char) b;
                        int offset5 = offset4;
                        while (offset5 < offset2) {
                            byte b2 = data[offset5];
                            if (b2 >= 0) {
                                offset5++;
                                resultArr[resultPos2] = (char) b2;
                                resultPos2++;
                            } else {
                                break;
                            }
                        }
                        resultPos = resultPos2;
                        offset3 = offset5;
                    } else if (b < -32) {
                        // Two-byte sequence
                        if (offset4 >= offset2) {
                            throw CodedParseException.invalidUtf8();
                        }
                        offset3 = offset4 + 1;
                        byte b22 = data[offset4];
                        int resultPos3 = resultPos + 1;
                        // Leads below -62 cover continuation bytes used as a lead, plus 0xC0 and
                        // 0xC1, whose sequences would be overlong forms of ASCII.
                        if (b < -62 || ExportGlobals.isNotTrailingByte(b22)) {
                            throw CodedParseException.invalidUtf8();
                        }
                        // Five bits come from the lead and six from the trailer, so 0xC3 0xA9
                        // gives (3 << 6) | 0x29 = 0xE9.
                        resultArr[resultPos] = (char) ((b22 & 63) | ((b & 31) << 6));
                        resultPos = resultPos3;
                    } else if (b < -16) {
                        // Three-byte sequence
                        if (offset4 >= offset2 - 1) {
                            throw CodedParseException.invalidUtf8();
                        }
                        int offset6 = offset4 + 1;
                        byte b23 = data[offset4];
                        offset3 = offset6 + 1;
                        byte b3 = data[offset6];
                        int resultPos4 = resultPos + 1;
                        // Besides the trailer checks, lead 0xE0 with a second byte below 0xA0 is
                        // overlong. Lead 0xED with a second byte from 0xA0 up would decode to a
                        // surrogate in U+D800-U+DFFF.
                        if (ExportGlobals.isNotTrailingByte(b23) || ((b == -32 && b23 < -96) || ((b == -19 && b23 >= -96) || ExportGlobals.isNotTrailingByte(b3)))) {
                            throw CodedParseException.invalidUtf8();
                        }
                        // Four bits come from the lead and six from each trailer, so 0xE2 0x82
                        // 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
                        resultArr[resultPos] = (char) ((b23 & 63) << 6 | ((b & 15) << 12) | (b3 & 63));
                        resultPos = resultPos4;
                    } else if (offset4 >= offset2 - 2) {
                        throw CodedParseException.invalidUtf8();
                    } else {
                        // Four-byte sequence, written as a surrogate pair
                        int offset7 = offset4 + 1;
                        byte b24 = data[offset4];
                        offset4 = offset7 + 1;
                        byte b25 = data[offset7];
                        int offset8 = offset4 + 1;
                        byte b26 = data[offset4];
                        int resultPos5 = resultPos + 1;
                        // The shifted-sum test keeps the code point in U+10000-U+10FFFF. b << 28
                        // puts the lead's low nibble in the top bits, and adding b24 + 112 must
                        // stay in [0, 2^30). For lead 0xF0 this needs a second byte of 0x90 or
                        // more, which rules out overlong forms. For 0xF4 the base is 2^30, so the
                        // second byte must be below 0x90. Leads 0xF5 and above always fail.
                        if (!ExportGlobals.isNotTrailingByte(b24) && ((b24 + 112) + (b << 28)) >> 30 == 0 && !ExportGlobals.isNotTrailingByte(b25) && !ExportGlobals.isNotTrailingByte(b26)) {
                            // For example, F0 9F 98 80 gives 0x1F000 | 0x600 = 0x1F600.
                            int codepoint = (b26 & 63) | ((b24 & 63) << 12) | ((b & 7) << 18) | ((b25 & 63) << 6);
                            // 55232 is 0xD800 - (0x10000 >>> 10), which gives the high surrogate
                            // without first subtracting 0x10000. The low ten bits plus 0xDC00 give
                            // the low surrogate. For 0x1F600 this yields 0xD83D and 0xDE00.
                            resultArr[resultPos] = (char) ((codepoint >>> 10) + 55232);
                            resultArr[resultPos5] = (char) ((codepoint & 1023) + 56320);
                            resultPos = resultPos5 + 1;
                            offset3 = offset8;
                        } else {
                            throw CodedParseException.invalidUtf8();
                        }
                    }
                }
                return new String(resultArr, 0, resultPos);
        }
    }

    @Override
    public final int encode(String in, byte[] out, int offset, int length) {
        int flen;
        char car;
        int c;
        char car2;
        switch (this.mode) {
            case 0:
                int strlen = in.length();
                int maxChars = offset + length;
                int i = 0;
                while (i < strlen) {
                    int j = i + offset;
                    if (j >= maxChars || (car2 = in.charAt(i)) >= 128) {
                        break;
                    }
                    out[j] = (byte) car2;
                    i++;
                }
                if (i == strlen) {
                    return offset + strlen;
                }
                int j2 = offset + i;
                while (i < strlen) {
                    char car3 = in.charAt(i);
                    // Each branch needs room for its byte count. A char whose branch lacks room
                    // falls through to later branches and, if none fits, to the final else.
                    if (car3 < 128 && j2 < maxChars) {
                        c = j2 + 1;
                        out[j2] = (byte) car3;
                    } else if (car3 < 2048 && j2 <= maxChars - 2) {
                        int c3 = j2 + 1;
                        // The byte cast drops the extra high bits of 960 and 480, leaving the 0xC0
                        // and 0xE0 lead markers; '?' is 63, the six-bit trailer mask.
                        out[j2] = (byte) ((car3 >>> 6) | 960);
                        c = c3 + 1;
                        out[c3] = (byte) ((car3 & '?') | 128);
                    } else if ((car3 < 55296 || 57343 < car3) && j2 <= maxChars - 3) {
                        int c4 = j2 + 1;
                        out[j2] = (byte) ((car3 >>> '\f') | 480);
                        int c5 = c4 + 1;
                        out[c4] = (byte) (((car3 >>> 6) & 63) | 128);
                        c = c5 + 1;
                        out[c5] = (byte) ((car3 & '?') | 128);
                    } else if (j2 <= maxChars - 4) {
                        // A surrogate pair needs four bytes
                        if (i + 1 == in.length()) {
                            throw new UnpairedSurrogateException(i - 1, strlen);
                        }
                        car = in.charAt(i + 1);
                        // isSurrogatePair needs car3 to be a high surrogate and car a low one, so
                        // a lone low surrogate, or a high surrogate followed by any other char,
                        // throws.
                        if (!Character.isSurrogatePair(car3, car)) {
                            throw new UnpairedSurrogateException(i, strlen);
                        }
                        int c6 = Character.toCodePoint(car3, car);
                        int c7 = j2 + 1;
                        out[j2] = (byte) ((c6 >>> 18) | 240);
                        int c8 = c7 + 1;
                        out[c7] = (byte) (((c6 >>> 12) & 63) | 128);
                        int c9 = c8 + 1;
                        out[c8] = (byte) (((c6 >>> 6) & 63) | 128);
                        c = c9 + 1;
                        out[c9] = (byte) ((c6 & 63) | 128);
                        i++;
                    } else {
                        // When out of room, an unpaired surrogate is still reported as such before
                        // the generic bounds failure.
                        if (55296 <= car3 && car3 <= 57343 && (i + 1 == in.length() || !Character.isSurrogatePair(car3, in.charAt(i + 1)))) {
                            throw new UnpairedSurrogateException(i, strlen);
                        }
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + car3 + " at index " + j2);
                    }
                    i++;
                    j2 = c;
                }
                return j2;
            // Positions here are longs, so offset + length cannot overflow int.
            default:
                long outIx2 = offset;
                long maxChars2 = length + outIx2;
                int flen2 = in.length();
                // Every char needs at least one byte, so more chars than length can never fit. The
                // check also rejects a range ending past out.length, and it fails before any byte
                // is written.
                if (flen2 > length || out.length - length < offset) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + in.charAt(flen2 - 1) + " at index " + (offset + length));
                }
                int i2 = 0;
                while (true) {
                    flen = flen2;
                    if (i2 >= flen || (car = in.charAt(i2)) >= 128) {
                        break;
                    }
                    UnsafeMemory.putByte(out, outIx2, (byte) car);
                    i2++;
                    outIx2++;
                    flen2 = flen;
                }
                if (i2 == flen) {
                    return (int) outIx2;
                }
                while (i2 < flen) {
                    char car4 = in.charAt(i2);
                    if (car4 < 128 && outIx2 < maxChars2) {
                        UnsafeMemory.putByte(out, outIx2, (byte) car4);
                        outIx2++;
                    } else if (car4 < 2048 && outIx2 <= maxChars2 - 2) {
                        long outIx3 = outIx2 + 1;
                        UnsafeMemory.putByte(out, outIx2, (byte) ((car4 >>> 6) | 960));
                        outIx2 = outIx3 + 1;
                        UnsafeMemory.putByte(out, outIx3, (byte) ((car4 & '?') | 128));
                    } else if ((car4 < 55296 || 57343 < car4) && outIx2 <= maxChars2 - 3) {
                        UnsafeMemory.putByte(out, outIx2, (byte) ((car4 >>> 12) | 480));
                        long outIx3 = outIx2 + 2;
                        UnsafeMemory.putByte(out, outIx2 + 1, (byte) (((car4 >>> 6) & 63) | 128));
                        outIx2 += 3;
                        UnsafeMemory.putByte(out, outIx3, (byte) ((car4 & 63) | 128));
                    } else if (outIx2 <= maxChars2 - 4) {
                        // A surrogate pair needs four bytes
                        int outIx4 = i2;
                        if (outIx4 + 1 == flen) {
                            throw new UnpairedSurrogateException(outIx4 - 1, flen);
                        }
                        char high = in.charAt(outIx4 + 1);
                        if (!Character.isSurrogatePair(car4, high)) {
                            throw new UnpairedSurrogateException(outIx4, flen);
                        }
                        int c10 = Character.toCodePoint(car4, high);
                        UnsafeMemory.putByte(out, outIx2, (byte) ((c10 >>> 18) | 240));
                        UnsafeMemory.putByte(out, outIx2 + 1, (byte) (((c10 >>> 12) & 63) | 128));
                        long outIx5 = outIx2 + 3;
                        UnsafeMemory.putByte(out, outIx2 + 2, (byte) (((c10 >>> 6) & 63) | 128));
                        outIx2 += 4;
                        UnsafeMemory.putByte(out, outIx5, (byte) ((c10 & 63) | 128));
                        i2 = outIx4 + 1;
                    } else {
                        int i3 = i2;
                        if (55296 <= car4 && car4 <= 57343 && (i3 + 1 == flen || !Character.isSurrogatePair(car4, in.charAt(i3 + 1)))) {
                            throw new UnpairedSurrogateException(i3, flen);
                        }
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + car4 + " at index " + outIx2);
                    }
                    i2++;
                }
                return (int) outIx2;
        }
    }
}

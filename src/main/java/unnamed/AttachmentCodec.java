/*
 * Turns text into Base64 and back, using UTF-8 for the bytes, so the text can be passed as an
 * intent extra and read again on arrival. Decoding returns null instead of throwing when the input
 * is not valid Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The text of a file opened from outside travels to its screen as Base64 (intent extra
 * ATTACHMENT_CONTENT_KEY), so any bytes survive the Bundle unchanged.
 */
public final class AttachmentCodec {
    private AttachmentCodec() {
    }

    public static String encode(String text) {
        // NO_WRAP leaves out line breaks, so the result is one unbroken string.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The decoded text, or null when content is not valid Base64. */
    public static Object parse(String content) {
        try {
            return new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Object decode(String content) {
        // Same result as parse.
        return parse(content);
    }
}

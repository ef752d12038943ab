/*
 * Writes a date as UTC text with whole seconds. Reads text by trying four patterns in turn, each
 * with a new, non-lenient SimpleDateFormat fixed to UTC. A trailing Z is rewritten to +00:00
 * before parsing, so the offset patterns accept it. Text that matches no pattern raises
 * SerializationException carrying the original text.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A Date as an ISO-8601 text in UTC, for example "2024-05-31T12:00:00Z" (the form the app stamps its
 * reports with). Reading also takes fractional seconds, a numeric offset, or no zone (read as UTC).
 */
public final class DateSerializer implements KSerializer {
    public static final DateSerializer INSTANCE = new DateSerializer();
    private static final SerialDescriptor descriptor =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING.INSTANCE);
    /**
     * Order matters. DateFormat.parse(String) succeeds without reading all the text, so the plain
     * forms would accept a time that has a fraction or an offset and silently drop it. The fuller
     * forms are therefore tried first.
     */
    private static final String[] READ_PATTERNS = {
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"
    };

    private DateSerializer() {
    }

    private static SimpleDateFormat format(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.ROOT keeps the digits and field text independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Non-lenient, so an out-of-range field such as month 13 fails instead of rolling over.
        format.setLenient(false);
        return format;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encoder.encodeString(format("yyyy-MM-dd'T'HH:mm:ss'Z'").format((Date) value));
    }

    @Override
    public Object deserialize(Decoder decoder) {
        String text = decoder.decodeString();
        // Example: "2024-05-31T12:00:00Z" becomes "2024-05-31T12:00:00+00:00", which the second
        // pattern reads. Text with no zone at all is read by the third or fourth pattern as UTC.
        String trimmed = text.endsWith("Z") ? text.substring(0, text.length() - 1) + "+00:00" : text;
        for (String pattern : READ_PATTERNS) {
            try {
                return format(pattern).parse(trimmed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new SerializationException("Unparseable date: " + text);
    }
}

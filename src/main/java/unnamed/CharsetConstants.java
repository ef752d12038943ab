/*
 * Both constants name the same UTF-8 charset, so either one can encode or decode device text.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Text encodings of device strings: names and descriptions are UTF-8. */
public final class CharsetConstants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}

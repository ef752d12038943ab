/*
 * A process-wide registry: encode stores the object under a new random UUID string and returns
 * that string, and decode looks the string up.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a settings section or page model from one screen to the next. The object itself stays
 * in this process and the intent carries only a key; a key from an earlier process (after the
 * app was restarted) decodes to null, and the receiving screen then closes.
 */
public final class SettingsCodec {
    /**
     * ConcurrentHashMap lets screens on different threads store and read entries; no method
     * removes an entry, so a key keeps decoding to its object for the life of the process.
     */
    private static final Map<String, Object> entries = new ConcurrentHashMap<>();

    private SettingsCodec() {
    }

    public static String encode(Object value) {
        String key = UUID.randomUUID().toString();
        entries.put(key, value);
        return key;
    }

    public static Object decode(String key) {
        // A plain lookup, so decoding the same key twice returns the same object, not a copy.
        return entries.get(key);
    }
}

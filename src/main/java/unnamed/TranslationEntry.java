/*
 * Key/text pair with value equality on both fields, serialized through TranslationEntrySerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** One translation of an event text: the language key and the text in that language (text may be null). */
public final class TranslationEntry {
    public static final Companion Companion = new Companion();
    public String key;
    public String text;

    /**
     * Used by the serializer, which sets the fields after construction; both start null.
     */
    public TranslationEntry() {
    }

    public TranslationEntry(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return TranslationEntrySerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so comparing with null gives false without a null check.
        if (!(other instanceof TranslationEntry)) {
            return false;
        }
        TranslationEntry entry = (TranslationEntry) other;
        // Objects.equals is null-safe: two entries with the same key and both texts null are
        // equal.
        return java.util.Objects.equals(key, entry.key) && java.util.Objects.equals(text, entry.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal entries always hash alike.
        return java.util.Objects.hash(key, text);
    }
}

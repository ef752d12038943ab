/*
 * Holds one sub-error's number and texts and picks the text for a language. getDisplay and
 * getExplain search the matching translation list for the first entry whose key equals the
 * language. Without a match they fall back to the plain text or to an empty string. The
 * six-argument constructor turns a decoder's presence bits into nulls for elements that were
 * absent. Equality and hashing cover all five fields, so two descriptors with equal lists match.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * A sub error of an event-text mapping (sub list item): its number, its text and explanation, and
 * their translations (TranslationEntry: language key and text).
 */
public final class ErrorDescriptor implements Serializable {
    /** Element serializers of SubListItemUpdateSerializer built on first use: 3 and 4 are the translation lists. */
    public static final Lazy[] lazySerializers = {null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer())),
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()))};
    public final int errNo;
    public final String display;
    public final String explain;
    public final List displayTrans;
    public final List explainTrans;

    public ErrorDescriptor(int errNo, String display) {
        this(errNo, display, null, null, null);
    }

    public ErrorDescriptor(int errNo, String display, String explain, List displayTrans, List explainTrans) {
        this.errNo = errNo;
        this.display = display;
        this.explain = explain;
        this.displayTrans = displayTrans;
        this.explainTrans = explainTrans;
    }

    /** Decoded form: bit 1 of seen marks errNo (text_no) as present, 2 display, 4 explain, 8 and 16 the translations. */
    public ErrorDescriptor(int seen, int errNo, String display, String explain, List displayTrans, List explainTrans) {
        // errNo is taken whatever bit 1 says. Example: seen 0b00110 keeps display and explain and
        // sets both translation lists to null.
        this(errNo, (seen & 2) != 0 ? display : null, (seen & 4) != 0 ? explain : null, (seen & 8) != 0 ? displayTrans : null,
                (seen & 16) != 0 ? explainTrans : null);
    }

    /**
     * Linear search that returns the first entry whose key equals language. It returns null when
     * language or the list is null or nothing matches. Every element must be a TranslationEntry,
     * or the cast throws.
     */
    private static String translated(List translations, String language) {
        if (language != null && translations != null) {
            for (Object obj : translations) {
                TranslationEntry entry = (TranslationEntry) obj;
                if (language.equals(entry.key)) {
                    return entry.text;
                }
            }
        }
        return null;
    }

    /** The text in language; without a translation the plain text when fallback, else "". */
    public final String getDisplay(String language, boolean fallback) {
        String text = translated(displayTrans, language);
        // Example: displayTrans holds only a "de" entry and language is "fr". With fallback true
        // the result is display, which may itself be null; with fallback false it is an empty
        // string.
        return text != null ? text : fallback ? display : "";
    }

    /** The explanation in language; without a translation the plain one when fallback, else "". */
    public final String getExplain(String language, boolean fallback) {
        String text = translated(explainTrans, language);
        return text != null ? text : fallback ? explain : "";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ErrorDescriptor)) {
            return false;
        }
        ErrorDescriptor item = (ErrorDescriptor) other;
        return errNo == item.errNo && java.util.Objects.equals(display, item.display) && java.util.Objects.equals(explain, item.explain)
                && java.util.Objects.equals(displayTrans, item.displayTrans) && java.util.Objects.equals(explainTrans, item.explainTrans);
    }

    @Override
    public int hashCode() {
        // Covers the same five fields as equals, so equal descriptors hash alike.
        return java.util.Objects.hash(errNo, display, explain, displayTrans, explainTrans);
    }

    @Override
    public String toString() {
        return "SubListItem(errNo=" + errNo + ", display=" + display + ")";
    }
}

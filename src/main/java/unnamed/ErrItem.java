/*
 * Describes one error code: its number, display text, a numeric value, an optional explanation,
 * type and source, and per-language translations of the display and explanation texts. The
 * nine-argument constructor is the deserialization path and takes a seen1 bitmask telling which
 * optional fields were present; the two-argument one builds a plain item with only a number and
 * display text. getTranslatedDisplay and getTranslatedExplain pick the translation for a language.
 * isValidMapping and getMappedErrorNumber decide whether an EventRecord's val16 becomes an error
 * number. isMapped records which constructor made the item and takes part in equals and hashCode.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.io.Serializable;
import java.util.List;

public final class ErrItem implements Serializable {
    public static final ErrItemCompanion Companion = new ErrItemCompanion();
    /**
     * Slots 6 and 7 lazily build list serializers for displayTrans and explainTrans; the null
     * slots belong to fields that need no extra serializer. PUBLICATION mode lets racing threads
     * each compute a serializer, but only one result is kept.
     */
    public static final Lazy[] lazySerializers = new Lazy[] {
        null, null, null, null, null, null,
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer())),
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TranslationEntry.Companion.serializer()))
    };
    public final int errNo;
    public final String display;
    public final int value;
    public final String explain;
    public final Integer errType;
    public final String source;
    public final List displayTrans;
    public final List explainTrans;
    public final boolean isMapped;

    public ErrItem(int seen1, int errNo, String display, int value, String explain, Integer errType, String source,
                   List displayTrans, List explainTrans) {
        // Bits 1, 2 and 4 (errNo, display, value) are required; otherwise the missing fields are
        // reported and the constructor never returns normally.
        if (7 != (seen1 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, ErrItemSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.errNo = errNo;
        this.display = display;
        this.value = value;
        // Each optional field from bit 8 to bit 128 is set to null when its bit is absent,
        // whatever argument was passed.
        if ((seen1 & 8) == 0) {
            this.explain = null;
        } else {
            this.explain = explain;
        }
        if ((seen1 & 16) == 0) {
            this.errType = null;
        } else {
            this.errType = errType;
        }
        if ((seen1 & 32) == 0) {
            this.source = null;
        } else {
            this.source = source;
        }
        if ((seen1 & 64) == 0) {
            this.displayTrans = null;
        } else {
            this.displayTrans = displayTrans;
        }
        if ((seen1 & 128) == 0) {
            this.explainTrans = null;
        } else {
            this.explainTrans = explainTrans;
        }
        // Items built by deserialization are marked as mapped; the two-argument constructor marks
        // them unmapped.
        this.isMapped = true;
    }

    public ErrItem(int errNo, String display) {
        this.errNo = errNo;
        this.display = display;
        // A value of 0 makes isValidMapping false for items from this constructor.
        this.value = 0;
        this.explain = null;
        this.errType = null;
        this.source = null;
        this.displayTrans = null;
        this.explainTrans = null;
        this.isMapped = false;
    }

    public final String getTranslatedDisplay(String language, boolean fallback) {
        if (language != null && displayTrans != null) {
            // Only the first entry whose key equals the language is used; if its text is null the
            // loop stops and the fallback applies instead of searching further.
            for (Object obj : (Iterable) displayTrans) {
                if (Intrinsics.areEqual(((TranslationEntry) obj).key, language)) {
                    TranslationEntry te = (TranslationEntry) obj;
                    if (te != null) {
                        String text = te.text;
                        if (text != null) return text;
                    }
                    break;
                }
            }
        }
        // With fallback false, a missing translation gives an empty string rather than the display
        // text.
        return fallback ? display : "";
    }

    public final String getTranslatedExplain(String language, boolean fallback) {
        if (language != null && explainTrans != null) {
            for (Object obj : (Iterable) explainTrans) {
                if (Intrinsics.areEqual(((TranslationEntry) obj).key, language)) {
                    TranslationEntry te = (TranslationEntry) obj;
                    if (te != null) {
                        String text = te.text;
                        if (text != null) return text;
                    }
                    break;
                }
            }
        }
        // Unlike the display case, this fallback may be null, because explain is optional.
        return fallback ? explain : "";
    }

    public final boolean isValidMapping() {
        if (StringsKt.contains(display, "@", false)) {
            // A mapping needs an "@" in the display text and a value from 1 to 99.
            return value > 0 && value < 100;
        }
        return false;
    }

    public final Integer getMappedErrorNumber(EventRecord viewItem) {
        int val16 = viewItem.val16;
        if (!isValidMapping()) {
            return null;
        }
        // With value 1, a val16 of 32 or above is folded into 32 to 39. For example, val16 45
        // gives (45 - 32) % 8 + 32 = 37, while val16 20 is returned as 20.
        if (value == 1 && val16 >= 32) {
            return (val16 - 32) % 8 + 32;
        }
        return val16;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrItem)) return false;
        ErrItem item = (ErrItem) other;
        if (this.errNo != item.errNo) return false;
        if (!Intrinsics.areEqual(this.display, item.display)) return false;
        if (this.value != item.value) return false;
        if (!Intrinsics.areEqual(this.explain, item.explain)) return false;
        if (!Intrinsics.areEqual(this.errType, item.errType)) return false;
        if (!Intrinsics.areEqual(this.source, item.source)) return false;
        if (!Intrinsics.areEqual(this.displayTrans, item.displayTrans)) return false;
        if (!Intrinsics.areEqual(this.explainTrans, item.explainTrans)) return false;
        return this.isMapped == item.isMapped;
    }

    public final int hashCode() {
        int hash = this.errNo * 31;
        hash = StringFormat.combine(hash, 31, this.display);
        hash = (hash + this.value) * 31;
        hash = (hash + (this.explain == null ? 0 : this.explain.hashCode())) * 31;
        hash = (hash + (this.errType == null ? 0 : this.errType.hashCode())) * 31;
        hash = (hash + (this.source == null ? 0 : this.source.hashCode())) * 31;
        hash = (hash + (this.displayTrans == null ? 0 : this.displayTrans.hashCode())) * 31;
        return (hash + (this.explainTrans == null ? 0 : this.explainTrans.hashCode())) * 31 + (this.isMapped ? 1231 : 1237);
    }

    public final String toString() {
        return "ErrItem(err_no=" + this.errNo +
               ", display=" + this.display +
               ", value=" + this.value +
               ", explain=" + this.explain +
               ", err_type=" + this.errType +
               ", source=" + this.source +
               ", display_trans=" + this.displayTrans +
               ", explain_trans=" + this.explainTrans +
               ", isMapped=" + this.isMapped + ")";
    }
}

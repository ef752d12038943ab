/*
 * Holds one analysis rule: an error number, a message template and an optional list of excluded
 * sub-error numbers, and turns the template into display text. formatMessage fills the %e
 * placeholder with the translated display text of the matching ErrItem, found through an
 * EventLogMapping, in the log-file language from the display settings. It replaces %s with "?",
 * and when no mapping or item is available both placeholders become "?". appendPosition adds floor
 * text from an EventRecord to a key. equals, hashCode and toString cover all four fields.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnalysisItem {
    public final int errNo;
    public final String message;
    public final boolean includePosition;
    public final List excludedSubErrNo;

    public AnalysisItem(int errNo, int mask, String message, List excludedSubErrNo) {
        // Bit 0x10 of mask drops the given exclusion list, so the item is built with
        // excludedSubErrNo null even when a list is passed.
        List excluded = (mask & 0x10) != 0 ? null : excludedSubErrNo;
        this.errNo = errNo;
        this.message = message;
        this.includePosition = false;
        this.excludedSubErrNo = excluded;
    }

    public final String appendPosition(String key, CellSource source) {
        // The key comes back unchanged when includePosition is false or the source is unknown;
        // otherwise ", at floor " and the floor text are appended.
        if (!includePosition || source.isUnknown()) return key;
        String floorString = new EventRecord(source).getFloorString();
        return BuilderUtil.concat(key, ", at floor ", floorString);
    }

    public final String formatMessage(EventLogMapping dateSource) {
        String message = this.message;
        boolean containsE = StringsKt.contains(message, "%e", false);
        // Example: with message "Door %e at %s" and a display text of "Lock @", the result is
        // "Door Lock * at ?", because every "@" in the display text becomes "*" before insertion.
        if (containsE || StringsKt.contains(message, "%s", false)) {
            // A null mapping, or an error number with no ErrItem, leaves no text for %e, so both
            // placeholders are turned into "?".
            if (dateSource == null) return _approveResultHandler(message);

            ErrItem errItem = dateSource.findErrItem(this.errNo);
            if (errItem == null) return _approveResultHandler(message);

            PreferencesData settings = AppSettings.loadDisplaySettings();
            String language = settings.logFileLanguage;
            ErrItemCompanion errItemCompanion = ErrItem.Companion;
            // Passing true makes the untranslated display text the fallback when the language has
            // no entry.
            String displayText = errItem.getTranslatedDisplay(language, true);
            String result = StringsKt.replace(message, "%e", StringsKt.replace(displayText, "@", "*", false), false);
            if (StringsKt.contains(message, "%s", false)) {
                result = StringsKt.replace(result, "%s", "?", false);
            }
            return result;
        }
        return _approveResultHandler(message);
    }

    private final String _approveResultHandler(String input) {
        String result = StringsKt.replace(input, "%e", "?", false);
        return StringsKt.replace(result, "%s", "?", false);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnalysisItem)) return false;
        AnalysisItem item = (AnalysisItem) other;
        if (this.errNo != item.errNo) return false;
        // message is compared with equals directly, so it must not be null.
        if (!this.message.equals(item.message)) return false;
        if (this.includePosition != item.includePosition) return false;
        return Intrinsics.areEqual(this.excludedSubErrNo, item.excludedSubErrNo);
    }

    public final int hashCode() {
        int h1 = this.errNo * 961;
        h1 = StringFormat.combine(h1, 31, this.message);
        // 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
        h1 = (h1 + (this.includePosition ? 1231 : 1237)) * 31;
        return h1 + (this.excludedSubErrNo == null ? 0 : this.excludedSubErrNo.hashCode());
    }

    public final String toString() {
        return "AnalysisItem(errNo=" + this.errNo +
               ", subErrNo=null" +
               ", message=" + this.message +
               ", includePosition=" + this.includePosition +
               ", excludedSubErrNo=" + this.excludedSubErrNo + ")";
    }
}

/*
 * Immutable holder of what the translation screen edits; the constructor stores the four
 * references exactly as passed and nothing checks them against type.
 */
package unnamed;

/**
 * What the translation screen edits: an event record, an error or a sub-error (type says which;
 * the other two fields are null).
 */
public final class TranslationTarget {
    public final LogEntryType type;
    public final EventRecord record;
    public final ErrItem item;
    public final ErrorSelection selection;

    /** mask: the Kotlin default-arguments bits of the fields left out (they stay null). */
    public TranslationTarget(LogEntryType type, EventRecord record, ErrItem item, ErrorSelection selection, int mask) {
        this.type = type;
        this.record = record;
        this.item = item;
        this.selection = selection;
    }
}

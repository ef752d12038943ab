/*
 * A plain record for one row of the expandable error list. The row kind follows from which of its
 * references are non-null. Only isLast and isExpanded are non-final, so they can be updated on a
 * row that is already in the list.
 */
package unnamed;

/**
 * A row of the expandable error list: a group header (only group set), one of its errors
 * (occurrence set) or a sub-error of that error (subError set too). isFirst/isLast mark the
 * row's place within its group, and isExpanded whether an error row shows its sub-errors.
 */
public final class ErrorListItem {
    public final ErrorGroup group;
    public final ErrorOccurrenceInfo occurrence;
    public final SubErrorCount subError;
    public final boolean isFirst;
    public boolean isLast;
    public boolean isExpanded;

    public ErrorListItem(ErrorGroup group, ErrorOccurrenceInfo occurrence, SubErrorCount subError, boolean isFirst,
                         boolean isLast, boolean isExpanded) {
        this.group = group;
        this.occurrence = occurrence;
        this.subError = subError;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.isExpanded = isExpanded;
    }
}

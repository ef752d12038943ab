/*
 * Flattens a list of error groups into adapter rows of three kinds: a group row, one row per error
 * occurrence, and sub error rows under an expanded occurrence. buildItems rebuilds the whole list,
 * and toggleGroup expands or collapses one occurrence in place and notifies the adapter of the
 * exact range. getItemId and getItemViewType derive an id and a view type from which parts a row
 * carries. Both builders keep each row's first and last flags in step.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemTree extends BaseAdapter2 {
    public final int viewTypeCategory;
    public final int viewTypeHeader;
    public final int viewTypeItem;
    public final int viewTypeSubItem;
    /**
     * Rows in display order. Every row has a group, and sub error rows also carry their
     * occurrence.
     */
    public ArrayList<ErrorListItem> items;

    public ItemTree() {
        this.viewTypeItem     = 1;
        this.viewTypeCategory = 2;
        this.viewTypeSubItem  = 3;
        this.viewTypeHeader   = 4;
        this.items            = new ArrayList<>();
    }

    @Override
    public final int getItemCount() { return this.items.size(); }

    // Ids are offset by row kind: headers, occurrences and sub errors each get their own range.
    @Override
    public final long getItemId(final int n) {
        final ErrorListItem       item       = this.items.get(n);
        final SubErrorCount            subError   = item.subError;
        final ErrorOccurrenceInfo occurrence = item.occurrence;
        final ErrorGroup          group      = item.group;
        long id;
        long typeOffset;
        if (subError != null) {
            // For example, group 2, occurrence errNo 15 and sub error errNo 7 give 2,000,000 +
            // 15,000 + 7 = 2,015,007, plus 300,000,000,000. The parts stay apart while error
            // numbers are below 1000, and the products are computed in int arithmetic before
            // widening.
            final int groupPart = group.id * 1000000;
            final int occurrencePart = occurrence.error.errNo * 1000 + groupPart;
            id = occurrencePart + item.subError.error.errNo;
            typeOffset = 300000000000L;
        }
        else if (occurrence != null) {
            final int groupPart = group.id * 1000000;
            id = occurrence.error.errNo * 1000 + groupPart;
            typeOffset = 200000000000L;
        }
        else {
            id = group.id * 1000000;
            typeOffset = 100000000000L;
        }
        return id + typeOffset;
    }

    @Override
    public final int getItemViewType(final int n) {
        // The sub error check comes first because those rows also carry an occurrence. Group rows
        // whose category key is -3 become headers.
        final ErrorListItem item = this.items.get(n);
        if (item.subError != null) {
            return this.viewTypeSubItem;
        }
        else if (item.occurrence != null) {
            return this.viewTypeCategory;
        }
        else {
            if (item.group.category.key == -3) {
                return this.viewTypeHeader;
            }
            return this.viewTypeItem;
        }
    }

    /**
     * Replaces the list without notifying the adapter. A null expansionState leaves every
     * occurrence collapsed.
     */
    public final void buildItems(final List<ErrorGroup> list, final ExpansionState expansionState) {
        this.items = new ArrayList<>();
        for (final ErrorGroup next : list) {
            this.items.add(new ErrorListItem(next, null, null, false, false, false));
            // Groups with category key -3 get their own row but no occurrence rows.
            if (next.category.key != -3) {
                for (ErrorOccurrenceInfo errorOccurrenceInfo : (List<ErrorOccurrenceInfo>) next.entries) {
                    boolean expanded = false;
                    if (expansionState != null) {
                        expanded = expansionState.expandedIds.contains(errorOccurrenceInfo.error.errNo);
                    }
                    final ArrayList<ErrorListItem> items = this.items;
                    boolean isFirst = false;
                    // First and last are matched by reference against the group's entries.
                    if (errorOccurrenceInfo == CollectionUtils.first(next.entries)) {
                        isFirst = true;
                    }
                    boolean isLast = false;
                    // An expanded last occurrence is not marked last, because its sub error rows
                    // follow it.
                    if (errorOccurrenceInfo == CollectionUtils.last(next.entries)
                            && !expanded) {
                        isLast = true;
                    }
                    items.add(new ErrorListItem(next, errorOccurrenceInfo, null, isFirst, isLast, expanded));
                    if (expanded) {
                        final ArrayList<SubErrorCount> sub = errorOccurrenceInfo.subErrors;
                        if (sub != null) {
                            final int size = sub.size();
                            for (int i = 0; i < size; ++i) {
                                final ArrayList<ErrorListItem> items2 = this.items;
                                final SubErrorCount sub2 = sub.get(i);
                                final boolean isFirst2 = i == 0;
                                final boolean isLast2 = i == sub.size() - 1;
                                items2.add(new ErrorListItem(next, errorOccurrenceInfo, sub2, isFirst2, isLast2, false));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * n is an error number, not a position. The first row whose occurrence has that errNo is
     * toggled, and that is the occurrence row, since its sub rows come after it. Passing -1
     * matches the first row without an occurrence, which then changes nothing.
     */
    public final void toggleGroup(final int n) {
        final ArrayList<ErrorListItem> items = this.items;
        final int size = items.size();
        int n2 = 0;
        int i = 0;
        // Rows without an occurrence count as error number -1.
        while (true) {
            int errNo = -1;
            if (i >= size) {
                n2 = -1;
                break;
            }
            final ErrorListItem       item = items.get(i);
            i++;
            final ErrorOccurrenceInfo b    = item.occurrence;
            if (b != null) {
                final ErrItem error = b.error;
                if (error != null) {
                    errNo = error.errNo;
                }
            }
            if (errNo == n) {
                break;
            }
            // n2 counts the rows skipped, so on a match it equals the matched row's index. Running
            // past the end sets it to -1.
            n2++;
        }
        if (n2 >= 0) {
            final ErrorListItem       item2 = this.items.get(n2);
            final ErrorOccurrenceInfo b2    = item2.occurrence;
            if (b2 != null) {
                final ArrayList<SubErrorCount> sub = b2.subErrors;
                // Only occurrences that have a sub error list can toggle.
                if (sub != null) {
                    final boolean wasExpanded = item2.isExpanded;
                    item2.isExpanded = !wasExpanded;
                    final ItemTree notifier = this;
                    if (wasExpanded) {
                        final int size2 = sub.size();
                        for (int k = 0; k < size2; ++k) {
                            // Collapsing removes as many rows after the occurrence as it has sub
                            // errors, which relies on those rows being its sub rows.
                            this.items.remove(n2 + 1);
                        }
                        notifier.notifyItemRangeRemoved(n2 + 1, b2.subErrors.size());
                    }
                    else {
                        final int size1 = sub.size();
                        for (int j = 0; j < size1; ++j) {
                            final ArrayList<ErrorListItem> items2 = this.items;
                            final ErrorGroup               a      = item2.group;
                            final SubErrorCount sub2 = (SubErrorCount) b2.subErrors.get(j);
                            final int n3 = n2 + 1 + j;
                            final boolean b3 = j == 0;
                            // Inserted rows take positions n2+1 onwards. The first is flagged
                            // first, and the one at the last index of subErrors is flagged last.
                            items2.add(n3, new ErrorListItem(a, b2, sub2, b3, j == CollectionsKt.getIndices(b2.subErrors).getLast(), false));
                        }
                        notifier.notifyItemRangeInserted(n2 + 1, b2.subErrors.size());
                    }
                    // The occurrence row is last only if it ends its group and is now collapsed.
                    // For example, a group's final occurrence becomes last on collapsing and stops
                    // being last on expanding. notifyItemChanged then redraws it.
                    this.items.get(n2).isLast = (b2 == CollectionUtils.last(this.items.get(n2).group.entries) && wasExpanded);
                    this.notifyItemChanged(n2);
                }
            }
        }
    }
}

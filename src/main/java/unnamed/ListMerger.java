/*
 * merge walks errorEntries, then opEvents, putting each occurrence into an ErrorGroup found by a
 * linear search on header.key and creating the group the first time it is needed. Mapped entries
 * take their header from mapList when it holds a ColorEntry with the same key, and otherwise a
 * "Type: n" header. Unmapped entries share one "Unmapped" group and OP events share one
 * "OP-events" group. The result holds the groups in creation order, each with the sort index used
 * for later ordering.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sorts the error occurrences of a log analysis into ErrorGroups by error type, with the
 * types' names and colours from the event-text mapping.
 */
public final class ListMerger {
    private ListMerger() {
    }

    /**
     * Groups entries by header id, in order of first appearance; no sorting happens here. Mapped
     * entries use errType, with null becoming -1. Unmapped entries share id -1 and OP events share
     * id -2. errorEntries and opEvents must be non-null; mapList may be null.
     */
    public static ArrayList merge(List errorEntries, List opEvents, List mapList) {
        // getClass() on each list makes a null argument fail here with NullPointerException rather
        // than partway through; mapList is not checked.
        errorEntries.getClass();
        opEvents.getClass();
        ArrayList groups = new ArrayList();
        // Each element is cast to ErrorOccurrenceInfo, so any other element type throws
        // ClassCastException.
        for (Object entryObj : errorEntries) {
            ErrorOccurrenceInfo entry = (ErrorOccurrenceInfo) entryObj;
            ErrItem error = entry.error;
            boolean isMapped = error.isMapped;
            if (isMapped) {
                Integer errType = error.errType;
                // Example: errType 12 gives code 12; a null errType gives -1.
                int code = -1;
                if (errType != null) {
                    code = errType.intValue();
                }
                // Each entry rescans the group list, so the cost is entries times groups. Groups
                // match on id alone, so a mapped entry with code -1 joins an existing Unmapped
                // group, and an unmapped entry joins an existing "Type: ?" group.
                Iterator iterator1 = groups.iterator();
                Object match = null;
                while (true) {
                    boolean hasNext1 = iterator1.hasNext();
                    if (hasNext1) {
                        Object element1 = iterator1.next();
                        ErrorGroup group1 = (ErrorGroup) element1;
                        int groupId1 = group1.header.key;
                        boolean isTarget = (groupId1 == code);
                        // The first group with a matching id wins; groups are created only when
                        // none matches, so each id has at most one group.
                        if (isTarget) {
                            match = element1;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ErrorGroup mappedGroup = (ErrorGroup) match;
                boolean hasMappedGroup = (mappedGroup != null);
                if (hasMappedGroup) {
                    // Once a group exists, its header and sort index never change; later entries
                    // are only added to it.
                    mappedGroup.add(entry);
                } else {
                    // When no group exists yet, the header comes from mapList if it has an entry
                    // with this id, and that id also becomes the sort index.
                    boolean hasMetaList = (mapList != null);
                    if (hasMetaList) {
                        Object metaMatch = null;
                        // mapList is searched only when a new group is needed, so each distinct
                        // code is looked up at most once, and only the first ColorEntry with a
                        // matching key is used.
                        for (Object metaObj : mapList) {
                            ColorEntry meta = (ColorEntry) metaObj;
                            int metaId = meta.key;
                            boolean isTarget = (metaId == code);
                            if (isTarget) {
                                metaMatch = metaObj;
                                break;
                            }
                        }
                        ColorEntry metaEntry = (ColorEntry) metaMatch;
                        boolean hasMeta = (metaEntry != null);
                        if (hasMeta) {
                            int colorId = metaEntry.key;
                            // Example: a ColorEntry with key 5 gives a group with sort index 5, so
                            // mapped keys below 1000 come before the fixed 1000, 1001 and 1002
                            // indices in an ascending sort.
                            int sortIndex = colorId;
                            ErrorGroup newGroup = new ErrorGroup(metaEntry, sortIndex);
                            newGroup.add(entry);
                            groups.add(newGroup);
                            // Skips the default group below, because a new group was already
                            // added.
                            continue;
                        }
                    }
                    int codeCopy = code;
                    // Negative codes, including -1 from a null errType, are shown as "Type: ?".
                    String codeStr = (codeCopy >= 0) ? String.valueOf(code) : "?";
                    String title = "Type: ".concat(codeStr);
                    // Default headers use the same colour value as the Unmapped group.
                    ColorEntry defaultEntry = new ColorEntry(code, title, 0x7F7F7F);
                    // Fixed sort indexes: 1000 for unknown types, 1001 for Unmapped, 1002 for
                    // OP-events.
                    int newSortIndex = 1000;
                    ErrorGroup defaultGroup = new ErrorGroup(defaultEntry, newSortIndex);
                    defaultGroup.add(entry);
                    groups.add(defaultGroup);
                }
            } else {
                // Despite its name, this variable holds the Unmapped group's id, -1; its sort
                // index is the 1001 set below.
                int sortIndexUnmapped = -1;
                Iterator iterator2 = groups.iterator();
                Object matchUnmapped = null;
                while (true) {
                    boolean hasNext2 = iterator2.hasNext();
                    if (hasNext2) {
                        Object element2 = iterator2.next();
                        ErrorGroup group2 = (ErrorGroup) element2;
                        int headerId1 = group2.header.key;
                        boolean isUnmapped = headerId1 == sortIndexUnmapped;
                        if (isUnmapped) {
                            matchUnmapped = element2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ErrorGroup unmappedGroup = (ErrorGroup) matchUnmapped;
                boolean hasUnmapped = (unmappedGroup != null);
                if (hasUnmapped) {
                    unmappedGroup.add(entry);
                } else {
                    // Created at most once. Mapped entries with code -1 also match id -1, so
                    // whichever reaches -1 first decides whether the header reads "Unmapped",
                    // comes from mapList or reads "Type: ?".
                    ColorEntry unmappedEntry = new ColorEntry(sortIndexUnmapped, "Unmapped", 0x7F7F7F);
                    int sortIndex2 = 1001;
                    ErrorGroup newUnmapped = new ErrorGroup(unmappedEntry, sortIndex2);
                    newUnmapped.add(entry);
                    groups.add(newUnmapped);
                }
            }
        }

        // OP events skip the type lookup and all go into one group with id -2, created on first
        // use.
        for (ErrorOccurrenceInfo opEvent : (List<ErrorOccurrenceInfo>) opEvents) {
            // As above, this is the group id -2; the sort index is the 1002 set below.
            int sortIndexOpEvent = -2;
            // A mapped entry whose errType is -2 would already have made a group with id -2, and
            // the OP events would then join that group.
            Iterator iterator3 = groups.iterator();
            Object matchOpEvent = null;
            while (true) {
                boolean hasNext3 = iterator3.hasNext();
                if (hasNext3) {
                    Object element3 = iterator3.next();
                    ErrorGroup group3 = (ErrorGroup) element3;
                    int headerId2 = group3.header.key;
                    boolean isOpEvent = headerId2 == sortIndexOpEvent;
                    if (isOpEvent) {
                        matchOpEvent = element3;
                        break;
                    }
                } else {
                    break;
                }
            }
            ErrorGroup opEventGroup = (ErrorGroup) matchOpEvent;
            boolean hasOpEventGroup = (opEventGroup != null);
            if (hasOpEventGroup) {
                opEventGroup.add(opEvent);
            } else {
                // The OP-events header uses a different colour value from the grey groups.
                ColorEntry opEventEntry = new ColorEntry(sortIndexOpEvent, "OP-events", 0xFFFFFF);
                int sortIndex3 = 1002;
                ErrorGroup newOpEventGroup = new ErrorGroup(opEventEntry, sortIndex3);
                newOpEventGroup.add(opEvent);
                groups.add(newOpEventGroup);
            }
        }
        // Groups are returned unsorted, in first-seen order; when both lists are empty the result
        // is an empty list.
        return groups;
    }
}

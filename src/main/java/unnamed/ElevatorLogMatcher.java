/*
 * The test reads a header from the first list in supportingFilesData and passes it, with
 * listIndex, to AppUtils.isHeaderVersionAtMost. When that call returns true, the entry counts as
 * matched outright. Otherwise it looks up the item at itemIndex in values and matches only when
 * that item is a ListSlots whose value differs from the expected value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Predicate over a DataContext that yields true when the entry should count as matched.
 */
public final class ElevatorLogMatcher extends Lambda implements Function1 {
    public final int itemIndex;
    public final int listIndex;
    public final int value;

    public ElevatorLogMatcher(int i, int i2, int i3) {
        super(1);
        this.listIndex = i;
        this.value = i2;
        this.itemIndex = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        DataContext simLoadStatusCache = (DataContext) obj;
        // getClass on the argument makes a null DataContext fail here with a NullPointerException.
        simLoadStatusCache.getClass();
        ListSlots listSlots = null;
        List list = simLoadStatusCache.supportingFilesData;
        boolean matched;
        // A null supportingFilesData passes a null header to the version check.
        if (!AppUtils.isHeaderVersionAtMost(this.listIndex, list != null ? (List) CollectionUtils.firstOrNull(list) : null)) {
            List values = simLoadStatusCache.values;
            Item item = values != null ? (Item) CollectionUtils.getOrNull(this.itemIndex, values) : null;
            if (item instanceof ListSlots) {
                listSlots = (ListSlots) item;
            }
            // A null values list, or an item that is not a ListSlots, gives false. With value 2, a
            // slot value of 5 matches and a slot value of 2 does not.
            matched = listSlots != null && listSlots.value != this.value;
        } else {
            matched = true;
        }
        return Boolean.valueOf(matched);
    }
}

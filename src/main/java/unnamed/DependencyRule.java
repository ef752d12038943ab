/*
 * Each rule is a one-argument function from DataContext to Boolean, and its branch is chosen by
 * kind when it is invoked. Depending on kind, index is a node index, a value index or a button
 * number. Values are read through valueAt, which gives null for a missing list, an index out of
 * range, or an item that is not ListSlots. Every kind other than 0 and 7 falls to the switch rule,
 * so kind 2 and any unlisted kind behave the same.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Visibility rule of a settings row over the page's DataContext; true hides the row. kind 0: node
 * index is not in the node list (the first supporting file), as ElevatorLogMatcher checks it;
 * kind 2: the switch at value index is missing or off; kind 7: button index is not among the
 * configured buttons (value 3, the number of buttons).
 */
public final class DependencyRule extends Lambda implements Function1 {
    /** Value index of the number of buttons on a buttons page. */
    public static final int BUTTON_COUNT_INDEX = 3;

    public final int index;
    public final int kind;

    public DependencyRule(int index, int kind) {
        // Declares arity 1 to the Kotlin Lambda base.
        super(1);
        this.index = index;
        this.kind = kind;
    }

    private static Integer valueAt(List values, int index) {
        if (values == null || index < 0 || index >= values.size()) {
            return null;
        }
        Object item = values.get(index);
        return item instanceof ListSlots ? Integer.valueOf(((ListSlots) item).value) : null;
    }

    @Override
    public final Object invoke(Object input) {
        DataContext context = (DataContext) input;
        switch (kind) {
            case 0: {
                List files = context.supportingFilesData;
                // A missing or empty supporting-file list passes null nodes to the version check.
                List nodes = files != null && !files.isEmpty() ? (List) files.get(0) : null;
                return Boolean.valueOf(AppUtils.isHeaderVersionAtMost(index, nodes));
            }
            case 7: {
                Integer count = valueAt(context.values, BUTTON_COUNT_INDEX);
                // A missing count never hides a row. With 4 buttons configured, indexes 4 and
                // above are hidden and 0 to 3 are shown.
                return Boolean.valueOf(count != null && index >= count.intValue());
            }
            default: {
                Integer value = valueAt(context.values, index);
                // A missing value hides the row just as 0 does, so a page without the switch shows
                // none of the rows that depend on it.
                return Boolean.valueOf(value == null || value.intValue() == 0);
            }
        }
    }
}

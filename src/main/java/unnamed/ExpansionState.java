/*
 * Holds the set of expanded error numbers. Duplicates collapse and no order is kept.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Which error occurrences of an ItemTree list are shown expanded (their sub errors listed), by
 * the occurrence's error number; kept so a rebuilt list (ItemTree.buildItems) opens the same rows.
 */
public final class ExpansionState {
    public final Set<Integer> expandedIds = new HashSet<>();
}

/*
 * Pairs a node's current record with its earlier ones and a flag saying whether the group is open.
 */
package unnamed;

import java.util.List;

/**
 * A group of the programming history list (HistoryAdapter): a node's current record (session)
 * and its earlier records (items, HistoryItem, newest first), shown below it while expanded.
 */
public final class HistoryGroup {
    public final Session2 session;
    public final List items;
    /**
     * Starts false, so every group starts collapsed.
     */
    public boolean expanded;

    public HistoryGroup(Session2 session, List items) {
        this.session = session;
        this.items = items;
    }
}

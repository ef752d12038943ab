/*
 * A process-wide static slot for the decoded node data, null until assigned.
 */
package unnamed;

/** The node data decoded once per process (SettingsCatalog.findMatchingNode). */
public final class NodesInfoCache {
    public static NodesInfo nodesInfo;

    private NodesInfoCache() {
    }
}

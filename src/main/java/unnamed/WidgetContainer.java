/*
 * Each chain array starts with room for four entries; the counts, which start at 0, say how many
 * slots are in use.
 */
package unnamed;

/** The widget holding the others, with the chains found in it per orientation. */
public class WidgetContainer extends Widget {
    public ChainInfo[] horizontalChains = new ChainInfo[4];
    public ChainInfo[] verticalChains = new ChainInfo[4];
    public int horizontalChainCount;
    public int verticalChainCount;
}

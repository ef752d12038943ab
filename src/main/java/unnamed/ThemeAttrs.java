package unnamed;

// Attribute id arrays used for styled attribute lookups.
public abstract class ThemeAttrs {
    /**
     * Lookup results are read by index, so keep this order.
     */
    public static final int[] themeAttrs = {
        2130903374, 2130903375, 2130903376, 2130903377, 2130903378
    };
    public static final int[] colorAttrs = {
        2130904122
    };
}

/*
 * Bundles one parameter page's file path, least size, descriptors, edit rows, codec and rules as
 * final fields. At construction it copies each row's descriptor into the row by the row's
 * dataIndex. The masked constructors put null or a new PayloadEncoder in place of left-out
 * arguments and then delegate to the full constructor, so the row setup always runs exactly once.
 */
package unnamed;

import java.util.List;

/**
 * A settings page (parameter group declaration): the file it is stored in, the file's least size
 * in bytes, optional link buttons at the top, one descriptor per value of the file, the rows that
 * edit them, the codec between bytes and values and the rules between values.
 */
public final class SettingsPage {
    public static final ParameterGroupDeclarationCompanion Companion = new ParameterGroupDeclarationCompanion();
    public final NodeInfo path;
    public final int minSize;
    public final List topButtons;
    public final List settings;
    public final List fields;
    public final Codec codec;
    public final List rules;

    /**
     * The lists are stored as given, not copied. A null fields or settings list skips the row
     * setup.
     */
    public SettingsPage(NodeInfo path, int minSize, List topButtons, List settings, List fields, Codec codec, List rules) {
        this.path = path;
        this.minSize = minSize;
        this.topButtons = topButtons;
        this.settings = settings;
        this.fields = fields;
        this.codec = codec;
        this.rules = rules;
        // Each row takes the limits, default and type of the value it edits.
        if (fields != null && settings != null) {
            for (Object field : fields) {
                Integer dataIndex = ((ParameterEditConfig) field).dataIndex;
                // A row whose dataIndex is null, or not below settings.size(), keeps its own
                // config. With three descriptors, index 2 is applied and index 3 is skipped
                // without error.
                if (dataIndex != null && dataIndex.intValue() < settings.size()) {
                    ((ParameterEditConfig) field).applyConfig((ParameterDescriptor) settings.get(dataIndex.intValue()));
                }
            }
        }
    }

    /**
     * A set bit in mask leaves the matching argument out: 4 topButtons (null), 32 codec (the plain
     * PayloadEncoder), 64 rules (null).
     */
    public SettingsPage(NodeInfo path, int minSize, List topButtons, List settings, List fields, Codec codec, List rules, int mask) {
        // Example: mask 36 (4 | 32) drops topButtons and puts a new PayloadEncoder in place of
        // codec, while rules are kept. Other bits of mask are ignored.
        this(path, minSize, (mask & 4) != 0 ? null : topButtons, settings, fields,
                (mask & 32) != 0 ? new PayloadEncoder() : codec, (mask & 64) != 0 ? null : rules);
    }

    /** A page of the plain codec with rules; mask as above. */
    public SettingsPage(NodeInfo path, int minSize, List topButtons, List settings, List fields, List rules, int mask) {
        // Only bit 4 is read here. rules always pass through unchanged.
        this(path, minSize, (mask & 4) != 0 ? null : topButtons, settings, fields, new PayloadEncoder(), rules);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsPage)) {
            return false;
        }
        SettingsPage page = (SettingsPage) other;
        // codec is not compared, so pages that differ only in codec are equal. topButtons and
        // rules use Objects.equals because the masks can make them null.
        return path.equals(page.path) && minSize == page.minSize && java.util.Objects.equals(topButtons, page.topButtons)
                && settings.equals(page.settings) && fields.equals(page.fields) && java.util.Objects.equals(rules, page.rules);
    }

    @Override
    public int hashCode() {
        // Leaves codec out, as equals does, so equal pages hash alike.
        return java.util.Objects.hash(path, minSize, topButtons, settings, fields, rules);
    }

    @Override
    public String toString() {
        return "ParameterGroupDeclaration(path=" + path + ", minSize=" + minSize + ", settings=" + settings.size() + ", fields=" + fields.size() + ")";
    }
}

/*
 * Holds this build's fixed settings: the product line, brand and variant, one unmodifiable list of
 * controller model codes shared under many field names, empty built-in entry lists, and colour
 * resource ids for the connection views. Every list alias refers to the same list object, so
 * changing deviceNames changes what all of them return. The lists cannot be modified, so callers
 * that try to add or remove entries get an UnsupportedOperationException. Other code branches on
 * these constants; AppSwitchTask, for example, compares variant before it removes a saved device.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import se.dorrizo.R;

/**
 * What this build of the app is made for: the service variant for Cibes lifts. Its main
 * controllers are the CiCon ("CIC1") and the PLC Bella ("CIBL"); lists whose first entry is read
 * start with the CiCon. Also the colours of the connection views.
 */
public final class AppConfig {
    /**
     * MAIN_PRODUCT_LINE and mode below refer to this same value, so changing it here changes all
     * three.
     */
    public static final ProductLine productLine = ProductLine.Cibes;
    public static final ProductLine MAIN_PRODUCT_LINE = productLine;
    /** The product line whose board names apply when a lift is identified. */
    public static final ProductLine mode = productLine;
    /**
     * The brand is set on its own and does not follow productLine.
     */
    public static final Brand brand = Brand.Cibes;
    public static final AppVariant variant = AppVariant.DorrizoService;
    /** The app's label, used with the app version when asking for updates. */
    public static final String label = "Cibes";

    /** Model codes of the main controllers this app serves, CiCon first. */
    public static final List<String> deviceNames = Collections.unmodifiableList(java.util.Arrays.asList("CIC1", "CIBL"));
    /**
     * Each alias below is the same list object as deviceNames, not a copy, so its first entry is
     * also "CIC1".
     */
    public static final List<String> names = deviceNames;
    public static final List<String> codes = deviceNames;
    public static final List<String> productCodes = deviceNames;
    public static final List<String> deviceModels = deviceNames;
    public static final List<String> deviceType = deviceNames;
    public static final List<String> value = deviceNames;
    /** A device with one of these models is a supported lift controller. */
    public static final List<String> allowedDevices = deviceNames;
    /** Control systems a lift can be registered with; the first is the default. */
    public static final List<String> supportedControlSystems = deviceNames;
    /**
     * Alias of deviceNames, with the same two entries in the same order.
     */
    public static final List<String> controlSystems = deviceNames;
    /** The controller that asks to be restarted after its program was installed. */
    public static final List<String> unsupportedDevices = deviceNames;
    /** Controllers whose event log goes to the main event log view. */
    public static final List<String> supportedHsops = deviceNames;
    /** Controllers whose log files and exports this app opens. */
    public static final List<String> supportedTypes = deviceNames;
    /** Two-letter product family of the node software this app installs. */
    public static final List<String> allowedTypes = Collections.singletonList("CI");

    /** No built-in entries: these are read only to set up the configuration. */
    public static final List items = Collections.emptyList();
    /**
     * Same immutable empty list as items, so reads see size 0 and any add throws.
     */
    public static final List defaults = Collections.emptyList();
    public static final List logTabs = Collections.emptyList();
    public static final List entries = Collections.emptyList();

    /**
     * The first pair of text and background colours is separate from the nonBt pair below, so a
     * view can show either state.
     */
    public static final int textColor = R.color.text_inverse;
    public static final int backgroundColor = R.color.widget_blue;
    public static final int nonBtTextColor = R.color.text_primary;
    public static final int nonBtBackgroundColor = R.color.light_grey;
    /**
     * Progress bar colours: the unfilled part uses the line grey and the filled part the inverse
     * text colour.
     */
    public static final int barEmptyColor = R.color.line_grey;
    public static final int barFilledColor = R.color.text_inverse;
    /**
     * Pressed and normal surface colours for touch feedback.
     */
    public static final int pressedColor = R.color.surface_highlight;
    public static final int normalColor = R.color.surface;

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private AppConfig() {
    }

    /** Built-in settings per node type; this build has none, so defaults apply. */
    public static List getConfigs() {
        // Returns the immutable empty list, so callers iterate nothing and cannot add entries.
        return Collections.emptyList();
    }
}

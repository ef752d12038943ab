package unnamed;

public abstract class Constants
{
    /**
     * Always 0.
     */
    public static final int DEFAULT_VALUE;

    /** Values per motor door in the CiMot files with feature 39: three per setting, six settings. */
    public static final int doorBlockSize = 18;

    /** The side a motor door opens to. */
    public static final java.util.List<String> doorSides = java.util.Collections.unmodifiableList(java.util.Arrays.asList("Left", "Right"));

    /**
     * Node types (last two characters of the model) whose software versions should match:
     * power unit (CiLow), control unit (CiCon) and display unit (CiDis); a display counts only as
     * the one paired with the CINK (AppUtils.hasConsistentRows).
     */
    public static final java.util.List<String> firmwareSuffixes = java.util.Collections.unmodifiableList(java.util.Arrays.asList("NK", "C1", "DP"));

    /** The names of the firmwareSuffixes nodes for the product line, in that order (IssueAdapter's hint). */
    public static final java.util.ArrayList sameVersionNames = new java.util.ArrayList<>(java.util.Arrays.asList(
            AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0),
            AppUtils2.describeDeviceModel("CIC1", (byte) 0, (byte) 0),
            AppUtils2.describeDeviceModel("CIDP", (byte) 0, (byte) 0)));
    /** MessagesView's name for sameVersionNames. */
    public static final java.util.ArrayList sameVersionNodes = sameVersionNames;

    /**
     * Value formats of the display page "/cibes/display" (AppUtils.buildDisplayConfig), in file
     * order: 0-7 the floor names (two characters each), 8-10 the shaft display's text,
     * alternative text and background colours, 11 the alternative floor (0 = none, 1-8),
     * 12 roll cabin and 13 roll shaft (0 opposite, 1 same), 14-16 the cabin display's colours,
     * 17-22 the switches upper text, lower text, upside down of the shaft then the cabin display,
     * packed as bits 0-5 of one byte (23-24 are the byte's unused bits 6-7).
     */
    public static final java.util.List<ParameterDescriptor> displayDefaults = java.util.Collections.unmodifiableList(displayFormats());

    private static java.util.List<ParameterDescriptor> displayFormats() {
        java.util.ArrayList<ParameterDescriptor> formats = new java.util.ArrayList<>();
        for (int floor = 0; floor < 8; floor++) {
            formats.add(FieldFactory.stringDescriptor(ParameterDescriptor.Companion, 2, null, 0));
        }
        int white = android.graphics.Color.rgb(255, 255, 255);
        int yellow = android.graphics.Color.rgb(204, 204, 34);
        int black = android.graphics.Color.rgb(0, 0, 0);
        formats.add(FieldFactory.ofColor(white));
        formats.add(FieldFactory.ofColor(yellow));
        formats.add(FieldFactory.ofColor(black));
        formats.add(new ParameterDescriptor(ParameterType.UINT8, 0, 8, 0, null, null, null, null, null, null, null, 2032));
        formats.add(new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, null, null, 2032));
        formats.add(new ParameterDescriptor(ParameterType.UINT8, 0, 1, 0, null, null, null, null, null, null, null, 2032));
        formats.add(FieldFactory.ofColor(white));
        formats.add(FieldFactory.ofColor(yellow));
        formats.add(FieldFactory.ofColor(black));
        for (int bit = 0; bit < 8; bit++) {
            formats.add(new ParameterDescriptor(ParameterType.BOOL, 0, 1, 0, null, null, null, null, null, null, null, 2032));
        }
        return formats;
    }
    
    static {
        DEFAULT_VALUE = 0;
        // Reading this field makes MemoryConstants initialize with this class.
        int flags = MemoryConstants.NO_CACHE;
    }
}

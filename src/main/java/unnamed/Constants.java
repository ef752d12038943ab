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
    
    static {
        DEFAULT_VALUE = 0;
        // Reading this field makes MemoryConstants initialize with this class.
        int flags = MemoryConstants.NO_CACHE;
    }
}

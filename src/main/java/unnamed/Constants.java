package unnamed;

public abstract class Constants
{
    /**
     * Always 0.
     */
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
        // Reading this field makes MemoryConstants initialize with this class.
        int flags = MemoryConstants.NO_CACHE;
    }
}

/*
 * Holds the channel default buffer size, read once at class load through Preconditions2.systemProp
 * with 64, 1 and 2147483646.
 */
package unnamed;

public final class DefaultBufferHolder {
    public static final DefaultBufferHolder INSTANCE = new DefaultBufferHolder();
    public static final int DEFAULT_BUFFER;

    static {
        DEFAULT_BUFFER = (int) Preconditions2.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
    }
}

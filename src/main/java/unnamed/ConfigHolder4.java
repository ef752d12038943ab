/*
 * Holds one UriBufferCache, fixed at construction.
 */
package unnamed;

public final class ConfigHolder4 {

    public ConfigHolder4(final UriBufferCache config) {
        this.config = config;
    }

    public final UriBufferCache config;

}

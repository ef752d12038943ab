/*
 * Holds one Config in a public final field, fixed at construction.
 */
package unnamed;

public final class ConfigHolder2 {
    public final Config config;

    public ConfigHolder2(Config config) {
        this.config = config;
    }
}

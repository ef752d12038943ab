package unnamed;

/**
 * Config holder carrying a single ConfigType value.
 */
public final class ConfigHolder extends BaseConfig {
    
    public ConfigType config;
}

/*
 * Abstract settings base that calls its parent constructor with null and zero and exposes a
 * constant set to zero.
 */
package unnamed;

public abstract class BaseSettings extends AbstractSettings implements SettingsContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseSettings() {
        super(null, 0);
    }
}

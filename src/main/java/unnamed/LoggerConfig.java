/*
 * Base logging configuration whose defaults return shared formatter and config constants and whose
 * log method discards everything.
 */
package unnamed;

import java.util.logging.Level;

public abstract class LoggerConfig {
    public AppUtils getFormatter() {
        return FormatterDefaults.DEFAULT;
    }

    public ComparatorHolder getConfig() {
        return ComparatorHolder.DEFAULT;
    }

    public void log(String str, Level level, boolean isSystemOut) {
    }
}

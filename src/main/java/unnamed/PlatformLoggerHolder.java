/*
 * Chooses a logging platform once, when the class is initialized. It prefers the bundled platform,
 * and if that class cannot be loaded it tries the first three candidate class names by reflection.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public abstract class PlatformLoggerHolder {
    public static final LoggingPlatform platform;

    static {
        LoggingPlatform javaVersion;
        try {
            javaVersion = BundledPlatform.INSTANCE;
        } catch (NoClassDefFoundError e) {
            javaVersion = null;
        }
        if (javaVersion == null) {
            StringBuilder result = new StringBuilder();
            int i = 0;
            while (true) {
                if (i >= 3) {
                    // If all three candidates fail, the exception is thrown from the static
                    // initializer, so the class cannot be initialized.
                    throw new IllegalStateException(result.insert(0, "No logging platforms found:").toString());
                }
                String str = LoggingPlatform.CANDIDATES[i];
                try {
                    // Each candidate needs a public no-argument constructor. The first one that
                    // constructs successfully is used.
                    javaVersion = (LoggingPlatform) Class.forName(str).getConstructor(new Class[0]).newInstance(new Object[0]);
                    break;
                } catch (Throwable th) {
                    // Records why each candidate failed. For an InvocationTargetException it
                    // records the exception thrown inside the constructor.
                    result.append('\n');
                    result.append(str);
                    result.append(": ");
                    if (th instanceof InvocationTargetException) {
                        th = th.getCause();
                    }
                    result.append(th);
                    i++;
                }
            }
        }
        platform = javaVersion;
    }
}

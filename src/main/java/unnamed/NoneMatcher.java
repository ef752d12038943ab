/*
 * Singleton MathUtils subclass that only overrides toString with a fixed label.
 */
package unnamed;

public final class NoneMatcher extends MathUtils {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}

/*
 * Holds the one shared SharedInstance; it adds no behavior beyond SingletonBase.
 */
package unnamed;

public final class SharedInstance extends SingletonBase {
    public static final SharedInstance INSTANCE = new SharedInstance();
}

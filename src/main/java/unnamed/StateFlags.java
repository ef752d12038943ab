/*
 * Bundles three mutable flags and a level as public fields, with no behaviour.
 */
package unnamed;

public final class StateFlags {
    public boolean enabled;
    public int level;
    public boolean locked;
    public boolean visible;
}

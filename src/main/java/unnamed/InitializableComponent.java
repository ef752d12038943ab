/*
 * Gives components registered with a ComponentRegistry a one-shot initialized flag. Construction
 * increments the registry's componentCount, and initialize() increments its initializedCount and
 * sets the flag unless the subclass defers it. A second call once the flag is set fails, and
 * requireInitialized() reports an illegal state until the flag is set.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(ComponentRegistry context) {
        super(context);
        ((ComponentRegistry) host).componentCount++;
    }

    public final void requireInitialized() {
        if (initialized) {
            return;
        }
        Failures.illegalState("Not initialized");
    }

    public final void initialize() {
        if (!initialized) {
            // Counts and marks the component only when the subclass does not defer it.
            if (!isInitializationDeferred()) {
                ((ComponentRegistry) host).initializedCount.incrementAndGet();
                initialized = true;
            }
            return;
        }
        Failures.illegalState("Can't initialize twice");
    }

    public abstract boolean isInitializationDeferred();
}

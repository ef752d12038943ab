/*
 * Holds an owner's saved-state bookkeeping and hooks it into the owner's lifecycle once.
 * attachRestorer may run only while the owner's lifecycle state is still INITIALIZED, and only
 * once. It runs the registry, adds a RestartObserver and marks the instance attached. A call at
 * the wrong stage, or a second call, only reports an error and changes nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {

    public final SavedStateOwner owner;
    public final ActionDispatcher registry;
    public final ConfigValueSource buffer;
    public final LinkedHashMap entries;
    /**
     * Starts true, so restoring is allowed unless it is switched off later.
     */
    public boolean restoreEnabled;
    public boolean attached;
    public Bundle savedState;
    public boolean restored;

    public SavedStateRestarter(SavedStateOwner lifecycleOwner,ActionDispatcher registry) {
        this.owner = lifecycleOwner;
        this.registry = registry;
        this.buffer = new ConfigValueSource(6);
        this.entries = new LinkedHashMap();
        this.restoreEnabled = true;
    }

    public final void attachRestorer(){
        if (this.owner.getLifecycle().state != TimeValue.INITIALIZED) {
            Errors.report("Restarter must be created only during owner's initialization stage");
        } else {
            if (!this.attached){

                this.registry.run();


                this.owner.getLifecycle().addObserver(new RestartObserver(this));

                this.attached = true;
            } else {
                Errors.report("SavedStateRegistry was already attached.");
            }
        }
    }

}

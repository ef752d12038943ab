/*
 * Gathers saved-state bundles from a set of handles into one bundle, and merges state restored
 * from the registry with any still pending. restoreState merges only once until the next
 * saveState, which clears restored so that a later restore reads the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateController implements StateSaver {
    
    public boolean restored;
    public Bundle pendingState;
    public final SavedStateRegistry registry;
    public final LazyValue handlesProvider;
    
    @Override
    public final Bundle saveState() {
        Pair[] emptyPairs = new Pair[0];
        Bundle result = ChallengeDialogs.bundleOf(Arrays.copyOf(emptyPairs, 0));
        
        Bundle pending = this.pendingState;
        if (pending != null) {
            // Pending state goes in first, so a handle that saves under the same key overwrites
            // it.
            result.putAll(pending);
        }
        
        for (Map.Entry entry : (Set<Map.Entry>) ((HandleMap)this.handlesProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            HandleEntry handleEntry = (HandleEntry) entry.getValue();
            
            BundleProvider saver = (BundleProvider)handleEntry.handle.provider;
            Bundle data = saver.toBundle();
            
            // Handles with nothing to save add no entry.
            if (!data.isEmpty()) {
                result.putBundle(key, data);
            }
        }
        
        this.restored = false;
        return result;
    }
    
    public final void restoreState() {
        if (!this.restored) {
            Bundle existing = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Pair[] emptyPairs = new Pair[0];
            Bundle restored = ChallengeDialogs.bundleOf(Arrays.copyOf(emptyPairs, 0));
            
            Bundle pending = this.pendingState;
            if (pending != null) {
                // Pending entries are copied before the registry's, so the registry's value wins
                // when both hold a key.
                restored.putAll(pending);
            }
            
            if (existing != null) {
                restored.putAll(existing);
            }
            
            this.pendingState = restored;
            this.restored = true;
            
            HandleMap handleMap = (HandleMap)this.handlesProvider.getValue();
        }
    }
    
    public SavedStateController(SavedStateRegistry registry, LifecycleOwner owner) {
        this.registry = registry;
        
        ActionDispatcher lazyInitializer = new ActionDispatcher(26, owner);
        // The handle map comes from a LazyValue built around an initializer that holds the owner.
        this.handlesProvider = new LazyValue(lazyInitializer);
    }
}

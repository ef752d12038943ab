/*
 * Lazily builds a lifecycle tracker and a saved-state controller for a fragment-backed owner the
 * first time a getter needs them, then exposes them along with the view model store. Each getter
 * except getDefaultExtras calls ensureInitialized first. handleLifecycleEvent does not, so it
 * relies on an earlier getter call. getDefaultExtras builds creation extras from the fragment's
 * application, the fragment, this owner and the fragment's arguments.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class FragmentLifecycleOwner implements ModelStoreOwner, SavedStateOwner, LifecycleHolder {
    public final Fragment fragment;
    public final ModelStore viewModelStore;
    public final RestoreCallback restoreCallback;
    public LifecycleTracker lifecycleRegistry = null;
    public RegistryHolder savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ModelStore viewModelStore, RestoreCallback restoreCallback) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.restoreCallback = restoreCallback;
    }

    @Override
    public final ModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }

    @Override
    public final LifecycleTracker getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    public final void handleLifecycleEvent(LifecycleEvent event) {
        this.lifecycleRegistry.handleEvent(event);
    }

    public final void ensureInitialized() {
        // A null tracker marks the first call. The tracker is created before the controller, which
        // receives this owner, and performAttach runs before restoreCallback, so the callback runs
        // once.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
            SavedStateController savedStateController = new SavedStateController(this, new ActionDispatcher(27, this));
            this.savedStateController = new RegistryHolder(savedStateController, 19);
            savedStateController.performAttach();
            this.restoreCallback.run();
        }
    }

    @Override
    public final RegistryHolder getSavedStateRegistry() {
        ensureInitialized();
        return (RegistryHolder) this.savedStateController.registry;
    }

    @Override
    public final MutableExtras getDefaultExtras() {
        Application application;
        Fragment fragment = this.fragment;
        Context appContext = fragment.requireContext().getApplicationContext();
        while (true) {
            // Walks base contexts until an Application is found. Application is itself a
            // ContextWrapper, so the wrapper test comes first, and any non-wrapper ends the search
            // with null.
            if (!(appContext instanceof ContextWrapper)) {
                application = null;
                break;
            } else if (appContext instanceof Application) {
                application = (Application) appContext;
                break;
            } else {
                appContext = ((ContextWrapper) appContext).getBaseContext();
            }
        }
        MutableExtras mutableExtras = new MutableExtras();
        Map map = mutableExtras.map;
        // The application and arguments keys are added only when present.
        if (application != null) {
            map.put(AppKeys.APPLICATION_KEY, application);
        }
        map.put(ExtraKeys.VIEW_MODEL_KEY, fragment);
        map.put(ExtraKeys.SAVED_STATE_KEY, this);
        Bundle arguments = fragment.arguments;
        if (arguments != null) {
            map.put(ExtraKeys.DEFAULT_ARGS_KEY, arguments);
        }
        return mutableExtras;
    }
}

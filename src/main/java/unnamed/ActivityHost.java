/*
 * Wraps one TransparentBaseActivity so it can serve several host interfaces. Each lookup (state
 * store, transition method, saved-state registry, view by id, window state) forwards to that
 * activity.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityHost extends Uploader implements LifecycleOwner, Range, FragmentOps2Impl, WindowOwner {
    /**
     * host, activity and context all refer to the same activity passed to the constructor.
     */
    public final TransparentBaseActivity host;
    public final TransparentBaseActivity activity;
    public final TransparentBaseActivity context;
    public final Handler handler;
    public final CallbackRegistry callbackRegistry;

    public ActivityHost(TransparentBaseActivity transparentBaseActivity) {
        this.host = transparentBaseActivity;
        // The no-argument Handler binds to the looper of the thread that runs this constructor, so
        // it must be built on a looper thread.
        Handler newHandler = new Handler();
        this.activity = transparentBaseActivity;
        this.context = transparentBaseActivity;
        this.handler = newHandler;
        this.callbackRegistry = new CallbackRegistry();
    }

    @Override
    public final StateStore getStateStore() {
        return this.host.getStateStore();
    }

    @Override
    public final TransitionMethod getTransitionMethod() {
        return this.host.transitionMethod;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // The cast assumes the activity's state holder keeps a SavedStateRegistry in registry.
        return (SavedStateRegistry) this.host.stateHolder.registry;
    }

    @Override
    public final View findView(int i) {
        return this.host.findViewById(i);
    }

    @Override
    public final boolean hasView() {
        Window window = this.host.getWindow();
        // This is true only once a window exists and its decor view has been created.
        // peekDecorView does not create one.
        return window != null && window.peekDecorView() != null;
    }
}

/*
 * Routes view attach and detach callbacks to one of several delegates chosen by an integer type,
 * so one listener class serves popup layout holders, touch-exploration views, inset requests and
 * two hide-on-scroll behaviors. The type fixes how delegate is cast in each callback, so the two
 * must be paired correctly when built. On detach most types unregister what they hooked up, either
 * a global layout listener or a touch-exploration listener on the accessibility manager. Type 2
 * removes this listener on attach, and types 0 and default remove it on detach, so those fire only
 * once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks; values 0 to 4 have their own detach branch, and any
     * other value falls to the ViewTreeHolder branch.
     */
    public final int type;
    /**
     * Target object whose runtime class must match type; a mismatch fails with ClassCastException
     * when the callback runs.
     */
    public final Object delegate;

    public AttachStateListener(int i, Object obj) {
        this.type = i;
        this.delegate = obj;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = this.type;
        Object obj = this.delegate;
        switch (i) {
            case 0:

                return;
            case 1:
                TouchExplorationView touchView = (TouchExplorationView) obj;
                AccessibilityManager accessibilityManager = touchView.accessibilityManager;
                // Registers only when a listener exists and a manager was obtained, and checks
                // isAttachedToWindow again so a view no longer attached is not registered.
                if (touchView.touchExplorationListener != null && accessibilityManager != null && touchView.isAttachedToWindow()) {

                    accessibilityManager.addTouchExplorationStateChangeListener(touchView.touchExplorationListener);
                    return;
                }
                return;
            case 2:
                View view2 = (View) obj;
                // Removing itself first makes this one-shot, so insets are requested on the first
                // attach only.
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewUtils.tags;
                view2.requestApplyInsets();
                return;
            default:
                return;
        }

    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = this.type;
        Object obj = this.delegate;
        switch (i) {
            case 0:
                PopupHolder popupHolder = (PopupHolder) obj;
                ViewTreeObserver viewTreeObserver = popupHolder.viewTreeObserver;
                if(viewTreeObserver != null) {
                    // ViewTreeObserver rejects calls once it is no longer alive, so a dead stored
                    // observer is swapped for the view's current one before the removal.
                    if (!viewTreeObserver.isAlive()) {
                        popupHolder.viewTreeObserver = view.getViewTreeObserver();
                    }
                    popupHolder.viewTreeObserver.removeGlobalOnLayoutListener(popupHolder.globalLayoutListener);
                }
                // Detaching this listener from the view means a later reattach and detach will not
                // run this branch again.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                TouchExplorationView touchView = (TouchExplorationView) obj;
                // The touchView keeps its listener field here, so a later attach through type 1
                // can register it again.
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = touchView.touchExplorationListener;
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = touchView.accessibilityManager;
                    if (accessibilityManager != null) {

                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) obj;
                TouchListener touchListener = hideBottomViewOnScrollBehavior.h;
                if (touchListener != null) {
                    AccessibilityManager accessibilityManager2 = hideBottomViewOnScrollBehavior.g;
                    if (accessibilityManager2 != null) {
                        accessibilityManager2.removeTouchExplorationStateChangeListener(touchListener);
                        // Clearing the field after unregistering makes a second detach a no-op.
                        hideBottomViewOnScrollBehavior.h = null;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) obj;
                TouchListener listener = hideViewOnScrollBehavior.c_2;
                if (listener != null) {
                    AccessibilityManager accessibilityManager3 = hideViewOnScrollBehavior.b;
                    if (accessibilityManager3 != null) {
                        accessibilityManager3.removeTouchExplorationStateChangeListener(listener);
                        hideViewOnScrollBehavior.c_2 = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0 to 4 lands here and mirrors case 0 for a ViewTreeHolder.
                ViewTreeHolder holder = (ViewTreeHolder) obj;
                ViewTreeObserver viewTreeObserver3 = holder.viewTreeObserver;
                if (viewTreeObserver3 != null) {
                    if (!viewTreeObserver3.isAlive()) {
                        holder.viewTreeObserver = view.getViewTreeObserver();
                    }
                    holder.viewTreeObserver.removeGlobalOnLayoutListener(holder.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }

    }
}

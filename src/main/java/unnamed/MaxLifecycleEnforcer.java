/*
 * Keeps only the fragment for the pager's current item at the RESUMED lifecycle and caps every
 * other added fragment at STARTED, all in one fragment transaction. updateLifecycle reads the
 * adapter host's fragment map, fragment manager and event dispatcher. It records the item it last
 * applied in currentItemId, so repeat calls for the same item are skipped unless forced.
 * findViewPager finds the ViewPager2 that owns the adapter's RecyclerView.
 */
package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MaxLifecycleEnforcer {
    public final PagerFragmentAdapter adapterHost;
    public LifecycleCallback lifecycleCallback;
    public PooledTask dataObserver;
    public PageCallback primaryCallback;
    public ViewPager2 viewPager;
    /**
     * -1 means no item has been applied yet, so the first eligible call always goes through.
     */
    public long currentItemId = -1L;

    public MaxLifecycleEnforcer(PagerFragmentAdapter host) {
        adapterHost = host;
    }

    /**
     * The RecyclerView's direct parent must be the ViewPager2. Any other parent throws
     * IllegalStateException with the parent in the message.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent viewPager = recyclerView.getParent();

        if (viewPager instanceof ViewPager2) {
            return (ViewPager2) viewPager;
        } else {
            Unreachable.throwIllegalStateWithDetail(viewPager, "Expected ViewPager2 instance. Got: ");

            return null;
        }
    }

    public final void updateLifecycle(boolean force) {
        PageFragment currentFragment;

        PagerFragmentAdapter host = this.adapterHost;
        DelegatingHolder coordinator = host.eventDispatcher;

        LongArrayMap index = host.fragments;
        PageFragmentManager manager = host.fragmentManager;

        // Nothing is done while fragment state is saved, while a scroll is in progress (scroll
        // state not 0), or when there are no fragments or no items. viewPager is read without a
        // null check, so it must already be set.
        if (manager.isStateSaved() || viewPager.getScrollState() != 0 || index.size() == 0 || host.getItemCount() == 0) {
            return;
        }
        int nextItem = viewPager.getCurrentItem();

        // The current position itself is used as the fragment-map key.
        long itemId = nextItem;

        // Example: with 5 items and item 2 already applied, an unforced call returns here, while
        // force set to true applies item 2 again.
        if (nextItem >= host.getItemCount() || (itemId == this.currentItemId && ! force)) {
            return;
        }

        PageFragment fragment = (PageFragment) index.get(itemId);

        // If the current item's fragment is missing or not added, the whole update is skipped and
        // currentItemId stays unchanged.
        if (fragment != null && fragment.isAdded()) {
            this.currentItemId = itemId;
            manager.getClass();
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);

            currentFragment = null;
            List<List> observerSets = new ArrayList<>();

            for (int i = 0; i < index.size(); i++) {
                long focusTargetActivity = index.keyAt(i);
                PageFragment className = (PageFragment) index.valueAt(i);
                if (className.isAdded()) {
                    // Every added fragment other than the current one is capped at STARTED. The
                    // current one is held back and resumed after the loop.
                    if (focusTargetActivity != this.currentItemId) {
                        transaction.setMaxLifecycle(className, TimeValue.STARTED);
                        coordinator.getClass();
                        List carouselTile = new ArrayList<>();

                        // Any registered callback is rejected here.
                        Iterator iterator = ((CopyOnWriteArrayList) coordinator.callbacks).iterator();
                        if (iterator.hasNext()) {
                            throw IterationErrors.unexpectedElement(iterator);
                        }

                        observerSets.add(carouselTile);
                    } else {
                        currentFragment = className;
                    }

                    boolean isCurrentItem = focusTargetActivity == this.currentItemId;

                    // Menu visibility is on only for the current item's fragment and off for all
                    // others, and it is written only when it differs.
                    if (className.menuVisible != isCurrentItem) {
                        className.menuVisible = isCurrentItem;
                    }
                }
            }

            if (currentFragment != null) {
                transaction.setMaxLifecycle(currentFragment, TimeValue.RESUMED);
                coordinator.getClass();

                List carouselTile = new ArrayList<>();

                Iterator iterator = ((CopyOnWriteArrayList) coordinator.callbacks).iterator();
                if (iterator.hasNext()) {
                    throw IterationErrors.unexpectedElement(iterator);
                }

                observerSets.add(carouselTile);
            }

            // The transaction is run at once without a back-stack entry, and only when at least
            // one operation was recorded.
            if (! transaction.ops.isEmpty()) {
                transaction.disallowAddToBackStack();
                transaction.manager.execSingleAction(transaction, false);

                // Observer lists are checked in reverse of the order they were collected, so the
                // resumed fragment's list is handled first.
                Collections.reverse(observerSets);

                for (List observers : observerSets) {
                    coordinator.getClass();
                    DelegatingHolder.checkNoRemaining(observers);
                }
            }
        }
    }
}

/*
 * Prepares a pop of the newest back stack entry for a fragment manager. It flags that entry's
 * fragments as in transition and lets the manager fill the caller's record and pop-flag lists. It
 * then reports whether popBackStackState did anything. The manager's back stack, current record
 * and change listeners are shared state that this method reads and writes.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BackStackPreparer implements BackStackCallback {
    public final FragmentManagerImpl manager;

    public BackStackPreparer(FragmentManagerImpl backStackState) {
        this.manager = backStackState;
    }

    @Override
    public final boolean generateOps(ArrayList records, ArrayList isRecordPop) {
        FragmentManagerImpl backStackState = this.manager;
        ArrayList listeners = backStackState.changeListeners;
        if (FragmentManagerImpl.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "FragmentManager has the following pending actions inside of prepareBackStackState: " + backStackState.pendingActions);
        }
        // Stays false when the back stack is empty; otherwise the result is whatever
        // popBackStackState reports.
        boolean executePostTransitionActions = false;
        if (!backStackState.backStack.isEmpty()) {
            ArrayList backStack = backStackState.backStack;
            // The last element is the newest entry. It becomes currentRecord, and each non-null
            // fragment among its ops is flagged inTransition, before popBackStackState fills
            // records and isRecordPop.
            backStackState.currentRecord = (BackStackRecord) backStack.get(backStack.size() - 1);
            for (FragmentOp op : (ArrayList<FragmentOp>) backStackState.currentRecord.ops) {
                Fragment fragment = op.fragment;
                if (fragment != null) {
                    fragment.inTransition = true;
                }
            }
            executePostTransitionActions = backStackState.popBackStackState(records, isRecordPop, -1, 0);
        }
        if (!listeners.isEmpty() && records.size() > 0) {
            ((Boolean) isRecordPop.get(records.size() - 1)).getClass();
            // A LinkedHashSet keeps each fragment once, in the order the records list them, even
            // when several records touch the same fragment.
            Set linkedHashSet = new LinkedHashSet();
            Iterator it = records.iterator();
            while (it.hasNext()) {
                BackStackRecord record = (BackStackRecord) it.next();
                linkedHashSet.addAll(FragmentManagerImpl.fragmentsOf(record));
            }
            Iterator it2 = listeners.iterator();
            while (it2.hasNext()) {
                if (it2.next() == null) {
                    Iterator it3 = linkedHashSet.iterator();
                    if (it3.hasNext()) {
                        Fragment fragment = (Fragment) it3.next();
                        throw null;
                    }
                    continue;
                }
                Checks.fail();
                return false;
            }
        }
        return executePostTransitionActions;
    }
}

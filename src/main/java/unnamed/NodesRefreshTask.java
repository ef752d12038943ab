/*
 * Runnable bound to a NodesActivity that reloads the activity's issue adapter when run. Every kind
 * branch, the default included, does the same thing, so any kind value gives identical behavior.
 * viewAdapter is read when the task runs, not when it is built, so a task created early works once
 * the adapter has been assigned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import se.dorrizo.NodesActivity;

public final class NodesRefreshTask implements Runnable {
    /**
     * Selects a switch branch, but all branches run the same reload.
     */
    public final int kind;
    public final NodesActivity activity;

    public NodesRefreshTask(NodesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NodesActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // A null adapter means the property was never initialized.
                    IssueAdapter adapter = activity.viewAdapter;
                    if (adapter != null) {
                        adapter.reloadItems();
                    } else {
                        // Throws UninitializedPropertyAccessException naming viewAdapter; the
                        // throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                    return;
                }
            case 1:
                {
                    IssueAdapter adapter = activity.viewAdapter;
                    if (adapter != null) {
                        adapter.reloadItems();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                    return;
                }
            case 2:
                {
                    IssueAdapter adapter = activity.viewAdapter;
                    if (adapter != null) {
                        adapter.reloadItems();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                    return;
                }
            default:
                {
                    // Covers every kind other than 0, 1 and 2 with the same reload.
                    IssueAdapter adapter = activity.viewAdapter;
                    if (adapter != null) {
                        adapter.reloadItems();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                    return;
                }
        }
    }
}

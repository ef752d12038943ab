/*
 * One Function1 class covers five logbook callbacks, chosen by kind. The post-button kinds look up
 * the post in the adapter's current items, then either open the editor or ask to confirm a delete.
 * The result kinds hand the returned logbook to a LogbookTask posted to the view, with a mode that
 * sets how the list moves. When a delete has failed, they instead clear the adapter's loading
 * mark.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

import se.dorrizo.LogbookActivity;
import se.dorrizo.LogbookView;

/**
 * Callbacks of the logbook view. Kinds 0 and 2 are the row buttons of a post (TripListAdapter
 * hands them the row's LogbookPostDto): 0 opens the editor on the post, 2 asks whether to delete
 * it and then deletes it (LogbookTask2 kind 0). Kinds 1, 3 and 4 get the lift's logbook that the
 * server answered a delete, an edit or an add with (a LogRecord), or null when that failed.
 */
public final class LogbookViewCallback implements Function1 {
    public final LogbookView view;
    public final int kind;

    public LogbookViewCallback(LogbookView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        LogbookView view = this.view;
        TripListAdapter adapter = view.adapter;
        // Any kind other than 0 to 3 falls to the default branch and is handled as the result of
        // an add.
        switch (this.kind) {
            case 0: {
                LogbookPostDto post = (LogbookPostDto) obj;
                view.openEditor(post.message, Integer.valueOf(post.id));
                // openEditor clears the selection; the post being edited is marked afterwards.
                adapter.setSelectedPosition(adapter.model.items.indexOf(post));
                break;
            }
            case 2: {
                LogbookPostDto post = (LogbookPostDto) obj;
                // indexOf relies on the post's equals and gives -1 when the post is no longer in
                // the list; no dialog is shown then.
                int position = adapter.model.items.indexOf(post);
                WeakReference<LogbookActivity> reference = view.delegate;
                // The activity is held weakly, so once it is gone the delete request is dropped
                // without notice.
                LogbookActivity activity = reference != null ? reference.get() : null;
                if (activity != null && position >= 0) {
                    // Only the DELETE button runs LogbookTask2; CANCEL has no action.
                    activity.showConfirmDialog("Delete post", "Do you want to delete this post?", "DELETE", new LogbookTask2(view, position, 0), "CANCEL", null);
                }
                break;
            }
            case 1: {
                LogRecord record = (LogRecord) obj;
                if (record != null) {
                    // Posting defers the list update to the view's message queue until after this
                    // callback returns.
                    view.post(new LogbookTask(view, record, 2));
                } else {
                    // The delete failed: the post stays and its row loses the progress mark.
                    int previous = adapter.loadingPosition;
                    adapter.loadingPosition = -1;
                    // Redraws the row at the former loading position, now without the mark.
                    adapter.notifyItemChanged(previous);
                }
                break;
            }
            case 3:
                // An edited post keeps its place in the list.
                view.post(new LogbookTask(view, (LogRecord) obj, 1));
                break;
            default:
                // A new post comes first: the list goes back to the top.
                view.post(new LogbookTask(view, (LogRecord) obj, 0));
                break;
        }
        // Returns Unit, as the Kotlin Function1 contract requires.
        return Unit.INSTANCE;
    }
}

/*
 * Handles the result of a search request. Whichever thread calls invoke, the work is posted to the
 * main looper, because it touches the activity's views. The kind chosen at construction decides
 * whether the answer is read as a success or an error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.SearchElevatorActivity;

/**
 * The answer to a lift search, shown on the main thread: kind 0 the found lifts (a SearchResult),
 * listed for the user to pick one, or a message when there are none; kind 1 the error.
 */
public final class SearchCallback implements Function1 {
    public final SearchElevatorActivity activity;
    public final int kind;

    public SearchCallback(SearchElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object answer) {
        SearchElevatorActivity activity = this.activity;
        // A new main-thread handler is made on each call, so this can be called from any
        // background thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The spinner is hidden first, so it goes away on every path: no results, results or
            // error.
            activity.progressView.setVisibility(View.GONE);
            if (this.kind == 0) {
                SearchResult result = (SearchResult) answer;
                // An empty list shows a message and leaves the list and select button unchanged.
                if (result.elevators.isEmpty()) {
                    activity.showError("No lifts found", null);
                    return;
                }
                LiftList list = activity.getElevatorAdapter();
                // The adapter takes the result's list itself rather than a copy, then redraws the
                // whole list.
                list.items = result.elevators;
                list.notifyDataSetChanged();
                activity.getSelectButton().setVisibility(View.VISIBLE);
            } else {
                ErrorInfo error = (ErrorInfo) answer;
                // A null error still shows the title, with no detail text.
                activity.showError("Search failed", error != null ? error.message : null);
            }
        });
        return Unit.INSTANCE;
    }
}

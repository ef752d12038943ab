/*
 * Runs the lift search screen. It attaches itself to the SearchBar as its delegate and reacts only
 * to submitted searches. A search hides any earlier error and clears the list selection. It
 * rejects queries that are blank after trimming, shows progress, and starts a name search with
 * separate success and failure callbacks.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.ChallengeDialogs;
import unnamed.Checks;
import unnamed.ElevatorBaseActivity2;
import unnamed.LiftList;
import unnamed.SearchCallback;
import unnamed.SearchDelegate;
import kotlin.text.StringsKt;

public final class SearchElevatorActivity extends ElevatorBaseActivity2 implements SearchDelegate {
    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void onQueryChanged(String text) {}

    @Override
    public final void onSearch(String query) {
        // A null query does nothing at all.
        if (query != null) {
            View view1 = errorView;
            if (view1 == null) { Checks.throwUninitialized("errorView"); throw null; }
            view1.setVisibility(8);
            LiftList adapter1 = getElevatorAdapter();
            int idx1 = adapter1.selectedPosition;
            // A value of -1 means no selection. The previously selected row is redrawn through
            // notifyItemChanged so that it appears unselected.
            if (idx1 != -1) {
                adapter1.selectedPosition = -1;
                adapter1.notifyItemChanged(idx1);
            }
            CharSequence trimmed = StringsKt.trim((CharSequence) query).toString();
            // Trimming is used only for this emptiness test. "   " is rejected, while " ab " is
            // sent to the search unchanged.
            if (trimmed.length() == 0) {
                showError("Please enter at least one character.", null);
                return;
            }
            View view2 = progressView;
            if (view2 == null) { Checks.throwUninitialized("progressView"); throw null; }
            view2.setVisibility(0);
            String category = "name";
            SearchCallback searchSuccess = new SearchCallback(this, 0);
            SearchCallback searchFail = new SearchCallback(this, 1);
            ChallengeDialogs.search(category, query, searchSuccess, searchFail);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout and toolbar are set before super.onCreate, so the base class's onCreate runs
        // with this layout already in place.
        setContentView(2131492930);
        setupToolbar();
        super.onCreate(savedInstanceState);
        setTitle("SEARCH FOR LIFT");
        View view = findViewById(2131297114);
        SearchBar searchBar = (SearchBar) view;
        // Handing over a WeakReference lets the search bar reach this screen without keeping it
        // alive.
        WeakReference<SearchDelegate> delegateRef = new WeakReference(this);
        searchBar.setDelegate(delegateRef);
    }
}

/*
 * Shows the posts read-only once the view model reports it is ready. A progress indicator is shown
 * first, then the callback swaps in either the posts or the error text.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.dorrizo.LogbookView;

/**
 * The Logbook tab of a fleet lift (LogPagerAdapter kind 0): the lift's posts as the fleet-lift
 * view model loaded them (NodeLogbookController.logRecord, or logbookMissing when that failed;
 * ready tells that the answer is in). The posts are only shown here: the view has no logbook
 * screen as its delegate, so it sends no edit.
 */
public final class FleetLogbookFragment extends BaseMapFragment {
    public LogbookView logbookView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fleet_logbook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.logbookView = view.findViewById(R.id.logbookView);
        // The view is made read-only before any posts arrive, so editing is never offered.
        this.logbookView.setReadOnly(true);
        showProgress();
        // The observer is tied to the view's lifecycle owner, so callbacks stop when the view is
        // destroyed. The emitted value is not used; the model's fields are read instead.
        getViewModel().ready.observe(getViewLifecycleOwner(), ready -> {
            NodeLogbookController model = getViewModel();
            // Passing null when posts exist clears any earlier error. Without posts,
            // logbookMissing is shown.
            showError(model.logRecord == null ? model.logbookMissing : null);
            if (model.logRecord != null) {
                this.logbookView.showEntries(model.logRecord, false);
            }
        });
    }
}

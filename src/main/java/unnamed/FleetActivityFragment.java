/*
 * Shows a fleet lift's activity history as a list. An empty list and a progress indicator appear
 * first. Each time the view model's hasLocation changes, the fragment reads the stored answer from
 * accessPair, shows or clears its error, and replaces the list with one row per record that has an
 * event. Records without an event are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The Activity tab of a fleet lift (LogPagerAdapter kind 0): what happened to the lift, as the
 * fleet-lift view model loaded it from GET /elevators/<id>/activity (NodeLogbookController's
 * accessPair: the answer or its error, once hasLocation tells it is in), one MultiTypeAdapter log
 * row (mode 1) per record that names an event.
 */
public final class FleetActivityFragment extends BaseMapFragment {
    /**
     * The mode 1 constructor argument selects log rows.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fleet_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts empty so the adapter has items before any answer arrives.
        this.adapter.items = new ArrayList();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(this.adapter);
        showProgress();
        // Runs on every change of hasLocation while the view exists. The answer itself is read
        // from accessPair, not from the emitted value.
        getViewModel().hasLocation.observe(getViewLifecycleOwner(), loaded -> {
            Pair2 answer = getViewModel().accessPair();
            ElevatorConfigs activity = (ElevatorConfigs) answer.first;
            // Passing null clears an earlier error whenever activity data is present.
            showError(activity == null ? (ErrorInfo) answer.second : null);
            ArrayList entries = new ArrayList();
            if (activity != null) {
                for (Object item : activity.items) {
                    FleetElevatorActivityDto record = (FleetElevatorActivityDto) item;
                    // Records without an event are skipped because toActivityEntry passes event to
                    // ActivityKind.valueOf, which throws on null.
                    if (record.event != null) {
                        entries.add(record.toActivityEntry());
                    }
                }
            }
            // The whole list is replaced, not merged, so each answer fully redraws the tab.
            this.adapter.items = entries;
            this.adapter.notifyDataChanged();
        });
    }
}

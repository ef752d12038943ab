/*
 * Maps a tab position to a new page fragment: the position picks the LogMenuItem, its Screen picks
 * the fragment class, and kind matters only for the Analysis and Nodes screens.
 * FragmentStateAdapter calls createFragment when a page is first needed and keeps the created
 * fragments itself. This class therefore holds only the item list and the kind.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a log's tabs, one per LogMenuItem (ElevatorConfigKt.buildLogMenuItems), each shown
 * by the fragment of its Screen. kind 1: a log read from a lift or a stored log file
 * (LogFileTabActivity); kind 0: a fleet lift's logs (FleetElevatorActivity), whose own pages (the
 * lift's nodes, analysis and location, read from the fleet-lift view model) replace the log
 * file's.
 */
public final class LogPagerAdapter extends FragmentStateAdapter {
    /**
     * LogMenuItem elements in tab order; both the page count and each page's screen are read from
     * this list.
     */
    public final List items;
    public final int kind;

    public LogPagerAdapter(List items, FragmentActivity activity, int kind) {
        super(activity);
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        Screen screen = ((LogMenuItem) this.items.get(position)).screen;
        switch (screen) {
            case MainLogEvents:
                return new EventLogRecordsFragment();
            case SecondaryLogEvents:
                return new SecondaryEventLogRecordsFragment();
            case MainLogSummary:
                return new MainLogSummaryFragment();
            case SecondaryLogSummary:
                return new SecondaryLogSummaryFragment();
            case Analysis:
                // Kind 0 gets the fleet lift's page; every other kind, not only 1, gets the log
                // file's page.
                return this.kind == 0 ? new LogAnalysisFragment() : new LogAnalysisFragment2();
            case Nodes:
                return this.kind == 0 ? new NodeListFragment() : new LogNodesFragment();
            case Status:
                return new ElevatorStatusFragment();
            case Settings:
                return new LogSettingsFragment();
            case Floors:
                return new LogFloorsFragment();
            case Location:
                return new LocationMapFragment();
            case Logbook:
                return new FleetLogbookFragment();
            case Activity:
                return new FleetActivityFragment();
            default:
                // A screen with no page here fails at once instead of showing an empty tab.
                throw new IllegalStateException("No page for " + screen);
        }
    }
}

/*
 * Builds the fleet screen's pages for a ViewPager2, one page per ViewMode value.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The fleet screen's two pages, in ViewMode order: 0 the lift list, 1 the map.
 */
public final class FleetPagerAdapter extends FragmentStateAdapter {
    public FleetPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Only the MAP ordinal gets the map page. Every other position, including any further
        // ViewMode value, gets the lift list.
        return position == ViewMode.MAP.ordinal() ? new FleetMapFragment() : new ElevatorListFragment();
    }

    @Override
    public final int getItemCount() {
        return ViewMode.values().length;
    }
}

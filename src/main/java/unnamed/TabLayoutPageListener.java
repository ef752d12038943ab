/*
 * Keeps a TabLayout in step with a paging view. It records the last two scroll states, passes the
 * current one to the layout, and moves the indicator or selection as pages scroll or are selected.
 * The layout is held weakly, and each callback does nothing once it has been collected.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

// Scroll states: 0 idle, 1 dragging, 2 settling.
public final class TabLayoutPageListener extends PageChangeCallback {
    public final WeakReference layoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference<TabLayout>(tabLayout);
        this.previousScrollState = 0;
        this.scrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The earlier state is kept so later callbacks can tell a settle after a drag from a
        // settle straight from idle.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.viewPagerScrollState = this.scrollState;
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null) {
            boolean updateIndicator = true;
            // The selected tab is not moved during a settle that was not preceded by a drag, and
            // the indicator is not moved during a settle that came directly from idle.
            boolean updateSelectedTab = !(this.scrollState == 2 && this.previousScrollState != 1);
            if (this.scrollState == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }

            tabLayout.setScrollPosition(position, positionOffset, updateSelectedTab, updateIndicator, false);
        }

    }

    @Override
    public final void onPageSelected(int position) {
        boolean updateIndicator = true;
        TabLayout tabLayout = (TabLayout)this.layoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // The indicator is updated only when idle or when settling straight from idle; after a
            // drag, state 1 then 2, it is left alone, since onPageScrolled has been moving it.
            if (state != 0 && (state != 2 || this.previousScrollState != 0)) {
                updateIndicator = false;
            }

            tabLayout.selectTab(position >= 0 && position < tabLayout.getTabCount() ? (TabEntry)tabLayout.tabs.get(position) : null, updateIndicator);
        }

    }
}

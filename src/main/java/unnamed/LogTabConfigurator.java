/*
 * Supplies TabLayoutMediator with the text and icon of each tab, taken from the LogMenuItem at the
 * tab's position in items.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Gives each tab of a log screen the title and icon of its LogMenuItem; a position past the end
 * of the list leaves the tab as it is.
 */
public final class LogTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List items;
    public final Context context;

    public LogTabConfigurator(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // items may be shorter than the page count, so such tabs are left unconfigured instead of
        // throwing IndexOutOfBoundsException.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        LogMenuItem item = (LogMenuItem) this.items.get(position);
        tab.setText(item.title);
        // iconRes is resolved through the stored context, so the drawable follows that context's
        // theme.
        tab.setIcon(this.context.getDrawable(item.iconRes));
    }
}

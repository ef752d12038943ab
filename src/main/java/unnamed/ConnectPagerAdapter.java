/*
 * Supplies the ViewPager2 pages and TabLayout tab titles of the connect guide from one fixed list
 * of device types chosen at construction. Each page is a single TextView whose text names its
 * device. Tabs use the same names in upper case and the same indexing, so tab and page positions
 * always match.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import se.dorrizo.MainActivity;

/**
 * The pages of the connect panel's guide, one tab per kind of device the guide can be about: the
 * device that answered the login when it is known, else both. It also names the tabs.
 */
public final class ConnectPagerAdapter extends RecyclerView.Adapter<ConnectPagerAdapter.PageHolder>
        implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;
    public final List<DeviceType> pages = new ArrayList<>();

    public ConnectPagerAdapter(MainActivity activity, DeviceType deviceType) {
        this.activity = activity;
        // An unknown device gives two pages, lift first and emergency phone second; any known type
        // gives a single page.
        if (deviceType == DeviceType.UNKNOWN) {
            this.pages.add(DeviceType.LIFT);
            this.pages.add(DeviceType.ETS);
        } else {
            this.pages.add(deviceType);
        }
    }

    private static String deviceName(DeviceType type) {
        // Every type other than ETS, UNKNOWN included, reads as "lift".
        return type == DeviceType.ETS ? "emergency phone" : "lift";
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @NonNull
    @Override
    public final PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_text layout must have a TextView as its root, or the cast fails.
        TextView page = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        // ViewPager2 requires each page to fill the whole pager, so the inflated layout parameters
        // are replaced with full-size ones.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public final void onBindViewHolder(@NonNull PageHolder holder, int position) {
        String name = deviceName(this.pages.get(position));
        ((TextView) holder.itemView).setText("The " + name + " asks for its Bluetooth code before it accepts a connection. "
                + "Enter the code set for the " + name + " above and press Connect. "
                + "The app remembers the code for this " + name + " after a successful login.");
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Example: "emergency phone" becomes "EMERGENCY PHONE"; Locale.ROOT keeps this the same in
        // every device language.
        tab.setText(deviceName(this.pages.get(position)).toUpperCase(java.util.Locale.ROOT));
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(TextView itemView) {
            super(itemView);
        }
    }
}

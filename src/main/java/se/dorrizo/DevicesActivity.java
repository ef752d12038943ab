/*
 * Shows the devices of the current auth state in a scrolling list with dividers and padding
 * insets.
 */
package se.dorrizo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DeviceRowCallback;
import unnamed.DeviceListAdapter;
import unnamed.DividerDecoration;

public final class DevicesActivity extends BaseActivity {
    public static final int NO_OPTIONS = 0;

    public final DeviceListAdapter deviceAdapter;

    public DevicesActivity() {
        // The adapter is built when the activity is constructed, before onCreate runs, so it
        // already exists when the RecyclerView is attached to it.
        this.deviceAdapter = new DeviceListAdapter(new DeviceRowCallback(this, 0));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_devices);
        setupToolbar();
        setTitle("DEVICES");
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.devices);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
        AppUtils.applyPaddingInsets(recyclerView);
        List devices = AppUtils.getAuthState().devices;
        // The adapter fields are written directly, so filteredItems is cleared here as well, and
        // notifyDataSetChanged makes the RecyclerView rebind every row from the new list.
        deviceAdapter.items = devices;
        deviceAdapter.filteredItems = null;
        deviceAdapter.notifyDataSetChanged();
    }
}

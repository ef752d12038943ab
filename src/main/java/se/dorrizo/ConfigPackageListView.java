/*
 * Shows the stored configuration packages as a sectioned list. Setting displayState rebuilds the
 * rows: buildItems loads every package, sorts each into an elevator or emergency-phone group by
 * its target's ordinal and the current mode, and puts a header row before each non-empty group.
 * The adapter then takes the new rows with its selection cleared. The listener is held through a
 * WeakReference that the owner supplies.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ConfigListener;
import unnamed.ConfigPackage;
import unnamed.DisplayMode;
import unnamed.ItemAdapter;
import unnamed.RowDecoration;
import unnamed.ListRow;
import unnamed.ReadCallbackApp;
import unnamed.Checks;

public final class ConfigPackageListView extends ConstraintLayout {
    public static final int STABLE;
    /**
     * Starts as UNDEFINED, for which buildItems would list nothing from either group.
     */
    public DisplayMode displayState;
    public final LinearLayoutManager layoutManager;
    public final ItemAdapter adapter;
    public WeakReference<ConfigListener> listener;

    static {
        STABLE = 0;
    }

    public ConfigPackageListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.displayState = DisplayMode.UNDEFINED;
        Object systemService = ctx.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(R.layout.config_packagelist, this, true);
        this.adapter = new ItemAdapter(new ReadCallbackApp(4, this));
        RecyclerView findViewById = findViewById(2131297011);
        this.layoutManager = new LinearLayoutManager(ctx);
        findViewById.setLayoutManager(this.layoutManager);
        findViewById.setAdapter(this.adapter);
        findViewById.addItemDecoration(new RowDecoration());
        AppUtils.applyPaddingInsets(findViewById);
    }

    public final DisplayMode getDisplayState() {
        return this.displayState;
    }

    public final WeakReference<ConfigListener> getListener() {
        return this.listener;
    }

    /**
     * Every call rebuilds the list, even with an unchanged mode. Setting selectedPosition to -1
     * clears any selection, because row positions may have moved.
     */
    public final void setDisplayState(DisplayMode value) {
        this.displayState = value;
        ArrayList items = buildItems();
        ItemAdapter itemAdapter = this.adapter;
        itemAdapter.items = items;
        itemAdapter.selectedPosition = -1;
        itemAdapter.notifyDataSetChanged();
    }

    public final void setListener(WeakReference<ConfigListener> weakReference) {
        this.listener = weakReference;
    }

    /**
     * Group order is fixed: elevator rows first, then emergency-phone rows, each in load order.
     * Example: in ALL mode with two elevator packages and no emergency ones, the result is an
     * "ELEVATOR" header and two package rows. In ELEVATOR mode the same header reads
     * "CONFIGURATIONS". A header is a ListRow with a title and no package; a package row is the
     * reverse.
     */
    public final ArrayList buildItems() {
        ArrayList elevatorList = new ArrayList();
        ArrayList emergencyList = new ArrayList();
        Iterable allPackages = (Iterable) AppUtils2.loadConfigurationPackages();
        Iterator iterator = allPackages.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ConfigPackage pkg = (ConfigPackage) next;
            int ordinal = pkg.getTarget().ordinal();
            // Packages of the first scope are never listed
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        DisplayMode displayMode = this.displayState;
                        if (displayMode == DisplayMode.ETS || displayMode == DisplayMode.ALL) {
                            emergencyList.add(pkg);
                        }
                    } else {
                        Checks.fail();
                        return null;
                    }
                } else {
                    DisplayMode displayMode2 = this.displayState;
                    if (displayMode2 == DisplayMode.ELEVATOR || displayMode2 == DisplayMode.ALL) {
                        elevatorList.add(pkg);
                    }
                }
            }
        }
        ArrayList result = new ArrayList();
        if (!elevatorList.isEmpty()) {
            result.add(new ListRow(this.displayState == DisplayMode.ALL ? "ELEVATOR" : "CONFIGURATIONS", null));
            Iterator it2 = elevatorList.iterator();
            while (it2.hasNext()) {
                result.add(new ListRow(null, (ConfigPackage) it2.next()));
            }
        }
        if (!emergencyList.isEmpty()) {
            result.add(new ListRow(this.displayState == DisplayMode.ALL ? "EMERGENCY PHONE" : "CONFIGURATIONS", null));
            Iterator it3 = emergencyList.iterator();
            while (it3.hasNext()) {
                result.add(new ListRow(null, (ConfigPackage) it3.next()));
            }
        }
        return result;
    }
}

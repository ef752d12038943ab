/*
 * Lists the connected device's settings sections as buttons and opens a screen for the tapped
 * section. onCreate inflates the layout, then refreshItems asks the subclass for sections through
 * buildItemList and turns each one into a ListItem whose action calls openSection. sectionRows
 * remembers the rows added on the last rebuild, so a rebuild replaces exactly those and keeps
 * every other row of the function list after the new sections. openSection maps the section's
 * activityType to a target activity and adds the extras that screen reads.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.FloorDisplayActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.FunctionalityListView;
import se.dorrizo.LockConfigActivity;
import se.dorrizo.LocksActivity;
import se.dorrizo.OilLevelActivity;
import se.dorrizo.ParameterSetupActivity;
import se.dorrizo.PrimeOilActivity;
import se.dorrizo.R;
import se.dorrizo.RFPairActivity;
import se.dorrizo.ServiceActivity;
import se.dorrizo.TagConfigActivity;

/**
 * The settings menu of a connected device: one row per settings section that buildItemList
 * returns, each opening the screen of its kind. Rows a subclass puts in the same list (such as a
 * CONFIGURATIONS button) stay below the sections when the list is rebuilt.
 */
public abstract class ItemListActivity extends BaseSignalActivity {
    public FunctionalityListView listView;
    /**
     * The rows added on the last refresh; refreshItems removes them from the list with removeAll,
     * which compares by equals.
     */
    public List sectionRows = new ArrayList();

    /** The settings sections to list, built from the connected device's data. */
    public abstract ArrayList buildItemList();

    public int getLayoutId() {
        return R.layout.activity_settings_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupToolbar();
        setTitle("SETTINGS");
        // listView must be set before refreshItems runs, because refreshItems does nothing while
        // it is null.
        this.listView = (FunctionalityListView) findViewById(R.id.functionListView);
        refreshItems();
    }

    /** Rebuilds the section rows from buildItemList, keeping the subclass's own rows after them. */
    public final void refreshItems() {
        FunctionalityListView view = this.listView;
        if (view == null) {
            return;
        }
        List rows = new ArrayList();
        for (Object obj : buildItemList()) {
            final SettingsSection section = (SettingsSection) obj;
            // Each row's action captures its own section, so a tap opens the section that row was
            // built from.
            rows.add(new ListItem(section.title, section.isEnabled, () -> {
                openSection(section);
                return Unit.INSTANCE;
            }));
        }
        // Example: the list is [S1, S2, C] and sectionRows is [S1, S2], so kept is [C]; new
        // sections [T1] give [T1, C].
        List kept = new ArrayList(view.getFunctionality());
        kept.removeAll(this.sectionRows);
        this.sectionRows = rows;
        List all = new ArrayList(rows);
        all.addAll(kept);
        view.setFunctionality(all);
    }

    /** Opens the screen that edits or runs the given section. */
    public final void openSection(SettingsSection section) {
        Intent intent;
        // Only the parameter-setup and teach cases add extras. Both encode with SettingsCodec, and
        // the teach case wraps the section in a WidgetModel first. Any activityType not listed
        // opens RFPairActivity.
        switch (section.activityType) {
            case PARAMETER_SETUP:
                intent = new Intent(this, ParameterSetupActivity.class);
                intent.putExtra("settingsItemKey", SettingsCodec.encode(section));
                break;
            case CIBES_LOCK_CONFIG:
                intent = new Intent(this, LockConfigActivity.class);
                break;
            case CIBES_TAG_CONFIG:
                intent = new Intent(this, TagConfigActivity.class);
                break;
            case CIBES_FREQUENCY_PARAMETER_CONFIG:
                intent = new Intent(this, FrequencyConfigurationActivity.class);
                break;
            case CIBES_TEACH:
                intent = new Intent(this, CibesTeachActivity.class);
                intent.putExtra("paramsKey", SettingsCodec.encode(new WidgetModel(section)));
                // activityData is optional; when it is null the extra is left out entirely instead
                // of being put as null.
                if (section.activityData != null) {
                    intent.putExtra("activityData", section.activityData);
                }
                break;
            case ARITCO_FLOOR_DISPLAY:
                intent = new Intent(this, FloorDisplayActivity.class);
                break;
            case ARITCO_OIL_LEVEL:
                intent = new Intent(this, OilLevelActivity.class);
                break;
            case ARITCO_PRIME_OIL:
                intent = new Intent(this, PrimeOilActivity.class);
                break;
            case ARITCO_SERVICE:
                intent = new Intent(this, ServiceActivity.class);
                break;
            case ARITCO_LOCKS:
                intent = new Intent(this, LocksActivity.class);
                break;
            default:
                intent = new Intent(this, RFPairActivity.class);
                break;
        }
        startActivity(intent);
    }
}

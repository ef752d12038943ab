/*
 * Settings screen for log file presentation, built from up to five RecyclerViews in one scrolling
 * layout. The format, preference and history lists are always shown. The event-count list is set
 * up only for the Cibes and thelift product lines, and the edit-actions list only when the auth
 * state holds the logFilePresentation_Edit role. Each list gets its own adapter and
 * LinearLayoutManager in onCreate, and there is no later state to keep in step.
 */
package se.dorrizo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import unnamed.AppActionDispatcher;
import unnamed.ListItem;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ByteConverters;
import unnamed.CountAdapter;
import unnamed.ErrorsListLauncher;
import unnamed.ChoiceAdapter;
import unnamed.ListFactory;
import java.util.Collections;
import unnamed.OptionAdapter;
import unnamed.ProductLine;
import unnamed.ResultListAdapter;
import unnamed.Role;

public final class LogLanguageSettingsActivity extends BaseActivity {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int DEFAULT_INDEX = 0;
    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492913);
        setSystemBarThemeLight();
        // The scroll view is optional in the layout; insets are applied only when it exists.
        NestedScrollView scrollView = (NestedScrollView) findViewById(2131297113);
        if (scrollView != null) {
            AppUtils.applyPaddingInsets(scrollView);
        }
        setTitle("LOG FILE PRESENTATION");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.format_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new ChoiceAdapter(0));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.pref_rv);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        // OptionAdapter takes the labels and an integer: 2 here, 1 for the history list at the
        // end.
        recyclerView2.setAdapter(new OptionAdapter(ListFactory.listOf(new String[]{"OFF", "ON"}), 2));
        ProductLine productLine = AppConfig.productLine;
        // For other product lines the spacer is hidden (8 is View.GONE) and the event-count list
        // is never given an adapter; for Cibes and thelift the list is filled and the spacer made
        // visible (0 is View.VISIBLE).
        if (productLine != ProductLine.Cibes && productLine != ProductLine.thelift) {
            findViewById(R.id.spacer_vw).setVisibility(8);
        } else {
            RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.event_copy_opts_rv);
            recyclerView3.setHasFixedSize(true);
            recyclerView3.getContext();
            recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext()));
            recyclerView3.setAdapter(new CountAdapter());
            TextView textView = (TextView) findViewById(R.id.num_events_hint_vw);
            textView.setText("The number of " + AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0)
                    + " events to be read and included in the log.");
            TextView textView2 = (TextView) findViewById(R.id.num_events_title_vw);
            // Upper-casing with Locale.ROOT keeps the title independent of the device locale, so
            // an "i" never becomes a dotted capital İ on a Turkish device.
            String upperCase = AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0).toUpperCase(Locale.ROOT);
            textView2.setText("NUMBER OF " + upperCase + " EVENTS");
            findViewById(R.id.spacer_vw).setVisibility(0);
        }
        // Without the edit role the whole edit container is hidden and no adapter is created for
        // it.
        if (AppUtils.getAuthState().hasRole(Role.logFilePresentation_Edit)) {
            ResultListAdapter resultListAdapter = new ResultListAdapter();
            // The configured device type as a string, used both as the ErrorsListLauncher key and,
            // on Cibes and thelift, as the source of the first action's label.
            String asString = (String) ByteConverters.asString(AppConfig.deviceType);
            List actionItems;
            // Other product lines get a single "Edit" action using ErrorsListLauncher mode 1. Cibes and
            // thelift get two actions: one for the current device type using mode 0, and one for
            // "CINK".
            if (productLine != ProductLine.Cibes && productLine != ProductLine.thelift) {
                actionItems = Collections.singletonList(new ListItem("Edit", true, new ErrorsListLauncher(this, asString, 1)));
            } else {
                ListItem actionItem = new ListItem(AppUtils2.describeDeviceModel(asString, (byte) 0, (byte) 0), true, new ErrorsListLauncher(this, asString, 0));
                ListItem actionItem2 = new ListItem(AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0), true, new AppActionDispatcher(18, this));
                actionItems = ListFactory.listOf(new ListItem[]{actionItem, actionItem2});
            }
            // The items are set and the adapter notified before it is attached to its
            // RecyclerView.
            resultListAdapter.data = actionItems;
            resultListAdapter.notifyDataChanged();
            RecyclerView recyclerView4 = (RecyclerView) findViewById(R.id.edit_pop_opts_rv);
            recyclerView4.setHasFixedSize(true);
            recyclerView4.getContext();
            recyclerView4.setLayoutManager(new LinearLayoutManager(recyclerView4.getContext()));
            recyclerView4.setAdapter(resultListAdapter);
            findViewById(R.id.edit_pop_opts_cont).setVisibility(0);
        } else {
            findViewById(R.id.edit_pop_opts_cont).setVisibility(8);
        }
        // The history list is shown regardless of product line or role.
        RecyclerView recyclerView5 = (RecyclerView) findViewById(R.id.history_vw_rv);
        recyclerView5.setHasFixedSize(true);
        recyclerView5.getContext();
        recyclerView5.setLayoutManager(new LinearLayoutManager(recyclerView5.getContext()));
        recyclerView5.setAdapter(new OptionAdapter(ListFactory.listOf(new String[]{"OFF", "When switching to another lift", "After 5 min"}), 1));
    }
}

/*
 * Lists third-party software in a vertical RecyclerView with divider lines. Items come from
 * LicenseAdapter, whose taps go to an ExportCallbackApp listener built with this activity.
 */
package se.dorrizo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DividerDecoration;
import unnamed.ExportCallbackApp;
import unnamed.LicenseAdapter;

/**
 * Represents third party software list activity.
 */
public final class ThirdPartySoftwareListActivity extends BaseActivity {
    /*
     * Called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492926);
        setupToolbar();
        setTitle("THIRD PARTY SOFTWARE");
        // The listener receives this activity, so it can act on it when an item is tapped.
        ExportCallbackApp listener = new ExportCallbackApp(14, this);
        LicenseAdapter adapter = new LicenseAdapter(listener);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131297071);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
        // Insets are applied to the list itself, so its last items can scroll clear of system
        // bars.
        AppUtils.applyPaddingInsets(recyclerView);
    }

    /*
     * Statics.
     */
    public static final int DEFAULT_INDEX = 0;
    /** Read (unused) by ExportCallbackApp before it opens a licence. */
    public static final int Companion = 0;
}

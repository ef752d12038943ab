/*
 * A screen that lists the cached firmware set and shows when software was last fetched. onCreate
 * wires the views and hides the progress view. Each onResume reloads the list from FirmwareCache
 * and starts a timer that fires at once and then every 3 seconds; onPause cancels that timer.
 * Firmware events arrive through FirmwareUiCallback and are handled on the UI thread.
 * updateStatusText sets the info text and button label from the time of the last poll.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.Timer;

import unnamed.ActionRunnableApp;
import kotlin.jvm.functions.Function1;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ByteConverters;
import unnamed.ChallengeDialogs;
import unnamed.Checks;
import android.text.format.DateUtils;
import unnamed.FirmwareCache;
import unnamed.FirmwareEvent;
import unnamed.FirmwareUiCallback;
import unnamed.IndexedClickListener;
import unnamed.IndexedTimerTask;
import unnamed.ItemAdapter;
import unnamed.DividerDecoration;
import unnamed.ProgressStatusView;

public final class FirmwareActivity extends BaseActivity implements FirmwareUiCallback {

    public ItemAdapter viewAdapter;
    public InfoView infoView;
    public Button swButton;
    public FiniteProgressViewInverted progressView;
    public Timer statusTimer;

    @Override
    public final void onFirmwareEvent(FirmwareEvent event) {
        // The event is handed to the UI thread, since Android views may only be changed there.
        runOnUiThread(new ActionRunnableApp(2, event, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131492904);
        setupToolbar();

        setTitle("SOFTWARE");
        View view = findViewById(2131297245);
        view.getClass();
        progressView = (FiniteProgressViewInverted) view;
        (progressView).setKeepSpaceForProgress$app(false);

        View view2 = findViewById(2131296767);
        view2.getClass();
        infoView = (InfoView) view2;

        View view3 = findViewById(2131297368);
        view3.getClass();
        swButton = (Button) view3;
        swButton.setOnClickListener(new IndexedClickListener(5, this));

        View view4 = findViewById(2131297209);
        if (view4 != null) {
            AppUtils.applyWindowInsets(view4);
        }

        // The adapter is created with no item callback.
        viewAdapter = new ItemAdapter((Function1) null);

        View view5 = findViewById(2131297243);
        RecyclerView recyclerView = (RecyclerView) view5;
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // These Kotlin-style checks throw if a lateinit-like field is still null; the field is
        // always set just above.
        if (viewAdapter == null) {
            Checks.throwUninitialized("viewAdapter");
            throw null;
        }

        recyclerView.setAdapter(viewAdapter);
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));

        ProgressStatusView progressStatusView = progressView;
        if (progressStatusView != null) {
            // The progress view starts hidden.
            progressStatusView.hide();
        } else {
            Checks.throwUninitialized("progressView");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        Timer timer = statusTimer;
        if (timer != null) {
            // A cancelled java.util.Timer cannot be scheduled again, which is why onResume always
            // creates a new one.
            timer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ItemAdapter itemAdapter = viewAdapter;
        if (itemAdapter == null) {
            Checks.throwUninitialized("viewAdapter");
            throw null;
        }
        // Loads the adapter with a copy of the firmware set on every resume.
        itemAdapter.setItems(ByteConverters.copyList(FirmwareCache.getFirmwareSet()), true);

        Timer timer = ChallengeDialogs.createTimer("statusTimer");
        // The task runs immediately and then every 3000 ms on the timer's own thread until onPause
        // cancels it.
        timer.schedule(new IndexedTimerTask(4, this), 0L, 3000L);
        statusTimer = timer;
    }

    public final void updateStatusText() {
        final Date date = FirmwareCache.getLastPoll();
        InfoView infoView = this.infoView;

        // A non-null last poll date means software was downloaded; it is shown as a relative time
        // such as "5 minutes ago", and the button becomes "Update".
        if (date != null) {
            if (infoView == null) {
                Checks.throwUninitialized("infoView");
                throw null;
            }
            infoView.setInfo("Software updated " + DateUtils.getRelativeTimeSpanString(date.getTime()) + ".");
            final TextView swButton = this.swButton;
            if (swButton == null) {
                Checks.throwUninitialized("getSwButton");
                throw null;
            }
            swButton.setText("Update");
            return;
        }

        if (infoView == null) {
            Checks.throwUninitialized("infoView");
            throw null;
        }
        // Without a poll date, the info text reports that nothing was downloaded and the button
        // reads "Get software".
        infoView.setInfo("No software downloaded.");
        final TextView swButton = this.swButton;
        if (swButton == null) {
            Checks.throwUninitialized("getSwButton");
            throw null;
        }
        swButton.setText("Get software");
    }
}

/*
 * Shows the cached frequency configuration list with a download button and a status line about
 * when the list was last updated. onCreate binds the views, sets the button caption from
 * FrequencyConfigCache.lastPoll and fills the list. While the screen is resumed, a named timer
 * runs a task periodically; onPause cancels it, and onResume starts a fresh one after refreshing
 * the status once.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;

import unnamed.AppActionDispatcher;
import unnamed.ProgressButton;
import unnamed.ChallengeDialogs;
import unnamed.AppUtils;
import unnamed.FrequencyConfigCache;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.TimerTask2;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyConfigurationsActivity extends BaseActivity
{
    public static final int DEFAULT_CODE = 0;
    public SpinnerButton getFcButton;
    public FrequencyConfigurationsListView listView;
    public TextView statusText;
    public Timer statusTimer;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frequency_configurations);
        setupToolbar();
        setTitle("FREQUENCY CONFIGURATIONS");

        View listViewView = findViewById(R.id.list_view);
        this.listView = (FrequencyConfigurationsListView) listViewView;

        View statusTextView = this.findViewById(R.id.status_text);
        this.statusText = (TextView) statusTextView;

        View getFcButtonView = this.findViewById(R.id.get_fc_button);
        this.getFcButton = (SpinnerButton) getFcButtonView;

        AppUtils.applyPaddingInsets(this.getFcButton);

        ProgressButton getFcButton = this.getFcButton;

        if (getFcButton == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
            throw null;
        }

        // Update when a poll time is cached, otherwise Get configurations.
        String caption = (FrequencyConfigCache.lastPoll != null) ? "Update" : "Get configurations";

        getFcButton.setCaptionWithClick(caption, new AppActionDispatcher(13, this));

        FrequencyConfigurationsListView listView = this.listView;

        if (listView == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
            throw null;
        }

        listView.rebuildList();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        Timer timer = this.statusTimer;
        if (timer != null)
        {
            // Stops the periodic task while paused. A cancelled Timer cannot schedule again, so
            // onResume always creates a new one.
            timer.cancel();
        }

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Refreshes the status at once, before the timer starts.
        this.updateStatusText();

        String name = "statusTimer";

        Timer timer = ChallengeDialogs.createNamedTimer(name);

        TimerTask2 task = new TimerTask2(5, this);

        // The first run has no delay and later runs follow every 3000 ms, on the Timer's own
        // thread rather than the UI thread.
        timer.schedule(task, 0, 3000);
        this.statusTimer = timer;
    }

    public final void updateStatusText()
    {
        ProgressButton button = this.getFcButton;

        if (button == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("getFcButton");
            throw null;
        }

        // Re-read on each call, so the caption follows a poll that finished while the screen was
        // open.
        String caption = FrequencyConfigCache.lastPoll != null
                ? "Update"
                : "Get configurations";

        button.setCaption(caption);

        Date date = FrequencyConfigCache.lastPoll;

        if (date != null)
        {
            TextView status = this.statusText;

            if (status == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("statusText");
                throw null;
            }

            // For example, with lastPoll set, the text is "Frequency configurations updated ",
            // then the relative time, then a period.
            String text = "Frequency configurations updated " + AppUtils2
                    .formatRelativeTime(date, true, true) + '.';

            status.setText(text);
        }
        else
        {
            TextView status = this.statusText;

            if (status == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("statusText");
                throw null;
            }

            status.setText("No frequency configurations downloaded.");
        }
    }
}

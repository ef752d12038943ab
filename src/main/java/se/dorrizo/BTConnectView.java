/*
 * Inflates a device connect prompt with a guide toggle, connect and cancel buttons, and a tab
 * pager whose pages depend on the device type. postConnectState hops to the main looper and calls
 * applyConnectState. That call rebuilds the tabs and fills the PIN, title and subtitle. With a
 * nonzero validity delay it then hides the connect button behind a countdown driven by a timer;
 * otherwise it shows the button. expiryTime and delayTimer are the state shared with the countdown
 * tasks, and setGuideVisibility keeps the toggle's text and icon in step with the guide.
 */
package se.dorrizo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import unnamed.AppActionDispatcher;
import unnamed.BTConnectClickListener;
import unnamed.ButtonState;
import unnamed.ChallengeDialogs;
import unnamed.ConnectPagerAdapter;
import unnamed.DeviceType;
import unnamed.TimerTask2;
import unnamed.ViewRunnable;

public final class BTConnectView extends ConstraintLayout {
    /**
     * Touches views directly, so it must run on the main thread; postConnectState arranges that.
     */
    public static void applyConnectState(BTConnectView btConnectView, DeviceType deviceType, int pin, boolean showPin, String title, String subtitle, byte validSeconds) {
        btConnectView.setupTabsAndViewPager2(deviceType);

        SpinnerButtonInverted connectButton = btConnectView.connectButton;
        EditText pinInput = btConnectView.pinInput;

        // A pin of 0 leaves the field blank; any other value is shown unsigned, so -1 appears as
        // "4294967295".
        if (pin == 0) {
            pinInput.setText("");
        } else {
            pinInput.setText(Long.toString(pin & 0xFFFFFFFFL, 10));
        }

        connectButton.setState(ButtonState.Enabled);
        pinInput.setVisibility(showPin ? View.VISIBLE : View.GONE);
        btConnectView.setVisibility(View.VISIBLE);

        // Locale.ROOT keeps the uppercasing independent of the device language.
        btConnectView.titleText.setText(title.toUpperCase(Locale.ROOT));
        btConnectView.subtitleText.setText(subtitle);
        TextView countdownText = btConnectView.countdownText;

        // the delay is sent as an unsigned byte
        int delaySeconds = validSeconds & 0xFF;
        // Unsigned form of delaySeconds > 0: a byte of -56 becomes 200 and starts a 200-second
        // countdown, while 0 shows the connect button at once.
        boolean hasDelay = Integer.compare(delaySeconds ^ 0x80000000, 0x80000000) > 0;

        if (hasDelay) {
            // Expiry is now plus the delay in milliseconds, for example 200 000 ms after this
            // call.
            btConnectView.expiryTime = new Date(new Date().getTime() + (delaySeconds * 1000L));
            btConnectView.post(new ViewRunnable(7, btConnectView));

            connectButton.setVisibility(View.INVISIBLE);
            countdownText.setVisibility(View.VISIBLE);

            Timer timer = ChallengeDialogs.createTimer("delayTimer");
            // First tick after 10 ms, then every 100 ms; the timer is kept in delayTimer so it can
            // be reached later.
            timer.schedule(new TimerTask2(1, btConnectView), 10L, 100L);
            btConnectView.delayTimer = timer;
        } else {
            countdownText.setVisibility(View.INVISIBLE);
            connectButton.setVisibility(View.VISIBLE);
        }

        MaterialButton guideToggleButton = btConnectView.guideToggleButton;

        if (showPin) {
            guideToggleButton.setVisibility(View.VISIBLE);
        } else {
            // Without a PIN the toggle is hidden, and an open guide is collapsed so it cannot stay
            // stuck open.
            guideToggleButton.setVisibility(View.INVISIBLE);

            if (btConnectView.guideView.getVisibility() == View.VISIBLE) {
                btConnectView.setGuideVisibility(false);
            }
        }
    }

    public static void toggleGuide(BTConnectView btConnectView) {
        // Only GONE counts as hidden, so a VISIBLE or INVISIBLE guide is collapsed by the toggle.
        btConnectView.setGuideVisibility(btConnectView.guideView.getVisibility() == View.GONE);
    }

    public final EditText pinInput;
    public final View guideView;
    public final MaterialButton guideToggleButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView countdownText;
    /**
     * Held weakly so this view does not keep the activity alive.
     */
    public WeakReference<MainActivity> delegateRef;
    public final SpinnerButtonInverted connectButton;
    public Date expiryTime;
    public Timer delayTimer;

    public BTConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at construction time, so before any applyConnectState the expiry has already been
        // reached.
        expiryTime = new Date();

        var inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bt_connect, this, true);

        pinInput = findViewById(R.id.pinInput);
        guideView = findViewById(R.id.guideLayout);
        guideToggleButton = findViewById(R.id.guideToggleButton);
        subtitleText = findViewById(R.id.subtitleText_N);
        titleText = findViewById(R.id.titleText_N);
        countdownText = findViewById(R.id.delayCounterText);

        // Starts collapsed, which also sets the matching "Show guide" label and icon.
        setGuideVisibility(false);

        guideToggleButton.setOnClickListener(new BTConnectClickListener(this, 0));
        // Tabs are first built for UNKNOWN; applyConnectState rebuilds them for the real device
        // type.
        setupTabsAndViewPager2(DeviceType.UNKNOWN);

        connectButton = findViewById(R.id.connectButton);
        connectButton.setCaptionWithClick("Connect", new AppActionDispatcher(2, this));

        ((MaterialButton) findViewById(R.id.cancelButton)).setOnClickListener(new BTConnectClickListener(this, 1));
    }

    private void setGuideVisibility(boolean visible) {
        MaterialButton button = guideToggleButton;
        View view = guideView;

        if (visible) {
            view.setVisibility(View.VISIBLE);
            button.setText("Hide guide");
            button.setIcon(getResources().getDrawable(R.drawable.ic_arrow_up, null));
        } else {
            view.setVisibility(View.GONE);
            button.setText("Show guide");
            button.setIcon(getResources().getDrawable(R.drawable.ic_arrow_down, null));
        }
    }

    /**
     * The view's context must be a MainActivity or the cast throws; each call creates a new
     * adapter and attaches a new mediator.
     */
    private void setupTabsAndViewPager2(DeviceType deviceType) {
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);

        var context = getContext();
        var delegate = (MainActivity) context;

        ConnectPagerAdapter pagerAdapter = new ConnectPagerAdapter(delegate, deviceType);
        viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, pagerAdapter);
        mediator.attach();
    }

    public final void setDelegate(WeakReference<MainActivity> delegate) {
        delegateRef = delegate;
    }

    public final WeakReference<MainActivity> getDelegate() {
        return delegateRef;
    }

    public final void postConnectState(DeviceType deviceType, int pin, String title, String subtitle, boolean showPin, byte validSeconds) {
        // Can be called from any thread; note that showPin moves ahead of title and subtitle in
        // the forwarded argument order.
        new Handler(Looper.getMainLooper()).post(() -> applyConnectState(this, deviceType, pin, showPin, title, subtitle, validSeconds));
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}

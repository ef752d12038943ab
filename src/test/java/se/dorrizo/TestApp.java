/*
 * Drives the app under Robolectric for tests. start resets the app-wide state that a new process
 * would not have and sets the licence preference. main and next build activities and then let the
 * main looper work. tap, click, enterCode and login act as a user does and hand back whatever
 * activity the app started. Time passes in two ways: run lets about that many real milliseconds go
 * by while draining the looper, and later moves the looper's clock on by whole seconds. The
 * finders walk the view tree depth first.
 */
package se.dorrizo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.host.StartHost;
import unnamed.SettingsCatalog;

/** Test helper: runs the app with the stand-ins as the start does, and walks its first steps. */
final class TestApp {
    private TestApp() {
    }

    /** The stand-ins, with the licence agreement accepted as a user did before. */
    static void start() throws Exception {
        StartHost.startStandIns();
        // commit writes synchronously, so the preference is stored before any activity reads it;
        // apply would write it later.
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).edit()
                .putString("kEulaVersion", SettingsCatalog.eulaDate).commit();
        // The app keeps state in memory too (login, the lift's nodes, the identified lift): each
        // test starts as a new process does.
        closeLink();
        unnamed.SessionState.INSTANCE.canSend();
        unnamed.AppUtils.cachedAuthState = null;
        unnamed.SessionState.instance.nodes.clear();
        unnamed.ExportGlobals.current = null;
        unnamed.ExportGlobals.currentId = null;
    }

    static void stop() {
        StartHost.stopStandIns();
    }

    static void run(long millis) {
        // Screen.run drains the looper in 50 ms clock steps with 20 ms real sleeps until about
        // millis of wall time have gone by, so work done on other threads can come back meanwhile.
        Screen.run(millis);
    }

    /** Moves the app's clock on (timers, waits) and runs what falls due. */
    static void later(long seconds) {
        // idleFor advances the paused looper's clock, so delayed posts and timeouts of several
        // seconds fire without real waiting; the 300 ms run after it lets replies from other
        // threads arrive.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screen.run(300);
    }

    static MainActivity main() {
        // setup takes the activity through create, start, resume and visible; the run after it
        // lets the work it posted finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1500);
        return main;
    }

    /** Taps the first lift of the scan list and sends the code; answers the screen the app opened. */
    static Activity login(MainActivity main, String code) {
        // getChildAt(0) is the first laid-out row; with an empty list it is null, and the click
        // then throws.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        click(list.getChildAt(0));
        run(2000);
        return enterCode(main, code);
    }

    /** Sends the code from the connect view that is shown; answers the screen the app opened. */
    static Activity enterCode(MainActivity main, String code) {
        // The title is kept so that the wait below can see when the connect view moves on.
        CharSequence title = main.btConnectView.titleText.getText();
        main.btConnectView.pinInput.setText(code);
        click(main.btConnectView.connectButton.button);
        // The login's round trip takes its time on a busy machine: wait for its outcome.
        for (int i = 0; i < 60 && Shadows.shadowOf(main).peekNextStartedActivity() == null
                && title.equals(main.btConnectView.titleText.getText()); i++) {
            // Each pass lets at least 250 ms go by, so the wait ends after about 15 s at most (60
            // × 250 ms), or as soon as an activity is started or the title changes.
            run(250);
        }
        // The extra 500 ms also runs after a timed-out wait; next then answers null if nothing was
        // started.
        run(500);
        return next(main);
    }

    /** Creates the activity that the given one started last, as Android would; null if none. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's list, so each started activity
        // is created once; peekNextStartedActivity only looks.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The intent must name its class; an implicit intent has no component. tap checks that
            // before it calls here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(1500);
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that is named in the intent but cannot be loaded fails the test rather than
            // giving null.
            throw new AssertionError(e);
        }
    }

    static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    /** The texts of all windows on screen (dialogs included). */
    static List<String> texts() {
        return Screen.texts();
    }

    /** How long a tap lets the app work before the test goes on. */
    static final long TAP_WAIT = 1500;

    /**
     * Taps the visible view that shows text in the activity (see tap(View, String)); answers the
     * activity the tap started, created as Android would, or null if it started none. (Robolectric
     * keeps one list of started activities for the whole app.)
     */
    static Activity tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
        // peek leaves the intent on the list for next to take; an intent without a component, such
        // as one that only opens a link, stays there and null is answered.
        Intent started = Shadows.shadowOf(activity).peekNextStartedActivity();
        return started != null && started.getComponent() != null ? next(activity) : null;
    }

    /**
     * Taps the visible view that shows text (trimmed) in a window (an activity's, a dialog's, a
     * menu's): the view itself or its nearest clickable ancestor, or the row of a list (AdapterView)
     * it lies in; fails the test if no view shows text.
     */
    static void tap(android.view.View window, String text) {
        android.view.View view = findShown(window, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screen.texts(window));
        }
        // Climbs from the matched text to its first clickable ancestor. The loop stops at the
        // window root, whose parent is not a View, and then clicks that root even if it is not
        // clickable.
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            // Rows of an AdapterView are handled by the list, so the tap goes through
            // performItemClick with the row's position, as a touch would, instead of through the
            // row.
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                // The row must be shown, the list enabled and the adapter must allow that
                // position; the cast requires a ListAdapter.
                org.junit.Assert.assertTrue("not enabled: " + text, view.isShown() && list.isEnabled()
                        && ((android.widget.ListAdapter) list.getAdapter()).isEnabled(position));
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                run(TAP_WAIT);
                return;
            }
            view = (android.view.View) view.getParent();
        }
        click(view);
        run(TAP_WAIT);
    }

    /** A user's tap: only on a view that is shown and enabled (Android ignores taps on others). */
    static void click(android.view.View view) {
        // The check comes first because performClick fires the listener even on a hidden or
        // disabled view, which a user could never tap.
        usable(view);
        view.performClick();
    }

    /** Asserts that a user can touch or type into view: it is shown and enabled. */
    static void usable(android.view.View view) {
        org.junit.Assert.assertTrue("not shown: " + view, view.isShown());
        org.junit.Assert.assertTrue("not enabled: " + view, view.isEnabled());
    }

    /** Whether a visible view of the activity shows text. */
    static boolean exists(Activity activity, String text) {
        return findShown(activity.getWindow().getDecorView(), text) != null;
    }

    /** The visible view whose text, trimmed, is text (depth first); null if none. */
    static android.view.View findShown(android.view.View view, String text) {
        // An invisible or gone view hides its whole subtree, so the search does not descend into
        // it.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        // Matches the whole trimmed text, case-sensitively: " Save " matches "Save", but "Save
        // all" does not.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findShown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given class in view's tree (depth first), or null. */
    static <T extends android.view.View> T first(android.view.View view, Class<T> type) {
        // The root itself counts, and unlike findShown this walk ignores visibility.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A signed-in user as precondition: the server's demo user (admin code 1234) signs in through the
     * app's login request, as AuthActivity sends it once the push token task is done (here without a
     * token: Firebase does not run in tests); the app keeps the session it answers.
     */
    static void signIn() {
        // A completed task with a null result is handed straight to onComplete. The callback's
        // result is ignored, and the assertion after two seconds of looper work checks the
        // outcome.
        new unnamed.AuthRequestListener(0, "demo", "1234", result -> kotlin.Unit.INSTANCE)
                .onComplete(com.google.android.gms.tasks.Tasks.forResult(null));
        run(2000);
        org.junit.Assert.assertEquals(unnamed.AuthState.AUTH, unnamed.AppUtils.getAuthState().state);
    }

    /**
     * The link of an earlier test closed as the app closes it (BleGattManager keeps it app-wide),
     * so the next test's lift is found and logged in to afresh.
     */
    static void closeLink() {
        // close runs first and gets half a second for its callbacks. The static fields are then
        // reset by hand, so the next test finds no connection, queued command, busy flag or found
        // device left over.
        unnamed.BleGattManager.instance.close();
        run(500);
        unnamed.BleGattManager.gatt = null;
        unnamed.BleGattManager.connectionState = 0;
        unnamed.BleGattManager.commandQueue.clear();
        unnamed.BleGattManager.commandBusy = false;
        unnamed.BleGattManager.discoveredDevices.clear();
    }

    /**
     * Forgets the share roots that androidx's FileProvider keeps app-wide: each test has a files
     * folder of its own, as a new install does, and the roots of an earlier test don't hold it.
     */
    static void freshFileProvider() throws Exception {
        // sCache is a private static field reached by reflection, and getDeclaredField throws
        // NoSuchFieldException if it is absent. Clearing the map makes the next FileProvider
        // lookup read its paths again.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The signed-in user opens the fleet list from the start screen and taps its first lift (L-1001). */
    static FleetElevatorActivity fleetLift() {
        MainActivity main = main();
        click(main.fleetStatusView);
        Activity fleet = next(main);
        run(2000);
        // The first row of elevator_list must start FleetElevatorActivity; otherwise the cast
        // below throws ClassCastException and fails the test.
        click(((RecyclerView) fleet.findViewById(R.id.elevator_list)).getChildAt(0));
        run(500);
        FleetElevatorActivity lift = (FleetElevatorActivity) next(fleet);
        run(2000);
        return lift;
    }

    /** Taps the fleet lift's tab of that name. */
    static void tab(Activity lift, String name) {
        com.google.android.material.tabs.TabLayout tabs = lift.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the characters of the tab's text, so styled text matches too.
            // Every tab of that name is clicked, and an absent name clicks nothing without
            // failing.
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                click(tabs.getTabAt(i).view);
            }
        }
        run(1500);
    }
}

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
        Screen.run(millis);
    }

    /** Moves the app's clock on (timers, waits) and runs what falls due. */
    static void later(long seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Screen.run(300);
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1500);
        return main;
    }

    /** Taps the first lift of the scan list and sends the code; answers the screen the app opened. */
    static Activity login(MainActivity main, String code) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        run(2000);
        return enterCode(main, code);
    }

    /** Sends the code from the connect view that is shown; answers the screen the app opened. */
    static Activity enterCode(MainActivity main, String code) {
        CharSequence title = main.btConnectView.titleText.getText();
        main.btConnectView.pinInput.setText(code);
        main.btConnectView.connectButton.button.performClick();
        // The login's round trip takes its time on a busy machine: wait for its outcome.
        for (int i = 0; i < 60 && Shadows.shadowOf(main).peekNextStartedActivity() == null
                && title.equals(main.btConnectView.titleText.getText()); i++) {
            run(250);
        }
        run(500);
        return next(main);
    }

    /** Creates the activity that the given one started last, as Android would; null if none. */
    static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(1500);
            return activity;
        } catch (ClassNotFoundException e) {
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

    /** Logs in to the maker's server as the stand-in's user (demo / 1234) through AuthActivity; answers the start screen anew. */
    static MainActivity signIn(MainActivity main) {
        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_go_to_login));
        AuthActivity auth = (AuthActivity) next(main);
        auth.unAuthUserName.setText("demo");
        auth.unAuthAdminCode.setText("1234");
        auth.loginSpinnerButton.button.performClick();
        run(3000);
        auth.finish();
        main.finish();
        return main();
    }

    /** Taps the view that shows text (or its nearest clickable ancestor) in the activity; false if none. */
    static boolean tap(Activity activity, String text) {
        android.view.View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof android.view.View ? (android.view.View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        run(1000);
        return true;
    }

    /** Whether a visible view of the activity shows text. */
    static boolean exists(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view whose text, trimmed, is text (depth first); null if none. */
    static android.view.View findShown(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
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

    /** The user signed in before (as "demo" with admin code 1234 at the stand-in server): the app keeps its session. */
    static void signIn() throws Exception {
        signedIn("demo", "1234");
    }

    /**
     * The state a user leaves who logged in before (as the EULA in start()): the stand-in server's
     * answer to the login request, kept as the app keeps it after a login.
     */
    static void signedIn(String userName, String adminCode) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(StartHost.server.getBaseUrl() + "/requestAuth").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        http.getOutputStream().write(("{\"userName\":\"" + userName + "\",\"adminCode\":\"" + adminCode + "\",\"fcmToken\":\"\"}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String answer = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        unnamed.AuthResponse response = (unnamed.AuthResponse) unnamed.JsonInstances.json.decodeFromString(
                (kotlinx.serialization.KSerializer) unnamed.AuthResponse.Companion.serializer(), answer);
        unnamed.AuthState2 state = new unnamed.AuthState2(response);
        state.userName = userName;
        unnamed.AppUtils.saveAuthState(state);
    }

    /**
     * The link of an earlier test closed as the app closes it (BleGattManager keeps it app-wide),
     * so the next test's lift is found and logged in to afresh.
     */
    static void closeLink() {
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
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}

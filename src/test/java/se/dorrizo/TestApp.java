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
        main.btConnectView.pinInput.setText(code);
        main.btConnectView.connectButton.button.performClick();
        run(3000);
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

    /**
     * As start(), for jobs that don't use the relay: when another run holds the relay's fixed port,
     * they go on without it.
     */
    static void startWithoutRelay() throws Exception {
        try {
            start();
        } catch (java.net.BindException e) {
            RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).edit()
                    .putString("kEulaVersion", SettingsCatalog.eulaDate).commit();
        }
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
}

package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.dorrizo.stub.host.StartHost;
import unnamed.AppUtils;
import unnamed.AuthRequestListener;
import unnamed.AuthState;
import unnamed.SettingsCatalog;

/** J10: service actions behind the proximity check. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActionsTest {

    @Before
    public void start() throws Exception {
        startStandIns();
    }

    /** TestApp.start(); while another test run holds the relay's fixed port, the relay waits for it. */
    static void startStandIns() throws Exception {
        try {
            TestApp.start();
        } catch (java.net.BindException e) {
            for (int i = 0; ; i++) {
                StartHost.relay.stop();
                try {
                    StartHost.relay.start();
                    break;
                } catch (java.net.BindException again) {
                    if (i == 120) {
                        throw again;
                    }
                    Thread.sleep(500);
                }
            }
            RuntimeEnvironment.getApplication().getSharedPreferences("eula", 0).edit()
                    .putString("kEulaVersion", SettingsCatalog.eulaDate).commit();
        }
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void resetIsConfirmedAtTheCallButton() {
        signIn();
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        System.out.println("LIFT " + TestApp.texts(lift));
        Activity actions = tap(lift, "ACTIONS");
        System.out.println("ACTIONS " + TestApp.texts(actions));
        Activity reset = tap(actions, "Reset");
        System.out.println("RESET " + TestApp.texts(reset));
        ((android.widget.Button) reset.findViewById(R.id.start_button_main)).performClick();
        TestApp.run(1000);
        System.out.println("RESET1 " + StartHost.lift.pendingAppCommand + " " + TestApp.texts(reset));
        for (se.dorrizo.stub.lift.LiftController.Frame f : StartHost.lift.received) {
            System.out.println("FRAME " + f.command + " " + f.address + " " + java.util.Arrays.toString(f.payload));
        }
        StartHost.lift.pressCallButton();
        TestApp.run(500);
        System.out.println("RESET2 " + TestApp.texts(reset));
        TestApp.run(1500);
        System.out.println("RESET3 " + TestApp.texts(reset));
        StartHost.lift.releaseCallButton(1500);
        TestApp.run(1000);
        System.out.println("RESET4 " + StartHost.lift.executedAppCommands + TestApp.texts(reset));
    }

    /**
     * Signs in as the server's demo user through the app's login request, as AuthActivity sends it
     * once the push token task is done (here without a token: Firebase does not run in tests).
     */
    static void signIn() {
        new AuthRequestListener(0, "demo", "1234", result -> Unit.INSTANCE).onComplete(Tasks.forResult(null));
        TestApp.run(2000);
        assertEquals(AuthState.AUTH, AppUtils.getAuthState().state);
    }

    /** Taps the view showing text (or its clickable parent); answers the screen that opened, if any. */
    static Activity tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + TestApp.texts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        TestApp.run(1000);
        return TestApp.next(activity);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

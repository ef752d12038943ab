/*
 * Robolectric tests of the account screens, each run between TestApp.start() in start() and
 * TestApp.stop() in stop(), because the auth state and the stub server are static and shared
 * across tests. A test opens the login screen from the main menu with openAuth, fills the user
 * name and admin code with logIn, and then checks the result in three places.
 * AppUtils.getAuthState() gives the local state, StartHost.server gives the session on the server,
 * and AppSettings gives the stored privacy choice. Logout, a wrong code and revocation are each
 * traced through these same three.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import se.dorrizo.stub.host.StartHost;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AuthState;

/** J17: log in to the maker's server, see the rows of the user's roles, devices, log out, access revoked. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    /**
     * Selecting the login menu item on the main screen starts the auth screen; TestApp.next
     * answers the activity main started, cast here so its fields can be used.
     */
    private static AuthActivity openAuth(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_go_to_login));
        return (AuthActivity) TestApp.next(main);
    }

    /**
     * Both fields are filled before the click, because the click starts the login with what they
     * hold; run(3000) gives the login round trip time to finish before the caller asserts.
     */
    private static void logIn(AuthActivity auth, String user, String code) {
        auth.unAuthUserName.setText(user);
        auth.unAuthAdminCode.setText(code);
        TestApp.click(auth.loginSpinnerButton.button);
        TestApp.run(3000);
    }

    @Test
    public void loginShowsRoleRowsDevicesThenLogout() {
        MainActivity main = TestApp.main();
        // Before login the start screen has no FLEET row, so its appearing later shows the login
        // brought it.
        assertFalse(TestApp.texts(main).contains("FLEET"));
        AuthActivity auth = openAuth(main);
        logIn(auth, "demo", "1234");
        assertEquals(AuthState.AUTH, AppUtils.getAuthState().state);
        assertTrue(TestApp.texts(auth).contains("Demo Admin"));

        TestApp.click(auth.findViewById(R.id.Devices_N));
        Activity devices = TestApp.next(auth);
        assertTrue(TestApp.texts(devices).toString(), TestApp.texts(devices).contains("Demo phone (this device)"));

        // Back on the start screen, the rows of the user's roles are shown.
        auth.finish();
        main = TestApp.main();
        assertTrue(TestApp.texts(main).toString(), TestApp.texts(main).contains("FLEET"));
        assertTrue(TestApp.texts(main).contains("SOFTWARE"));

        // The token is kept before logout so that the server can be asked afterwards whether that
        // session still counts as signed in.
        String token = AppUtils.getAuthState().accessToken;
        auth = openAuth(main);
        TestApp.click(auth.logoutSpinnerButton.button);
        TestApp.run(3000);
        assertEquals(AuthState.UN_AUTH, AppUtils.getAuthState().state);
        assertTrue(TestApp.texts(auth).contains("LOG IN"));
        // Logout must end the session on the server as well, not only set the local state to
        // UN_AUTH.
        assertFalse(StartHost.server.signedIn(token));
    }

    @Test
    public void wrongAdminCodeIsRefused() {
        MainActivity main = TestApp.main();
        AuthActivity auth = openAuth(main);
        // Same user as the passing test but another code; the state staying UN_AUTH shows nothing
        // of a partial login is kept.
        logIn(auth, "demo", "9999");
        assertEquals(AuthState.UN_AUTH, AppUtils.getAuthState().state);
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("Wrong user name or admin code"));
    }

    @Test
    public void revokedAccessLogsOutAndClosesScreens() {
        MainActivity main = TestApp.main();
        AuthActivity auth = openAuth(main);
        logIn(auth, "demo", "1234");
        Activity devices;
        TestApp.click(auth.findViewById(R.id.Devices_N));
        devices = TestApp.next(auth);

        // Revoking on the server changes nothing locally until the forced refresh (true) asks for
        // a new token; the error callback only returns null.
        StartHost.server.revoke(AppUtils.getAuthState().accessToken);
        AppUtils.refreshAuthToken(true, error -> null);
        TestApp.run(3000);
        assertEquals(AuthState.UN_AUTH, AppUtils.getAuthState().state);
        // A revoked login also closes screens that need it, here the devices screen opened above.
        assertTrue(devices.isFinishing());
    }

    @Test
    public void privacyChoiceIsStored() {
        MainActivity main = TestApp.main();
        AuthActivity auth = openAuth(main);
        logIn(auth, "demo", "1234");
        TestApp.click(auth.findViewById(R.id.Privacy_N));
        Activity privacy = TestApp.next(auth);
        assertTrue(TestApp.texts(privacy).contains("Read elevator log"));
        // readLog starts false, so the true after the tap can only come from that tap.
        assertFalse(AppSettings.loadPrivacySettings().readLog);
        RecyclerView list = privacy.findViewById(R.id.list1);
        // The switch in the list's second row is tapped; the asserts below show it is the read-log
        // choice and that connect stays false.
        TestApp.click(TestApp.first(list.getChildAt(1), CompoundButton.class));
        TestApp.run(300);
        assertTrue(AppSettings.loadPrivacySettings().readLog);
        assertFalse(AppSettings.loadPrivacySettings().connect);
    }
}

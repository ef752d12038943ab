/*
 * Drives the IoT-on-demand flow end to end under Robolectric. open() first makes the lift's SIM
 * number known to the test server, then signs in and reaches the screen through the fleet lift's
 * menu; start(...) types a PIN and presses start. Each test then checks what the relay, the lift
 * and the screens show after the SMS wake-up, for a good PIN, a wrong PIN, a lift that answers
 * with another identity, and an SMS gateway that is down. StartHost and SessionState are static
 * and shared across tests, so @Before and @After reset them around every test.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;


import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import se.dorrizo.stub.host.StartHost;
import unnamed.AppSettings;
import unnamed.SessionState;

/** J16: IoT on demand: the relay wakes the lift by SMS and joins the app to it. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IoToDTest {
    private static final String PIN = "liftpin42";

    @Before
    public void start() throws Exception {
        TestApp.start();
        // The app keeps its lift session in memory: a test starts with it ended, as a new process does.
        SessionState.instance.canSend();
        // The lift is identified as fleet lift 1001 and reachable over its emergency phone's SIM.
        StartHost.lift.root.id = "1001";
        // The relay knows lift 1001 under this PIN and name, reached through the lift's relay
        // link. aDifferentLiftIsLeftAndTheSimDataCleared changes the lift's own id after this
        // runs, so the relay's entry and the lift that answers disagree.
        StartHost.relay.addLift("1001", PIN, "CI-Lift 01", StartHost.lift.relayLink());
    }

    @After
    public void stop() {
        TestApp.stop();
        // The app hears its relay links close; its session ends with the test.
        TestApp.run(500);
        SessionState.instance.canSend();
    }

    /**
     * Both are kept in fields so a test can feed the IoT screen's result back to the fleet lift
     * screen that started it.
     */
    private ActivityController<IoToDActivity> screen;
    private FleetElevatorActivity fleetLift;

    /**
     * The IoT-on-demand screen as the user opens it: signed in before, the fleet list, fleet lift L-1001
     * (its emergency phone's SIM registered earlier, so the server knows its number), its menu item.
     */
    private IoToDActivity open() throws Exception {
        for (int i = 0; i < 4; i++) {
            // Each status request is opened and closed without reading its reply; only its effect
            // on the server is wanted.
            new java.net.URL(StartHost.server.getBaseUrl() + "/status/89460000000000000011").openStream().close();
        }
        TestApp.signIn();
        fleetLift = TestApp.fleetLift();
        RoboMenu menu = new RoboMenu(fleetLift);
        fleetLift.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_io_to_d);
        assertTrue(item.isVisible());
        fleetLift.onOptionsItemSelected(item);
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from that intent and taken through setup by hand.
        Intent intent = Shadows.shadowOf(fleetLift).getNextStartedActivity();
        screen = Robolectric.buildActivity(IoToDActivity.class, intent).setup();
        TestApp.run(500);
        return screen.get();
    }

    private static void start(IoToDActivity iotod, String pin) {
        iotod.pinInput.setText(pin);
        TestApp.click(iotod.startButton);
        // Four seconds of app time cover the SMS, the wake-up and the relay join before the caller
        // checks the outcome.
        TestApp.run(4000);
    }

    @Test
    public void smsWakesTheLiftAndItsScreenOpensOverTheLink() throws Exception {
        IoToDActivity iotod = open();
        // The SIM number is shown masked except for its last four digits, the same 0011 that ends
        // the number open() asked about.
        assertTrue(TestApp.texts(iotod).contains("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u20220011"));
        start(iotod, PIN);
        assertEquals("Connected", iotod.progressView.messageView.getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(iotod).getResultCode());
        Activity lift = TestApp.next(iotod);
        assertEquals(ElevatorActivity.class, lift.getClass());
        assertTrue(StartHost.lift.loggedIn);
        assertTrue(TestApp.texts(lift).contains("CI-Lift 01"));
        // The fleet lift's screen hears the result and closes too.
        Shadows.shadowOf(fleetLift).receiveResult(screen.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(iotod).getResultIntent());
        assertTrue(fleetLift.isFinishing());

        // The lift screen reads the lift over the relay.
        StartHost.lift.root.liveStatus[15] = 2;
        // Six seconds of app time give the lift screen at least one fresh reading over the relay
        // after the change.
        TestApp.run(6000);
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains("No com"));
    }

    @Test
    public void wrongPinIsRefusedAfterTheSmsAndForgotten() throws Exception {
        IoToDActivity iotod = open();
        start(iotod, "wrongpin");
        assertEquals("The PIN code is incorrect.", ShadowToast.getTextOfLatestToast());
        // A refused PIN leaves no stored PIN codes, while a failed SMS keeps the one entered
        // (anSmsThatCannotBeSentIsShown expects one).
        assertTrue(AppSettings.loadPincodes().isEmpty());
        assertFalse(StartHost.lift.loggedIn);
        assertNull(TestApp.next(iotod));
    }

    /** The lift that answers is identified as another fleet lift: the link is closed and the lift's SIM data cleared at the server. */
    @Test
    public void aDifferentLiftIsLeftAndTheSimDataCleared() throws Exception {
        StartHost.lift.root.id = "1002";
        IoToDActivity iotod = open();
        start(iotod, PIN);
        // On the mismatch the screen starts itself again. Robolectric only records that intent, so
        // newIntent hands it to the same screen.
        Intent again = Shadows.shadowOf(iotod).getNextStartedActivity();
        assertEquals(IoToDActivity.class.getName(), again.getComponent().getClassName());
        screen.newIntent(again);
        TestApp.run(3000);
        String shown = TestApp.texts().toString();
        assertTrue(shown, shown.contains("reached a different lift than the selected one"));
        assertTrue(shown, shown.contains("The SIM data for this lift has now been cleared."));
        assertFalse(StartHost.lift.loggedIn);
    }

    /** The SMS gateway takes no SMS: the user is told the lift could not be woken; the PIN is kept. */
    @Test
    public void anSmsThatCannotBeSentIsShown() throws Exception {
        // With the gateway down the relay cannot send the wake-up SMS, so no relay link is ever
        // made.
        StartHost.relay.smsGatewayUp = false;
        IoToDActivity iotod = open();
        start(iotod, PIN);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Unable to wake up the lift"));
        assertEquals(1, AppSettings.loadPincodes().size());
        assertFalse(StartHost.lift.loggedIn);
        assertNull(TestApp.next(iotod));
    }
}

package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import se.dorrizo.stub.host.StartHost;
import unnamed.AppSettings;
import unnamed.ExportContext;
import unnamed.SimTokenDto;

/** J16: IoT on demand: the relay wakes the lift by SMS and joins the app to it. */
@RunWith(RobolectricTestRunner.class)
public class IoToDTest {
    private static final String PIN = "lift-pin-42";

    @Before
    public void start() throws Exception {
        TestApp.start();
        // The lift is identified as fleet lift 1001 and reachable over its emergency phone's SIM.
        StartHost.lift.root.id = "1001";
        StartHost.relay.addLift("1001", PIN, "CI-Lift 01", StartHost.lift.relayLink());
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    private ActivityController<IoToDActivity> screen;

    /** The IoT-on-demand screen as the fleet lift screen opens it for lift 1001 (SIM with a known number). */
    private IoToDActivity open() {
        ExportContext lift = new ExportContext(1001, "L-1001", "CIC1", 0);
        lift.ets = new SimTokenDto("89460000000000000011", "ets-1001");
        lift.ets.phoneNumberMasked = "+4670****0011";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IoToDActivity.class)
                .putExtra("IOTOD_AVTIVITY_FLEET_LIFT", lift);
        screen = Robolectric.buildActivity(IoToDActivity.class, intent).setup();
        TestApp.run(500);
        return screen.get();
    }

    private static void start(IoToDActivity iotod, String pin) {
        iotod.pinInput.setText(pin);
        iotod.startButton.performClick();
        TestApp.run(4000);
    }

    @Test
    public void smsWakesTheLiftAndItsScreenOpensOverTheLink() {
        TestApp.main();
        IoToDActivity iotod = open();
        assertTrue(TestApp.texts(iotod).contains("+4670\u2022\u2022\u2022\u20220011"));
        start(iotod, PIN);
        assertEquals("Connected", iotod.progressView.messageView.getText().toString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(iotod).getResultCode());
        Activity lift = TestApp.next(iotod);
        assertEquals(ElevatorActivity.class, lift.getClass());
        assertTrue(StartHost.lift.loggedIn);
        assertTrue(TestApp.texts(lift).contains("CI-Lift 01"));

        // The lift screen reads the lift over the relay.
        StartHost.lift.root.liveStatus[15] = 2;
        TestApp.run(6000);
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains("No com"));
    }

    @Test
    public void wrongPinIsRefusedAfterTheSmsAndForgotten() {
        TestApp.main();
        IoToDActivity iotod = open();
        start(iotod, "wrong-pin");
        assertEquals("The PIN code is incorrect.", ShadowToast.getTextOfLatestToast());
        // The last step shown is the sent SMS.
        assertEquals(50, iotod.progressView.progressBar.getProgress());
        assertTrue(AppSettings.loadPincodes().isEmpty());
        assertFalse(StartHost.lift.loggedIn);
        assertNull(TestApp.next(iotod));
    }

    /** The lift that answers is identified as another fleet lift: the link is closed and the lift's SIM data cleared at the server. */
    @Test
    public void aDifferentLiftIsLeftAndTheSimDataCleared() {
        StartHost.lift.root.id = "1002";
        TestApp.main();
        IoToDActivity iotod = open();
        start(iotod, PIN);
        Intent again = Shadows.shadowOf(iotod).getNextStartedActivity();
        assertEquals(IoToDActivity.class.getName(), again.getComponent().getClassName());
        screen.newIntent(again);
        TestApp.run(3000);
        String shown = TestApp.texts().toString();
        assertTrue(shown, shown.contains("reached a different lift than the selected one"));
        assertTrue(shown, shown.contains("The SIM data for this lift has now been cleared."));
        assertFalse(StartHost.lift.loggedIn);
    }
}

package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.dorrizo.stub.host.StartHost;

/** J1: find a lift over BLE, log in with its code, see its status. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        // The lift's link ends with the test, so the next test's start hears no disconnect of it.
        TestApp.closeLink();
        TestApp.stop();
    }

    @Test
    public void wrongCodeIsRefusedThenRightCodeOpensTheLift() {
        MainActivity main = TestApp.main();
        assertTrue(TestApp.texts(main).contains("CI-LIFT 01"));

        assertNull(TestApp.login(main, "1111"));
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("INCORRECT CODE"));
        assertFalse(StartHost.lift.loggedIn);

        // The lift takes no new code until its wait is over.
        TestApp.later(31);
        Activity lift = TestApp.enterCode(main, "1234");
        assertTrue(StartHost.lift.loggedIn);
        assertEquals(ElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(lift).contains("Safety: OK"));
        assertTrue(TestApp.texts(lift).contains("Normal mode"));
    }

    /** The lift is deleted from the fleet: its message's Fix clears the lift identity on the controller, which then asks to be identified. */
    @Test
    public void fixOfALiftDeletedFromTheFleetClearsItsIdentity() throws Exception {
        TestApp.signIn();
        StartHost.lift.root.id = "1001";
        StartHost.server.lift(1001).put("pendingDelete", "2026-01-01T00:00:00Z");
        Activity lift = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        String deleted = "This lift has been deleted from the fleet. Proceed to clear the lift identity and then optionally identify it again as another or new lift.";
        android.view.View row = TestApp.findShown(lift.getWindow().getDecorView(), deleted);
        assertTrue(TestApp.texts(lift).toString(), row != null);
        while (row.findViewById(R.id.action_button) == null) {
            row = (android.view.View) row.getParent();
        }
        TestApp.click(row.findViewById(R.id.action_button));
        TestApp.run(2000);
        assertEquals("", StartHost.lift.root.id);
        assertFalse(TestApp.texts(lift).toString(), TestApp.texts(lift).contains(deleted));
        assertTrue(TestApp.texts(lift).contains("This lift is not identified, please proceed to identify it."));
    }
}

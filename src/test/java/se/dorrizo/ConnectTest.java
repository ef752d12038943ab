/*
 * Robolectric tests of connecting to stub lift controllers over BLE. The main screen lists the
 * lifts found by name, and a code entered on the connect panel opens the lift screen, whose status
 * texts come from the stub's live status bytes. The tests cover a refused and then an accepted
 * code, going back and opening a second lift, and the Fix of a lift deleted from the fleet.
 * Teardown closes the link before stopping so that no disconnect leaks into the next test.
 */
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
import org.robolectric.RuntimeEnvironment;

import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftController;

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
        // a short wait: the connect panel counts it down on the wall clock
        StartHost.lift.waitSeconds = 1;
        MainActivity main = TestApp.main();
        assertTrue(TestApp.texts(main).contains("CI-LIFT 01"));

        // login answers null when the code is refused, as no lift screen opens.
        assertNull(TestApp.login(main, "1111"));
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("INCORRECT CODE"));
        assertFalse(StartHost.lift.loggedIn);

        // The lift takes no new code until its wait is over.
        TestApp.run(1500);
        Activity lift = TestApp.enterCode(main, "1234");
        assertTrue(StartHost.lift.loggedIn);
        assertEquals(ElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(lift).contains("Safety: OK"));
        assertTrue(TestApp.texts(lift).contains("Normal mode"));
    }

    /** Back from one lift, the user picks another from the scan list: its screen opens with its own status. */
    @Test
    public void nextLiftPickedAfterOneOpensWithItsStatus() {
        // A second stub controller is installed next to the default one with its own name and
        // address, so the scan lists both.
        LiftController second = LiftController.install(RuntimeEnvironment.getApplication(),
                new LiftController("CI-Lift 02", "00:1E:C0:4A:10:02", LiftController.LIFT));
        // the second lift is in installation mode (status byte 6, bit 7)
        second.root.liveStatus[6] = (byte) 0x80;
        MainActivity main = TestApp.main();
        TestApp.tap(main, "CI-LIFT 01");
        Activity first = TestApp.enterCode(main, "1234");
        TestApp.run(2000);
        assertTrue(TestApp.texts(first).contains("Normal mode"));
        // The toolbar's first image button is used as its back arrow; the first screen finishing
        // shows the tap went back.
        android.view.View toolbar = TestApp.first(first.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        TestApp.click(TestApp.first(toolbar, android.widget.ImageButton.class));
        TestApp.run(500);
        assertTrue(first.isFinishing());

        // The scan list shows names in upper case, hence CI-LIFT 02 for the controller named
        // CI-Lift 02.
        TestApp.tap(main, "CI-LIFT 02");
        Activity lift = TestApp.enterCode(main, "1234");
        assertTrue(second.loggedIn);
        assertEquals(ElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains("Installation mode"));
    }

    /** The lift is deleted from the fleet: its message's Fix clears the lift identity on the controller, which then asks to be identified. */
    @Test
    public void fixOfALiftDeletedFromTheFleetClearsItsIdentity() throws Exception {
        TestApp.signIn();
        StartHost.lift.root.id = "1001";
        // Any pendingDelete value on the server record makes the app treat this identified lift as
        // deleted.
        StartHost.server.lift(1001).put("pendingDelete", "2026-01-01T00:00:00Z");
        Activity lift = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        String deleted = "This lift has been deleted from the fleet. Proceed to clear the lift identity and then optionally identify it again as another or new lift.";
        android.view.View row = TestApp.findShown(lift.getWindow().getDecorView(), deleted);
        assertTrue(TestApp.texts(lift).toString(), row != null);
        // The climb stops at the first ancestor holding an action button, which is the message
        // row's Fix.
        while (row.findViewById(R.id.action_button) == null) {
            row = (android.view.View) row.getParent();
        }
        TestApp.click(row.findViewById(R.id.action_button));
        TestApp.run(2000);
        // The Fix empties the controller's id, and the deleted message then gives way to the
        // not-identified one.
        assertEquals("", StartHost.lift.root.id);
        assertFalse(TestApp.texts(lift).toString(), TestApp.texts(lift).contains(deleted));
        assertTrue(TestApp.texts(lift).contains("This lift is not identified, please proceed to identify it."));
    }
}

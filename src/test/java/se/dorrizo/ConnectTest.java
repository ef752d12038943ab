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
}

/*
 * Runs both phones of the remote bridge in one process. The master screen asks for access with a
 * code, the slave screen on the BLE-connected lift grants or denies it, and StartHost.relay
 * carries the traffic between them. requestAccess brings both screens to a pending request and
 * stores them in the fields used by the tests. Test methods run in name order.
 * SessionState.canSend is called around each test so each one begins with the session ended.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.dorrizo.stub.host.StartHost;
import unnamed.SessionState;

/** J15: the remote bridge, both sides in one app process. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RemoteBridgeTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
        // The app keeps its lift session in memory: a test starts with it ended, as a new process does.
        SessionState.instance.canSend();
    }

    @After
    public void stop() {
        TestApp.stop();
        // The app hears its relay links close; its session ends with the test.
        TestApp.run(500);
        SessionState.instance.canSend();
    }

    /**
     * Set by requestAccess, or directly in the refused-code test; each test assigns them before
     * use.
     */
    private RemoteDeviceMasterActivity master;
    private RemoteDeviceSlaveActivity slave;

    /**
     * One app process plays both phones: the remote user's screen (master) is opened from the start
     * view (shown to a signed-in user with the remote-master role) before any lift is connected;
     * then the lift is connected over BLE and its REMOTE USER screen (slave) opens access; the master
     * connects with the code the slave shows.
     */
    private void requestAccess() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        TestApp.click(main.getRemoteElevatorStatusView());
        TestApp.run(1000);
        master = (RemoteDeviceMasterActivity) TestApp.next(main);

        Activity lift = TestApp.login(main, "1234");
        slave = (RemoteDeviceSlaveActivity) TestApp.tap(lift, "REMOTE USER");
        TestApp.tap(slave, "Open access");
        TestApp.run(2000);
        String code = StartHost.relay.codeFor("Lift 1");
        assertNotNull(code);
        // The slave shows the code with a space after its third character; for example, 123456
        // appears as "123 456".
        assertTrue(TestApp.texts(slave).contains(code.substring(0, 3) + " " + code.substring(3)));

        // The code is set on the view directly instead of being typed.
        master.codeView.setCode(code);
        TestApp.tap(master, "Connect");
        TestApp.run(2000);
        assertTrue(TestApp.texts(master).contains("Lift 1"));
        assertTrue(TestApp.texts(slave).contains("requests access to the lift"));
    }

    @Test
    public void slaveAcceptsAndMasterReadsTheLiftThroughTheRelay() {
        requestAccess();
        // One process plays both phones (one list of started screens): the master's lift screen may
        // open within the tap.
        Activity remoteLift = TestApp.tap(slave, "Accept");
        TestApp.run(3000);
        assertTrue(TestApp.texts(slave).contains("has access to the lift"));

        // When the tap returned no screen, the master's lift screen started later and is taken
        // with TestApp.next from master.
        remoteLift = remoteLift != null ? remoteLift : TestApp.next(master);
        assertEquals(ElevatorActivity.class, remoteLift.getClass());
        // The lift's bytes now reach the app's session only through the relay (BLE feeds the slave).
        int sent = StartHost.lift.received.size();
        // A change to one byte of the lift's live status must show up on the master's lift screen
        // as No com within six seconds.
        StartHost.lift.root.liveStatus[15] = 2;
        TestApp.run(6000);
        // The lift receiving more requests shows that polling went on, through the slave's BLE
        // link.
        assertTrue(StartHost.lift.received.size() > sent);
        assertTrue(TestApp.texts(remoteLift).toString(), TestApp.texts(remoteLift).contains("No com"));
    }

    @Test
    public void slaveDeniesAndMasterIsRejected() {
        requestAccess();
        TestApp.tap(slave, "Deny");
        TestApp.run(2000);
        assertTrue(TestApp.texts(master).contains("Rejected"));
        assertFalse(TestApp.texts(slave).contains("has access to the lift"));
        // The slave waits for the next request with its code.
        assertTrue(TestApp.texts(slave).contains("Cancel"));
    }

    @Test
    public void aCodeThatNoLiftSideHoldsIsRefused() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        TestApp.click(main.getRemoteElevatorStatusView());
        TestApp.run(1000);
        master = (RemoteDeviceMasterActivity) TestApp.next(main);
        // No slave opened access with this code.
        master.codeView.setCode("123456");
        TestApp.tap(master, "Connect");
        TestApp.run(2000);
        assertTrue(TestApp.texts(master).contains("No matching device found."));
        // The relay's log must hold the code as a JSON field, which shows the request did go out.
        assertTrue(StartHost.relay.received().toString().contains("\"code\":\"123456\""));
    }
}

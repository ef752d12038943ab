/*
 * Covers the node screens of a logged-in lift: the node list, a node's screen with its application
 * switch and commands, the emergency phone node, the ESP node screen, the node graph, and the
 * version bytes shown in the log and uploaded to the server. Each test shapes the lift in
 * StartHost before login, then acts through the screens. It checks what the lift received, through
 * lastReceived, appCommands and etsRequests, or what the server received. The helpers at the end
 * open the node list, find rows that RecyclerView has not bound yet, answer dialogs of either
 * AlertDialog kind, and pick out the log's history list.
 */
package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftController;
import se.dorrizo.stub.lift.LiftNode;

/** J9: the node list of a lift, a node's screen and its application start/stop. */
@RunWith(RobolectricTestRunner.class)
public class NodesTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
        // Every test here starts signed in, so the lift screens are reached through a PIN login
        // only.
        TestApp.signIn();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void nodeListOpensANodeWhoseApplicationCanBeStopped() {
        // the main controller's application is stopped; the others run
        StartHost.lift.root.running = false;
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        Activity nodes = TestApp.tap(lift, "NODE LIST");
        List<String> listed = TestApp.texts(nodes);
        assertTrue(listed.toString(), listed.contains("CiCon") && listed.contains("CiLow"));
        assertTrue(listed.toString(), listed.contains("1.2") && listed.contains("Standard") && !listed.contains("APPLICATION MISSING"));
        // Only the root's application is set not running, so exactly one row shows STOPPED.
        assertEquals(listed.toString(), 1, java.util.Collections.frequency(listed, "STOPPED"));

        // The row listed as CiLow is the lift's CINK node; the commands below are checked on that
        // node.
        Activity node = TestApp.tap(nodes, "CiLow");
        assertEquals(NodeActivity.class, node.getClass());
        TestApp.run(2000);
        List<String> shown = TestApp.texts(node);
        assertTrue(shown.toString(), shown.contains("Calibration file") && shown.contains("INSTALL APPLICATION"));

        // The application runs; switching it off sends "stop application" to that node only.
        CompoundButton started = TestApp.first(node.getWindow().getDecorView(), CompoundButton.class);
        assertTrue(started.isChecked());
        TestApp.click(started);
        TestApp.run(2000);
        List<byte[]> sent = StartHost.lift.findModel("CINK").appCommands;
        assertEquals(1, sent.size());
        // The stop command reaches CINK as a single zero byte; the root gets nothing, so the
        // command was addressed to one node.
        assertArrayEquals(new byte[]{0}, sent.get(0));
        assertTrue(StartHost.lift.root.appCommands.isEmpty());
        // the node reports its application stopped: the switch stays off
        assertTrue(!StartHost.lift.findModel("CINK").running && !started.isChecked());
    }

    @Test
    public void emergencyPhoneNodeOfTheLiftShowsItsModemAndTakesItsControls() {
        // The lift has an emergency phone main unit (DIEM) with one alarm number set.
        LiftNode diem = StartHost.lift.node(0xD000, 0, "main", StartHost.lift.root, "DIEM");
        diem.minor = 77;
        // The alarm phonebook holds one number and five empty slots, so an alarm call has a number
        // to confirm.
        diem.files.put("/ets/emergency", LiftController.emergencyPhonebook(new String[]{"+46701234567", null, null, null, null, null}));
        diem.files.put("/ets/test", LiftController.testCallSetup("+4611223344"));
        Activity nodes = nodeList();
        Activity ets = tapRow(nodes, "Guardian-ETS Main Unit");
        assertTrue(ets != null);
        assertEquals(ETSNodeActivity.class, ets.getClass());
        // Moving app time on lets the screen poll the phone's modem status before its texts are
        // read.
        TestApp.later(5);
        // The modem status comes from the phone's answer to 0xF2 [0].
        List<String> shown = TestApp.texts(ets);
        assertTrue(shown.toString(), shown.contains(StartHost.lift.etsImei) && shown.contains(StartHost.lift.etsIccid));

        // Clearing first makes sure only the requests from the buttons below are counted.
        StartHost.lift.etsRequests.clear();
        TestApp.tap(ets, "RESET ALARM");
        TestApp.tap(ets, "END ONGOING CALL");
        // An alarm call reads the alarm setup file first: a number is set, so the user confirms it.
        TestApp.tap(ets, "TRIGGER ALARM CALL");
        TestApp.run(2000);
        button(DialogInterface.BUTTON_POSITIVE);
        // So does an auto-test call with the test setup file (its number is set).
        TestApp.tap(ets, "TRIGGER AUTO-TEST CALL");
        TestApp.run(2000);
        button(DialogInterface.BUTTON_POSITIVE);
        // The four taps, in order, leave four one-byte requests: reset alarm, end call, alarm call
        // and auto-test call. status polls are filtered out by requests().
        assertEquals("[[4], [2], [1], [3]]", requests());
        // The last 0xF2 frame went to the DIEM node's address, not to the root.
        assertEquals(diem.address, StartHost.lift.lastReceived(0xF2).address);
        // An outgoing call asks for the number (the 0xF2 code that places it is not known, as the modem restart's).
        TestApp.tap(ets, "MAKE CALL");
        assertTrue(TestApp.texts().contains("Enter a phone number to call and press OK."));
        // The number dialog is cancelled, so no call request is sent.
        button(DialogInterface.BUTTON_NEGATIVE);
        // Restarting the modem asks first.
        TestApp.tap(ets, "RESTART MODEM");
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("Do you want to restart the modem? It will take about 30 seconds until it connects to the cellular network again."));
    }

    @Test
    public void emergencyPhoneNodeOpensThePhonesSettings() {
        StartHost.lift.node(0xD000, 0, "main", StartHost.lift.root, "DIEM");
        Activity nodes = nodeList();
        Activity ets = tapRow(nodes, "Guardian-ETS Main Unit");
        assertTrue(ets != null);
        Activity settings = TestApp.tap(ets, "SETTINGS");
        assertEquals(ETSSettingsItemListActivity.class, settings.getClass());
        // The settings list shows the phone's groups: emergency alarm, call settings and test
        // alarm.
        assertTrue(TestApp.texts(settings).toString(), TestApp.texts(settings).containsAll(List.of("Emergency alarm", "Call settings", "Test alarm")));
    }

    @Test
    public void powerUnitRestartsItsCpuAndResetsItsBatteryTest() {
        Activity nodes = nodeList();
        Activity node = TestApp.tap(nodes, "CiLow");
        TestApp.run(2000);
        // The CiLow row is the CINK node, so its address is what both commands must carry.
        int address = StartHost.lift.findModel("CINK").address;

        // Restart asks first; confirmed, the node gets the restart command (6 [0x55, 0xAA]).
        TestApp.tap(node, "RESTART APPLICATION");
        button(DialogInterface.BUTTON_POSITIVE);
        LiftController.Frame restart = StartHost.lift.lastReceived(6);
        assertEquals(address, restart.address);
        assertArrayEquals(new byte[]{0x55, (byte) 0xAA}, restart.payload);

        // Unlike restart, the battery test reset is sent with no confirm dialog; its frame code is
        // 69 with payload 0.
        TestApp.tap(node, "RESET BATTERY TEST");
        LiftController.Frame reset = StartHost.lift.lastReceived(69);
        assertEquals(address, reset.address);
        assertArrayEquals(new byte[]{0}, reset.payload);
    }

    @Test
    public void batteryTestResetIsRefusedOnCiLow1190() {
        LiftNode cink = StartHost.lift.findModel("CINK");
        // With minor 19 and patch 0 the node reports 1.19.0, the version the app refuses to reset.
        cink.minor = 19;
        cink.patch = 0;
        Activity nodes = nodeList();
        Activity node = TestApp.tap(nodes, "CiLow");
        TestApp.run(2000);
        TestApp.tap(node, "RESET BATTERY TEST");
        assertTrue(TestApp.texts().contains("Unfortunately, 'reset battery test' does not work on version 1.19.0 of CiLow."));
        // null means no code-69 frame reached the lift at all.
        assertEquals(null, StartHost.lift.lastReceived(69));
    }

    @Test
    public void mainControllerFileSystemIsResetAfterConfirming() {
        Activity nodes = nodeList();
        Activity node = TestApp.tap(nodes, "CiCon");
        TestApp.run(2000);
        TestApp.tap(node, "RESET FILE SYSTEM");
        // Before confirming, the parameter file is still there; it is the confirm that clears the
        // root's files.
        assertTrue(StartHost.lift.root.files.containsKey("/cibes/param"));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StartHost.lift.root.files.isEmpty());
        // The app goes back to the start screen.
        TestApp.run(1000);
        // Robolectric only records the intent, so the return to the start screen is checked
        // through the intent the node screen started.
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(node).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nothing in the app opens the ESP node screen: it is opened as a node screen is, for a node of the lift. */
    @Test
    public void espNodeScreenOpensTheSettingsOfTheConnectedNodes() {
        TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        int address = StartHost.lift.findModel("CINK").address;
        // The intent carries the same cpuUnitNo extra a node screen gets, here the CINK address.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ESPNodeActivity.class)
                .putExtra("cpuUnitNo", address);
        Activity esp = org.robolectric.Robolectric.buildActivity(ESPNodeActivity.class, intent).setup().get();
        TestApp.run(1500);
        List<String> shown = TestApp.texts(esp);
        // The ESP screen offers BLUETOOTH but shows no application state.
        assertTrue(shown.toString(), shown.contains("BLUETOOTH") && !shown.contains("Application started"));
        Activity settings = TestApp.tap(esp, "BLUETOOTH");
        assertEquals(SettingsItemListActivity.class, settings.getClass());
        // The settings screen gets the same node address it was opened for.
        assertEquals(address, settings.getIntent().getIntExtra("cpuUnitNo", -1));
        assertTrue(TestApp.texts(settings).toString(), TestApp.texts(settings).containsAll(List.of("Parameter Setup", "Node Parameters")));
    }

    @Test
    public void nodeGraphOpensTheTappedNode() {
        // A measured shaft: floors 1 and 2 (3 m apart), each with one shaft node (cabin door A).
        byte[] floor = new byte[101];
        // The value 2000 is stored low byte first: (byte) 2000 keeps the low byte at 4, and 2000
        // >> 8 = 7 goes to 5.
        floor[4] = (byte) 2000;
        floor[5] = (byte) (2000 >> 8);
        floor[82] = 1;
        floor[83] = 2;
        floor[98] = 2;
        floor[99] = 2;
        floor[100] = 1;
        StartHost.lift.root.files.put("/cibes/floor", floor);
        Activity lift = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        ElevatorSetupActivity graph = (ElevatorSetupActivity) TestApp.tap(lift, "NODE GRAPH");
        TestApp.run(2000);
        // The cabin's panel shows a card per cabin node; the user taps the power unit's.
        LiftNode cink = StartHost.lift.findModel("CINK");
        android.graphics.Point at = null;
        // Each panel's card rect is relative to its panel, so the tap point is the panel's
        // top-left plus the card's centre. If no card's session address (low 16 bits) matches
        // CINK, at stays null and the touch below throws.
        for (Object row : graph.elevatorSetupView.children) {
            unnamed.TagRowHolder panel = (unnamed.TagRowHolder) row;
            if (panel.view instanceof unnamed.NodeView) {
                for (Object inner : ((unnamed.NodeView) panel.view).children) {
                    unnamed.TagRowHolder card = (unnamed.TagRowHolder) inner;
                    unnamed.DeviceSession node = ((unnamed.CpuCardView) card.view).getCpu().get();
                    if ((node.sessionAddress & 0xffff) == cink.address) {
                        at = new android.graphics.Point(panel.rect.left + card.rect.centerX(), panel.rect.top + card.rect.centerY());
                    }
                }
            }
        }
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap on the setup view.
        graph.elevatorSetupView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        graph.elevatorSetupView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0));
        TestApp.run(500);
        Activity node = TestApp.next(graph);
        assertEquals(NodeActivity.class, node.getClass());
        assertEquals(cink.address, node.getIntent().getIntExtra("cpuUnitNo", -1));
        TestApp.run(2000);
        assertTrue(TestApp.texts(node).toString(), TestApp.texts(node).contains("RESET BATTERY TEST"));
    }

    /**
     * A node's identity byte 14 is its main version (the firmware line: 3 for this controller, 4 for a door
     * opener's DO), byte 15 its hardware version: the lift status compares the controller with the server's
     * recommended software of its main version, and the read log's nodes (Nodes tab, report) carry both bytes.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void nodeVersionsShownAreTheIdentityBytes() {
        // Root type code 3 and door type code 4 with subtype 2 set the identity bytes that the log
        // and the upload must show.
        StartHost.lift.root.id = "1001";
        StartHost.lift.root.typeCode = 3;
        LiftNode door = StartHost.lift.node(0x0322, 2, "shaft", StartHost.lift.root, "CIDO");
        door.typeCode = 4;
        door.subtype = 2;
        Activity lift = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        // the controller runs 1.2.3; the server recommends 3.2.0 for a CIC1 of main version 3
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains(
                "One node has other software version than recommended. Enter node list below to find and program this node."));
        Activity log = EventLogTest.readLog(lift);
        com.google.android.material.tabs.TabLayout tabs = ((LogFileTabActivity) log).tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is found by its label, not by its position.
            if ("Nodes".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        TestApp.run(1000);
        // the door node is the last row of the tab's list
        historyList(log.getWindow().getDecorView()).scrollToPosition(5);
        TestApp.run(500);
        assertTrue(TestApp.texts(log).toString(), TestApp.texts(log).contains("CiDo (" + door.address + ")"));
        String reported = null;
        for (Object upload : StartHost.server.uploads()) {
            // Every upload's body nodes are searched; the last systemInfo naming CIDO wins. If
            // none does, reported stays null and the assertion fails.
            for (Object node : (List<Object>) ((java.util.Map<String, Object>) ((java.util.Map<String, Object>) upload).get("body")).get("nodes")) {
                Object info = ((java.util.Map<String, Object>) node).get("systemInfo");
                if (info.toString().contains("CIDO")) {
                    reported = ((java.util.Map<String, Object>) info).get("mainVersion") + "/" + ((java.util.Map<String, Object>) info).get("hardwareVersion");
                }
            }
        }
        // The door's type code 4 is reported as mainVersion and its subtype 2 as hardwareVersion,
        // giving "4/2".
        assertEquals("4/2", reported);
    }

    /** The lift's node list, opened from the lift screen after login. */
    private static Activity nodeList() {
        Activity lift = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        return TestApp.tap(lift, "NODE LIST");
    }

    /** Scrolls the node list row by row until a row shows text, and taps it; answers the screen it opened, null if no row shows text. */
    private static Activity tapRow(Activity nodes, String text) {
        androidx.recyclerview.widget.RecyclerView list = nodes.findViewById(R.id.nodes_list);
        // RecyclerView binds only the rows on screen, so each position is scrolled to and given
        // 200 ms before its text is searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestApp.run(200);
            if (TestApp.exists(nodes, text)) {
                return TestApp.tap(nodes, text);
            }
        }
        return null;
    }

    /** The 0xF2 requests the stand-in got, status polls left out. */
    private static String requests() {
        StringBuilder out = new StringBuilder("[");
        for (byte[] request : StartHost.lift.etsRequests) {
            // Empty requests and those whose first byte is 0, the status polls, are left out.
            if (request.length > 0 && request[0] != 0) {
                // A separator is added only once something follows the opening bracket, giving for
                // example "[[4], [2]]".
                out.append(out.length() > 1 ? ", " : "").append(java.util.Arrays.toString(request));
            }
        }
        return out.append("]").toString();
    }

    private static void button(int which) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app shows both framework and androidx AlertDialogs, and each kind has its own
        // getButton.
        TestApp.click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
        // One second of app time lets whatever the button sends be handled before the caller
        // checks it.
        TestApp.run(1000);
    }

    private static androidx.recyclerview.widget.RecyclerView historyList(View view) {
        // Depth first, in child order: the first RecyclerView whose adapter is a HistoryAdapter is
        // returned, or null if none is found.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof unnamed.HistoryAdapter) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = historyList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

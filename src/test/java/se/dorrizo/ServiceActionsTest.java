/*
 * Covers the ACTIONS commands that the lift carries out only after its call button is held: reset,
 * installation mode, shaft measuring and erasing, and manual drive, plus door teach and the node
 * graph. Each test signs in, logs in to StartHost.lift and reads the controller's fields to see
 * what reached the lift: pending command, modes, car position, door angle and files. The static
 * helpers drive the screens with raw touch events and let TestApp.run advance time, so each
 * sequence depends on these waits and on their order.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftController;
import se.dorrizo.stub.lift.LiftNode;
import unnamed.CpuCardView;
import unnamed.DoorGroupView;
import unnamed.NodeView;
import unnamed.SettingsCatalog;
import unnamed.TagRowHolder;

/** J10: service actions behind the proximity check. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActionsTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    /**
     * The signed-in user opens ACTIONS on the lift: a reset is carried out once the call button is
     * held long enough; the installation mode switch is refused while the lift runs, then refuses a
     * too short press, and a retry held long enough puts the lift in installation mode, which the
     * screen then shows. The lock and tag screens open from the settings.
     */
    @Test
    public void actionsAreCarriedOutOnlyAfterTheProximityCheck() {
        LiftController lift = StartHost.lift;
        Activity elevator = signedInLift();
        Activity actions = TestApp.tap(elevator, "ACTIONS");
        // containsAll allows other rows and any order; the four actions only have to be present.
        assertTrue(TestApp.texts(actions).containsAll(List.of("Reset", "Shaft Measure", "Manual drive", "Installation mode switch")));

        Activity reset = TestApp.tap(actions, "Reset");
        TestApp.click(reset.findViewById(R.id.start_button_main));
        TestApp.run(1000);
        // After Start, the lift holds command 21 pending until the call button has been held.
        assertEquals(21, lift.pendingAppCommand);
        assertTrue(TestApp.texts(reset).contains("Press and hold call button on Floor 1 or COP 1"));
        lift.pressCallButton();
        TestApp.run(500);
        // 500 ms into the press the screen asks the user to hold; at 2000 ms it asks them to
        // release.
        assertTrue(TestApp.texts(reset).contains("Hold"));
        TestApp.run(1500);
        assertTrue(TestApp.texts(reset).contains("Release"));
        // Released with 1500 as the argument, the hold is accepted and Success follows.
        lift.releaseCallButton(1500);
        TestApp.run(1000);
        assertTrue(TestApp.texts(reset).contains("Success"));
        assertEquals(List.of(21), lift.executedAppCommands);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.instruction_text).getVisibility());

        Activity modes = TestApp.tap(actions, "Installation mode switch");
        assertTrue(TestApp.texts(modes).contains("Normal"));
        // While the lift runs, the lift refuses the command.
        lift.root.flags |= 1;
        TestApp.click(modes.findViewById(R.id.installation_mode_button));
        TestApp.run(1000);
        // The refusal text may carry more after Rejected, so it is matched by its prefix.
        assertTrue(TestApp.texts(modes).toString(), TestApp.texts(modes).stream().anyMatch(text -> text.startsWith("Rejected")));
        // A refused command leaves nothing pending on the lift.
        assertEquals(0, lift.pendingAppCommand);

        // &= ~1 clears bit 0 only and keeps any other flag bits.
        lift.root.flags &= ~1;
        TestApp.tap(modes, "Retry");
        lift.pressCallButton();
        // 300 as the argument is too short: the screen says so and installation mode stays off.
        lift.releaseCallButton(300);
        TestApp.run(1000);
        assertTrue(TestApp.texts(modes).contains("Button pressed too short"));
        assertFalse(lift.installationMode);

        TestApp.tap(modes, "Retry");
        // Retry after the failed press queues command 26 for the mode switch.
        assertEquals(26, lift.pendingAppCommand);
        lift.pressCallButton();
        TestApp.run(1500);
        lift.releaseCallButton(1500);
        TestApp.run(2000);
        assertTrue(lift.installationMode);
        assertTrue(TestApp.texts(modes).toString(), TestApp.texts(modes).contains("Installation"));

        // Locks and tags are set up from the lift's settings.
        Activity settings = TestApp.tap(elevator, "SETTINGS");
        Activity locks = TestApp.tap(settings, "Lock");
        assertEquals(LockConfigActivity.class, locks.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(locks).toString(), TestApp.texts(locks).contains("N1  Open / Open"));
        // TagConfigActivity opens from the same settings screen; only its type is checked.
        assertEquals(TagConfigActivity.class, TestApp.tap(settings, "Tags").getClass());
    }

    /**
     * Shaft measure from ACTIONS: at the bottom floor the lift is first put in manual drive (call
     * button held) and the user drives it off that floor with Up, then it is put in shaft measure
     * mode; the screen leads the user, driving with its buttons, down, up to the top floor and down
     * again, and shows the controller's result. Erasing the measurement goes through the
     * proximity check too and is reported as done.
     */
    @Test
    public void shaftIsMeasuredAndErasedAfterTheProximityCheck() {
        LiftController lift = StartHost.lift;
        Activity elevator = signedInLift();
        Activity actions = TestApp.tap(elevator, "ACTIONS");
        Activity shaft = TestApp.tap(actions, "Shaft Measure");
        assertEquals(ShaftMeasureActivity.class, shaft.getClass());

        TestApp.tap(shaft, "Start");
        // Start asks for command 22, the same one manual drive uses, so the lift first enters
        // manual mode.
        assertEquals(22, lift.pendingAppCommand);
        holdCallButton(lift);
        assertTrue(lift.manualMode);
        assertTrue(TestApp.texts(shaft).toString(), TestApp.texts(shaft).contains("Leave the bottom floor"));

        // Driving up off the bottom floor ends manual mode, and the screen asks for the call
        // button again, now for command 23.
        driveUntil(shaft, R.id.up_button, "Press and hold call button on Floor 1 or COP 1");
        assertFalse(lift.manualMode);
        assertEquals(23, lift.pendingAppCommand);
        holdCallButton(lift);
        assertTrue(lift.shaftMeasureMode);
        assertTrue(TestApp.texts(shaft).contains("Go to bottom floor"));
        // Each stage is driven until the next instruction appears. The run only counts once the
        // last leg down ends, as shaftMeasured shows.
        driveUntil(shaft, R.id.down_button, "Go to top floor");
        driveUntil(shaft, R.id.up_button, "Go to bottom floor again");
        assertFalse(lift.shaftMeasured());
        driveUntil(shaft, R.id.down_button, "Done");
        assertTrue(lift.shaftMeasured());
        assertTrue(TestApp.texts(shaft).toString(), TestApp.texts(shaft).contains("Done"));

        // A fresh Shaft Measure screen is opened from ACTIONS for the erase.
        Activity again = TestApp.tap(actions, "Shaft Measure");
        TestApp.tap(again, "Erase");
        // Erase queues command 24, which also waits for the call button.
        assertEquals(24, lift.pendingAppCommand);
        holdCallButton(lift);
        assertFalse(lift.shaftMeasured());
        assertTrue(TestApp.texts(again).toString(), TestApp.texts(again).contains("Erase done"));
    }

    /**
     * Manual drive from ACTIONS: Start asks the lift for manual drive, which it enters once the
     * call button is held; then the car drives while Up or Down is held and stops when it is let
     * go or the touch is cancelled, and the screen shows the car's floor as the lift reports it.
     * Leaving the screen ends the manual drive on the lift.
     */
    @Test
    public void manualDriveRunsWhileTheScreenIsOpen() {
        LiftController lift = StartHost.lift;
        Activity elevator = signedInLift();
        Activity actions = TestApp.tap(elevator, "ACTIONS");
        // (tapped in its window: the test creates the screen itself, to stop it later)
        TestApp.tap(actions.getWindow().getDecorView(), "Manual drive");
        // getNextStartedActivity takes the intent that Manual drive started. Robolectric does not
        // launch it, so the screen is built here.
        ActivityController<ManualModeActivity> screen = Robolectric.buildActivity(ManualModeActivity.class,
                Shadows.shadowOf(actions).getNextStartedActivity()).setup();
        ManualModeActivity manual = screen.get();
        TestApp.run(1500);
        View floor = manual.findViewById(R.id.floor_text);
        // The floor stays hidden until the lift is in manual mode.
        assertEquals(View.INVISIBLE, floor.getVisibility());

        TestApp.tap(manual, "Start");
        assertEquals(22, lift.pendingAppCommand);
        // The spinner shows while the lift waits for the call button.
        assertEquals(View.VISIBLE, manual.findViewById(R.id.spinner_progress).getVisibility());
        holdCallButton(lift);
        assertTrue(lift.manualMode);
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertEquals(View.VISIBLE, manual.findViewById(R.id.drive_controls).getVisibility());
        assertFalse(TestApp.texts(manual).contains("Start"));

        // +0mm is exactly at floor 2, so carMm equals FLOOR_MM, with floor 1 at 0.
        driveUntil(manual, R.id.up_button, "Floor: 2 +0mm");
        assertEquals(LiftController.FLOOR_MM, lift.carMm());
        // The prefix matches any offset below floor 2, so the car stops somewhere between the
        // floors.
        driveUntil(manual, R.id.down_button, "Floor: 2 -");
        int stopped = lift.carMm();
        TestApp.run(1000);
        // After release, the car must not move for one more second.
        assertEquals(stopped, lift.carMm());
        assertTrue(stopped > 0 && stopped < LiftController.FLOOR_MM);
        // A press whose gesture is cancelled (a scroll takes it) lets the button go as well.
        touch(manual.findViewById(R.id.up_button), MotionEvent.ACTION_DOWN);
        TestApp.run(500);
        // driveButton is 1 while Up is down, and 0 once the cancel arrives.
        assertEquals(1, lift.driveButton);
        touch(manual.findViewById(R.id.up_button), MotionEvent.ACTION_CANCEL);
        TestApp.run(500);
        assertEquals(0, lift.driveButton);
        driveUntil(manual, R.id.down_button, "Floor: 1 +0mm");

        // Pause then stop mirrors leaving the screen; the second of run time lets the exit reach
        // the lift.
        screen.pause().stop();
        TestApp.run(1000);
        assertFalse(lift.manualMode);
        assertEquals(20, lift.lastReceived(69).payload[0]);
    }

    /**
     * Door teach from the door nodes' settings page (Shaft Door, node 2's Teach): the screen waits
     * until the lift stands at the node's floor, then the door is found, closed, opened fully,
     * closes by itself, is opened to the wanted angle and closes again; the door's result is shown
     * and, kept, saved with the page to the lift's door nodes' file.
     */
    @Test
    public void doorIsTaughtAtItsFloorAndTheResultSaved() {
        LiftController lift = StartHost.lift;
        // a lift with door nodes (feature 39), a door at floor 2 and its shaft measured
        lift.root.features.set(39);
        // Adds node 0x0322 under root at floor 2; this is the node the teach must pick.
        lift.node(0x0322, 2, "shaft", lift.root, "DI3M");
        lift.root.files.put("/cibes/floor", LiftController.floorFile(2, true));
        Activity elevator = signedInLift();
        Activity page = TestApp.tap(TestApp.tap(elevator, "SETTINGS"), "Shaft Door");
        TestApp.run(2000);
        showRow(page, "Teach");
        Activity teach = TestApp.tap(page, "Teach");
        assertEquals(CibesTeachActivity.class, teach.getClass());
        TestApp.run(1000);
        assertTrue(TestApp.texts(teach).toString(), TestApp.texts(teach).contains("Move lift to floor 2 to start teaching"));
        // Until the car stands at floor 2, the screen only asks for it to be moved there.
        lift.moveCar(2, 5);
        TestApp.run(1000);
        assertTrue(TestApp.texts(teach).contains("Ready to start teaching"));
        TestApp.tap(teach, "Start");
        // Start sets the lift's teach door to the node at floor 2.
        assertEquals(lift.find(0x0322), lift.teachDoor);
        assertTrue(TestApp.texts(teach).contains("Close the door completely using the buttons"));
        // One press of close, then eight presses of open, leave the lift's doorAngle at 120.
        hold(teach, R.id.closeButton1, 1);
        TestApp.tap(teach, "Next");
        assertTrue(TestApp.texts(teach).contains("Open the door completely using the buttons"));
        hold(teach, R.id.openButton1, 8);
        assertEquals(120, lift.doorAngle);
        TestApp.tap(teach, "Next");
        assertTrue(TestApp.texts(teach).contains("Open the door to desired open angle"));
        // Six presses set the wanted angle, and the result screen must then list 90 as the Open
        // angle.
        hold(teach, R.id.openButton, 6);
        TestApp.tap(teach, "Next");
        List<String> result = TestApp.texts(teach);
        assertTrue(result.toString(), result.containsAll(List.of("Direction", "Open angle", "90", "Play")));
        TestApp.tap(teach, "Done");
        assertTrue(teach.isFinishing());
        // Done finishes the screen, and the lift's teach step returns to 0.
        assertEquals(0, lift.teachStep);
        // Robolectric does not return results by itself, so the teach screen's intent is handed
        // back to page as RESULT_OK with no data.
        Shadows.shadowOf(page).receiveResult(Shadows.shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestApp.run(1000);
        TestApp.tap(page, "SAVE");
        TestApp.run(3000);
        // node 2's record: type 101 (one door), direction (left), open angle
        byte[] doors = lift.root.files.get("/cibes/CiMot_Node");
        // Byte 2 of the record at offset 16 holds direction 1, and byte 4 holds the angle 90 that
        // was shown on screen.
        assertEquals(1, doors[16 + 2]);
        assertEquals(90, doors[16 + 4]);
    }

    /**
     * The node graph (NODE GRAPH) of a measured lift, on a phone-sized screen: each floor's door
     * node (its shaft node, door A) is drawn in a door group at its floor, the cabin panel at floor
     * 1, all within the view; tapping floor 2's door node opens that node's screen.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void nodeGraphShowsTheDoorGroupsAndOpensATappedDoorNode() {
        LiftController lift = StartHost.lift;
        // Node 0x0321 is floor 2's door node, the card the test taps.
        LiftNode door = lift.find(0x0321);
        lift.root.files.put("/cibes/floor", LiftController.floorFile(2, true));
        Activity elevator = signedInLift();
        Activity screen = TestApp.tap(elevator, "NODE GRAPH");
        TestApp.run(2000);
        ElevatorSetupView graph = ((ElevatorSetupActivity) screen).elevatorSetupView;
        List<String> groups = new ArrayList<>();
        Point at = null;
        for (Object row : graph.children) {
            TagRowHolder holder = (TagRowHolder) row;
            // Every row's rect must fit between 0 and the graph's height on the 800dp screen.
            assertTrue(holder.rect.toString(), holder.rect.top >= 0 && holder.rect.bottom <= graph.getHeight());
            if (holder.view instanceof NodeView) {
                groups.add("cabin");
            }
            // Only door groups have inner cards; other rows iterate an empty list.
            for (Object inner : holder.view instanceof DoorGroupView ? ((DoorGroupView) holder.view).children : List.of()) {
                TagRowHolder card = (TagRowHolder) inner;
                // Masking keeps the low 16 bits as unsigned; for example, 0x0321 prints as 321.
                int address = ((CpuCardView) card.view).getCpu().get().sessionAddress & 0xffff;
                groups.add(holder.view.getContentDescription() + ":" + Integer.toHexString(address));
                // Card rects are relative to their group, so the group's left and top are added. A
                // group at top 100 with a card centred at y 40 gives y 140.
                at = address == door.address ? new Point(holder.rect.left + card.rect.centerX(), holder.rect.top + card.rect.centerY()) : at;
            }
        }
        // Entries follow the children's order: floor 1's door 320, floor 2's door 321, then the
        // cabin panel.
        assertEquals("[1:320, 2:321, cabin]", groups.toString());
        long now = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        // A down and an up 50 ms apart at the card's centre make a tap.
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        TestApp.run(500);
        Activity node = TestApp.next(screen);
        assertEquals(NodeActivity.class, node.getClass());
        // The node screen gets the tapped address as cpuUnitNo; -1 would mean the extra is absent.
        assertEquals(door.address, node.getIntent().getIntExtra("cpuUnitNo", -1));
    }

    /** Signed in to the server and logged in to the stand-in lift: the lift's screen. */
    private static Activity signedInLift() {
        TestApp.signIn();
        // Code 1234 logs in, and two seconds let the lift screen fill.
        Activity elevator = TestApp.login(TestApp.main(), "1234");
        TestApp.run(2000);
        return elevator;
    }

    /** Scrolls the screen's list until a row shows text. */
    static void showRow(Activity activity, String text) {
        RecyclerView list = TestApp.first(activity.getWindow().getDecorView(), RecyclerView.class);
        // Steps i from 0 to the adapter's count, scrolling to each position until the text is
        // shown. A row that is never found leaves the list at its end.
        for (int i = 0; i < list.getAdapter().getItemCount() && TestApp.findShown(list, text) == null; i++) {
            list.scrollToPosition(i);
            TestApp.run(100);
        }
    }

    /** Presses and lets go a hold button of the screen times times. */
    static void hold(Activity activity, int id, int times) {
        View button = activity.findViewById(id);
        // Each press is 200 ms down and 200 ms up, so the presses take 400 ms times times of run
        // time.
        for (int i = 0; i < times; i++) {
            touch(button, MotionEvent.ACTION_DOWN);
            TestApp.run(200);
            touch(button, MotionEvent.ACTION_UP);
            TestApp.run(200);
        }
    }

    /** Holds a drive button of the screen until the screen shows a text that starts with text, then lets it go. */
    static void driveUntil(Activity activity, int id, String text) {
        View button = activity.findViewById(id);
        touch(button, MotionEvent.ACTION_DOWN);
        // Polls up to 100 times at 100 ms, ten seconds of run time, with the button held down. The
        // assert after the loop fails if the text never came.
        for (int i = 0; i < 100 && TestApp.texts(activity).stream().noneMatch(shown -> shown.startsWith(text)); i++) {
            TestApp.run(100);
        }
        assertTrue(TestApp.texts(activity).toString(), TestApp.texts(activity).stream().anyMatch(shown -> shown.startsWith(text)));
        touch(button, MotionEvent.ACTION_UP);
        TestApp.run(500);
    }

    /** A user's touch: only on a view that is shown and enabled. */
    static void touch(View button, int action) {
        TestApp.usable(button);
        // Event position and times are all 0, so only the action differs between calls.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The user holds the call button long enough for the command the lift waits for. */
    static void holdCallButton(LiftController lift) {
        lift.pressCallButton();
        // Held for 1500 ms, released with 1500, then one second for the lift and the screen to
        // act: four seconds of run time in all.
        TestApp.run(1500);
        lift.releaseCallButton(1500);
        TestApp.run(1000);
    }
}

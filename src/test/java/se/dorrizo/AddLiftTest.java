/*
 * Robolectric tests of identifying the connected lift as one of the fleet or adding it as a new
 * one, run with shadows for fused location and Google Maps so that position and map views work
 * without those services. Each test signs in to the stub server and logs in to the stub lift with
 * its code. It then reaches the selection screen through the Fix button of the not-identified
 * message, and a row there leads to search, nearby lifts or the add screen. Results are checked on
 * the stub side: the controller's root id after a save and the server's record for the lift. The
 * helpers poll for texts (showsSoon), pass activity results back by hand (returnResult), find the
 * Fix of a message (fixOf) and set the phone's position (here).
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import se.dorrizo.stub.host.FusedLocation;
import se.dorrizo.stub.host.GoogleMaps;
import se.dorrizo.stub.host.StartHost;

/** J13: identify the connected lift as one of the fleet (search, nearby), or add it (location, SIM). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FusedLocation.class, GoogleMaps.Initializer.class, GoogleMaps.MapViews.class})
public class AddLiftTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void liftIsIdentifiedBySearch() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        assertEquals(ElevatorActivity.class, lift.getClass());
        // With no id on the stub lift's root, the lift screen shows the not-identified message;
        // showsSoon waits up to about five seconds for it.
        assertTrue(showsSoon(lift, NOT_IDENTIFIED));

        TestApp.click(fixOf(lift.getWindow().getDecorView(), NOT_IDENTIFIED));
        TestApp.run(500);
        Activity select = TestApp.next(lift);
        assertEquals(SelectElevatorActivity.class, select.getClass());
        // The text names the main board by the label that the controller sends.
        assertTrue(TestApp.texts(select).toString(), TestApp.texts(select).toString().contains("the CiCon was replaced"));
        // Row order on the selection screen depends on the position. Without one, row 0 opens
        // search and row 1 opens add; after here() the rows are nearby, search and add, as the
        // other tests use them.
        TestApp.click(((RecyclerView) select.findViewById(2131296998)).getChildAt(0));
        TestApp.run(500);
        SearchElevatorActivity search = (SearchElevatorActivity) TestApp.next(select);
        // onSearch is called directly instead of typing into the search box; of the fleet only
        // L-1002 should match.
        search.onSearch("L-1002");
        TestApp.run(2000);
        assertTrue(TestApp.texts(search).toString(), TestApp.texts(search).contains("L-1002"));
        assertFalse(TestApp.texts(search).contains("L-1001"));

        // The single result row is picked and Select sends it; the controller's root id then
        // becomes that lift's fleet id.
        TestApp.click(((RecyclerView) search.findViewById(2131296604)).getChildAt(0));
        TestApp.click(search.getSelectButton().button);
        TestApp.run(3000);
        assertEquals("1002", StartHost.lift.root.id);
        assertTrue(search.isFinishing());
    }

    @Test
    public void newLiftIsAddedToTheFleet() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        showsSoon(lift, NOT_IDENTIFIED);
        TestApp.click(fixOf(lift.getWindow().getDecorView(), NOT_IDENTIFIED));
        TestApp.run(500);
        Activity select = TestApp.next(lift);
        TestApp.click(((RecyclerView) select.findViewById(2131296998)).getChildAt(1));
        TestApp.run(500);
        AddElevatorActivity add = (AddElevatorActivity) TestApp.next(select);
        // A number the fleet already has is questioned; Cancel leaves Save usable.
        add.manufacturerEdit.setText("L-1002");
        TestApp.click(add.saveButton.button);
        TestApp.run(2000);
        // The dialog is found as the latest one Robolectric recorded, and its Cancel is tapped by
        // its text.
        TestApp.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        assertTrue(add.saveButton.button.isEnabled());
        add.manufacturerEdit.setText("M-77");
        TestApp.click(add.saveButton.button);
        TestApp.run(3000);
        // The saved new lift's fleet id, 1004, is written into the controller's root id.
        assertEquals("1004", StartHost.lift.root.id);
        // The manufacturer's number is the lift's object number in the fleet.
        assertEquals("M-77", StartHost.server.lift(1004).get("objectNumber"));
        assertTrue(add.isFinishing());
    }

    /**
     * Where the phone knows its position, the identify screen offers the lifts nearby: the list is
     * the fleet's lifts nearest first, with their distance, and the one picked becomes the lift's
     * identity.
     */
    @Test
    public void liftIsIdentifiedFromTheNearbyLifts() {
        // The position is set before sign-in and login, so it is already known when the selection
        // screen builds its rows and offers nearby lifts.
        here(57.7000, 11.9700);
        TestApp.signIn();
        Activity lift = TestApp.login(TestApp.main(), "1234");
        Activity select = identify(lift);
        assertTrue(TestApp.texts(select).contains("NEARBY LIFTS"));
        TestApp.click(((RecyclerView) select.findViewById(2131296998)).getChildAt(0));
        TestApp.run(500);
        NearbyELevatorActivity nearby = (NearbyELevatorActivity) TestApp.next(select);
        // A further wait lets the nearby list load its lifts from the server.
        TestApp.run(2000);
        java.util.List<String> texts = TestApp.texts(nearby);
        // L-1002 (Gothenburg) is about 1 km away, L-1003 (Malmo) about 240 km.
        assertTrue(texts.toString(), texts.indexOf("L-1002") >= 0 && texts.indexOf("L-1002") < texts.indexOf("L-1003"));
        // The text right after a lift's number in the row is its distance; 1028 is what L-1002
        // shows from this position.
        assertEquals("1028", texts.get(texts.indexOf("L-1002") + 1));

        TestApp.click(((RecyclerView) nearby.findViewById(2131296604)).getChildAt(0));
        TestApp.click(nearby.getSelectButton().button);
        TestApp.run(3000);
        assertEquals("1002", StartHost.lift.root.id);
        assertTrue(nearby.isFinishing());
        // Results are passed up the chain by hand: from nearby to select, which finishes on it,
        // then from select to the lift screen.
        returnResult(nearby, select);
        assertTrue(select.isFinishing());
        returnResult(select, lift);
        TestApp.run(2000);
        // Only after the lift screen gets the result does its message list drop the not-identified
        // text.
        assertFalse(TestApp.texts(lift).toString(), TestApp.texts(lift).contains(NOT_IDENTIFIED));
    }

    /**
     * A lift with an emergency phone: the SIM screen opened from the add screen finds the phone's
     * number through the server, hands the SIM back, and the lift is saved with it.
     */
    @Test
    public void newLiftIsSavedWithTheSimOfItsPhone() {
        // Adds an emergency phone node under the stub lift's root, so the lift has a phone whose
        // SIM can be set.
        StartHost.lift.node(0xD000, 3, "phone", StartHost.lift.root, "DIEM");
        // The phone's modem reports its SIM only once the add screen is open: that screen's own poll brings it.
        String iccid = StartHost.lift.etsIccid;
        StartHost.lift.etsIccid = "";
        TestApp.signIn();
        Activity lift = TestApp.login(TestApp.main(), "1234");
        Activity select = identify(lift);
        // covered, the lift screen is paused as Android pauses it, and its poll stops
        new android.app.Instrumentation().callActivityOnPause(lift);
        TestApp.click(((RecyclerView) select.findViewById(2131296998)).getChildAt(1));
        TestApp.run(500);
        AddElevatorActivity add = (AddElevatorActivity) TestApp.next(select);
        StartHost.lift.etsIccid = iccid;
        // 7000 ms gives the add screen's own poll time to read the restored ICCID.
        TestApp.run(7000);
        TestApp.click(add.simOption.getChildAt(0));
        TestApp.run(500);
        SetSimActivity sim = (SetSimActivity) TestApp.next(add);
        TestApp.click(sim.findViewById(R.id.set_sim_button));
        // The server's lookup of the phone number can take several rounds, so the test tries up to
        // eight later(3) calls before asserting.
        for (int i = 0; i < 8 && !TestApp.texts().contains("Phone number detected."); i++) {
            TestApp.later(3);
        }
        assertTrue(TestApp.texts().contains("Phone number detected."));
        returnResult(sim, add);
        // The number the server learnt from the phone's registration SMS (StubData.simPhoneNumber).
        String number = "+46700000017";
        // With the SIM result back, the add screen must show both the phone number and the ICCID.
        assertTrue(TestApp.texts(add).containsAll(java.util.List.of(number, StartHost.lift.etsIccid)));
        TestApp.click(add.saveButton.button);
        TestApp.run(3000);
        assertEquals("1004", StartHost.lift.root.id);
        // The server's record for the lift holds the SIM under ets, with the ICCID as iccid and
        // the phone number as token.
        java.util.Map<?, ?> saved = (java.util.Map<?, ?>) StartHost.server.lift(1004).get("ets");
        assertEquals(StartHost.lift.etsIccid, saved.get("iccid"));
        assertEquals(number, saved.get("token"));
    }

    /**
     * The add screen's location: the map screen puts the lift where the phone is, the add screen
     * takes it back (its map shown, the button now "EDIT LOCATION") and the lift is saved there.
     */
    @Test
    public void newLiftIsSavedWhereThePhoneIs() {
        here(57.7000, 11.9700);
        TestApp.signIn();
        Activity lift = TestApp.login(TestApp.main(), "1234");
        Activity select = identify(lift);
        TestApp.click(((RecyclerView) select.findViewById(2131296998)).getChildAt(2));
        TestApp.run(500);
        AddElevatorActivity add = (AddElevatorActivity) TestApp.next(select);
        // Before a location is set, the add screen's location button reads SET LOCATION.
        assertTrue(TestApp.texts(add).contains("SET LOCATION"));
        TestApp.click(add.mapOption.getChildAt(0));
        TestApp.run(500);
        SetLocationActivity map = (SetLocationActivity) TestApp.next(add);
        assertTrue(TestApp.texts(map).contains("No location is specified for the lift."));
        // With no location yet, the map screen's single button puts the lift where the phone is
        // and then offers to remove it.
        TestApp.click(map.button);
        TestApp.run(500);
        assertEquals("Remove location", map.button.getText().toString());
        returnResult(map, add);
        assertTrue(TestApp.texts(add).contains("EDIT LOCATION"));
        assertEquals(View.VISIBLE, add.map.getVisibility());
        // The newest marker on the stub map is the lift's, at the latitude given to here().
        assertEquals(57.7, GoogleMaps.markers.get(GoogleMaps.markers.size() - 1).getPosition().latitude, 1e-9);

        TestApp.click(add.saveButton.button);
        TestApp.run(3000);
        // The server stores the location as a "lat,lon" string; 57.7000 and 11.9700 from here()
        // become "57.7,11.97".
        assertEquals("57.7,11.97", StartHost.server.lift(1004).get("location"));
    }

    /**
     * A user with the fleet-delete role edits an identified lift and taps "Clear and delete": the
     * controller forgets its lift and the server marks the lift deleted by that user.
     */
    @Test
    public void clearAndDeleteMarksTheLiftDeletedInTheFleet() throws Exception {
        TestApp.signIn();
        // A fleet id on the stub lift makes it identified, so the lift screen shows L-1002 instead
        // of the not-identified message.
        StartHost.lift.root.id = "1002";
        Activity lift = TestApp.login(TestApp.main(), "1234");
        assertTrue(showsSoon(lift, "L-1002"));
        // On an identified lift, the retry button opens the add screen in edit mode, as the EDIT
        // title then shows.
        TestApp.click(lift.findViewById(R.id.retry_button));
        TestApp.run(500);
        AddElevatorActivity edit = (AddElevatorActivity) TestApp.next(lift);
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The lift screen is paused while the edit screen is open and resumed at the end, so its
        // poll only runs again once it is in front.
        system.callActivityOnPause(lift);
        assertEquals("EDIT", edit.getTitle().toString());
        assertTrue(TestApp.texts(edit).contains("Clear and delete"));
        TestApp.click(edit.clearAndDeleteButton.button);
        TestApp.run(3000);
        // Clear and delete leaves the controller's id empty.
        assertEquals("", StartHost.lift.root.id);
        // The server keeps the record and marks it for deletion, naming the signed-in user, with
        // its object number unchanged.
        assertTrue(StartHost.server.lift(1002).toString(), StartHost.server.lift(1002).get("pendingDelete") != null);
        assertEquals("demo", StartHost.server.lift(1002).get("pendingDeleteUser"));
        assertEquals("L-1002", StartHost.server.lift(1002).get("objectNumber"));
        assertTrue(edit.isFinishing());
        // The lift screen comes to the front again and shows the lift unidentified.
        system.callActivityOnResume(lift);
        assertTrue(TestApp.texts(lift).toString(), showsSoon(lift, NOT_IDENTIFIED));
        assertFalse(TestApp.texts(lift).contains("L-1002"));
    }

    /** The device is at lat, lon (as its location provider reports it). */
    private static void here(double lat, double lon) {
        // A fix from the GPS provider stamped with the current time is handed to the shadow
        // LocationManager, which passes it on to the app's location listeners.
        android.location.LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).simulateLocation(location);
    }

    /** Taps Fix of the lift's "not identified" message; answers the identify screen. */
    private static Activity identify(Activity lift) {
        assertTrue(showsSoon(lift, NOT_IDENTIFIED));
        TestApp.click(fixOf(lift.getWindow().getDecorView(), NOT_IDENTIFIED));
        TestApp.run(500);
        Activity select = TestApp.next(lift);
        assertEquals(SelectElevatorActivity.class, select.getClass());
        return select;
    }

    /** The screen is closed: its result goes back to the one that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        from.finish();
        // receiveResult is given the finished screen's own intent, result code and result data,
        // all read from its shadow.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        TestApp.run(500);
    }

    private static final String NOT_IDENTIFIED = "This lift is not identified, please proceed to identify it.";

    /** Whether the screen shows text within some seconds. */
    private static boolean showsSoon(Activity activity, String text) {
        // Up to ten waits of 500 ms, stopping as soon as the text shows; the last check answers
        // false if it never showed.
        for (int i = 0; i < 10 && !TestApp.texts(activity).contains(text); i++) {
            TestApp.run(500);
        }
        return TestApp.texts(activity).contains(text);
    }

    /** The Fix button of the message with the given text. */
    private static View fixOf(View root, String message) {
        ArrayList<View> found = new ArrayList<>();
        // The message view is found by its text, and the search starts from its parent, then
        // climbs one level at a time until some ancestor holds a Fix.
        root.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        ViewGroup row = (ViewGroup) found.get(0).getParent();
        // The loop relies on an ancestor of the message holding a Fix button.
        while (true) {
            ArrayList<View> fix = new ArrayList<>();
            row.findViewsWithText(fix, "Fix", View.FIND_VIEWS_WITH_TEXT);
            if (!fix.isEmpty()) {
                return fix.get(0);
            }
            row = (ViewGroup) row.getParent();
        }
    }
}

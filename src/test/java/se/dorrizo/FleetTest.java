/*
 * Robolectric tests of the fleet screens. They cover the server's lift list, shown both as a list
 * and on a map, searching it, narrowing it by region, and opening one lift to check its log tabs
 * and activity history. Each test starts the app and signs in through TestApp, opens FleetActivity
 * from the main screen's fleet status view, and runs the looper so the stub server's responses
 * arrive before anything is asserted. Map calls go through the GoogleMaps shadows, whose marker
 * list the map test reads.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;


import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import se.dorrizo.stub.host.GoogleMaps;
import se.dorrizo.stub.host.StartHost;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12: the fleet list from the server, a lift's screen with its status. */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    @Config(shadows = {GoogleMaps.Initializer.class, GoogleMaps.MapViews.class})
    public void fleetListShowsTheServersLiftsAndOpensOne() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        // Clicking the fleet status view starts FleetActivity; TestApp.next returns that started
        // activity.
        TestApp.click(main.fleetStatusView);
        Activity fleet = TestApp.next(main);
        assertEquals(FleetActivity.class, fleet.getClass());
        // Waits 2000 for the list request to the stub server to return and the rows to be drawn.
        TestApp.run(2000);
        assertTrue(TestApp.texts(fleet).toString(), TestApp.texts(fleet).contains("L-1001"));
        assertTrue(TestApp.texts(fleet).contains("L-1003"));

        // On the map: a marker per lift, the camera fitted to the three positions.
        TestApp.click(fleet.findViewById(2131296424));
        TestApp.run(2000);
        // One marker is created for each lift the server returned.
        assertEquals(3, GoogleMaps.markers.size());
        CameraPosition camera = ((FleetMapView) fleet.findViewById(R.id.map)).getGm$app().getCameraPosition();
        // The fitted camera's centre must fall inside this latitude band and have zoomed in past
        // level 2; printing the camera makes a failure readable.
        assertTrue(camera.toString(), camera.target.latitude > 55.6 && camera.target.latitude < 59.4 && camera.zoom > 2);
        TestApp.click(fleet.findViewById(2131296423));
        TestApp.run(1000);

        RecyclerView list = fleet.findViewById(R.id.elevator_list);
        // The first row is L-1001, as checked on the lift screen that opens.
        TestApp.click(list.getChildAt(0));
        TestApp.run(500);
        Activity lift = TestApp.next(fleet);
        assertEquals(FleetElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains("L-1001"));
    }

    @Test
    public void searchNarrowsTheFleetList() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        TestApp.click(main.fleetStatusView);
        Activity fleet = TestApp.next(main);
        TestApp.run(2000);
        ((SearchBar) fleet.findViewById(2131297118)).searchEdit.setText("57.70");
        // The filter is applied to the list after typing, so the looper runs before the rows are
        // checked.
        TestApp.run(500);
        assertTrue(TestApp.texts(fleet).toString(), TestApp.texts(fleet).contains("L-1002"));
        assertFalse(TestApp.texts(fleet).contains("L-1001"));
        assertFalse(TestApp.texts(fleet).contains("L-1003"));
    }

    @Test
    public void aPickedRegionListsItsLifts() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        TestApp.click(main.fleetStatusView);
        FleetActivity fleet = (FleetActivity) TestApp.next(main);
        TestApp.run(2000);
        TestApp.click(fleet.selectRegionButton);
        TestApp.run(500);
        TestApp.tap(fleet, "North");
        TestApp.run(2000);
        // Picking a region shows its name, hides the progress view once loading ends, and records
        // the region's id, here 2.
        assertEquals("North", fleet.regionText.getText().toString());
        assertFalse(fleet.progressView.isShown());
        assertTrue(TestApp.texts(fleet).toString(), TestApp.texts(fleet).contains("L-1001"));
        assertFalse(TestApp.texts(fleet).contains("L-1002"));
        assertEquals(Integer.valueOf(2), fleet.selectedRegionId);

        // Its lift opens as outside the user's region.
        TestApp.click(((RecyclerView) fleet.findViewById(R.id.elevator_list)).getChildAt(0));
        TestApp.run(500);
        // The extra defaults to true, so the assertion passes only if the app explicitly sent
        // false.
        assertFalse(org.robolectric.Shadows.shadowOf(fleet).peekNextStartedActivity().getBooleanExtra("IS_IN_USERS_REGION", true));
    }

    @Test
    public void theFleetLiftsTabsShowItsLogsAndWhatHappenedToIt() throws Exception {
        // an event log of L-1001 reported earlier (POST /logfile, as the app sends it after a read)
        HttpURLConnection http = (HttpURLConnection) new URL(StartHost.server.getBaseUrl() + "/logfile").openConnection();
        // The report is posted straight to the stub server before sign-in, so it is already stored
        // when the lift's screen loads.
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write("{\"serialNumber\":7,\"objectId\":1001,\"logs\":[],\"nodes\":[],\"settings\":[]}".getBytes(StandardCharsets.UTF_8));
        // A 204 reply means the server accepted the log without returning a body.
        assertEquals(204, http.getResponseCode());

        TestApp.signIn();
        // TestApp.fleetLift opens a lift from the fleet list, which here carries object id 1001,
        // the same id as the posted log.
        FleetElevatorActivity lift = TestApp.fleetLift();
        // the server's records of the lift's main controller (CIC1: two) and of its power unit (CINK: one)
        assertEquals(2, EventLogTest.tabList(lift, 0).getAdapter().getItemCount());
        assertEquals(1, EventLogTest.tabList(lift, 1).getAdapter().getItemCount());
        // The third tab's list is shown even though no count is asserted for it.
        assertTrue(EventLogTest.tabList(lift, 2).isShown());

        TestApp.tab(lift, "Activity");
        RecyclerView rows = lift.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first: the log read, then the lift's creation, each with who did it
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).containsAll(java.util.List.of("Event log read with app", "Lift added", "demo")));
        // Row 0 holds the newest entry, so the log read posted above comes before the lift's
        // creation.
        assertEquals("Event log read with app", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.message)).getText().toString());
    }
}

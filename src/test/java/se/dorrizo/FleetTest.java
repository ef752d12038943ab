package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void fleetListShowsTheServersLiftsAndOpensOne() {
        MainActivity main = TestApp.main();
        main = TestApp.signIn(main);
        main.fleetStatusView.performClick();
        Activity fleet = TestApp.next(main);
        assertEquals(FleetActivity.class, fleet.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(fleet).toString(), TestApp.texts(fleet).contains("L-1001"));
        assertTrue(TestApp.texts(fleet).contains("L-1003"));

        RecyclerView list = fleet.findViewById(R.id.elevator_list);
        list.getChildAt(0).performClick();
        TestApp.run(500);
        Activity lift = TestApp.next(fleet);
        assertEquals(FleetElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).contains("L-1001"));
    }

    @Test
    public void searchNarrowsTheFleetList() {
        MainActivity main = TestApp.signIn(TestApp.main());
        main.fleetStatusView.performClick();
        Activity fleet = TestApp.next(main);
        TestApp.run(2000);
        ((SearchBar) fleet.findViewById(2131297118)).searchEdit.setText("57.70");
        TestApp.run(500);
        assertTrue(TestApp.texts(fleet).toString(), TestApp.texts(fleet).contains("L-1002"));
        assertFalse(TestApp.texts(fleet).contains("L-1001"));
        assertFalse(TestApp.texts(fleet).contains("L-1003"));
    }
}

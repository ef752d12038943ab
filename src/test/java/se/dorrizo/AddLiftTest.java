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

import se.dorrizo.stub.host.StartHost;

/** J13: identify the connected lift as one of the fleet (search), or add it. */
@RunWith(RobolectricTestRunner.class)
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
        MainActivity main = TestApp.main();
        main = TestApp.signIn(main);
        Activity lift = TestApp.login(main, "1234");
        assertEquals(ElevatorActivity.class, lift.getClass());
        assertTrue(showsSoon(lift, NOT_IDENTIFIED));

        fixOf(lift.getWindow().getDecorView(), NOT_IDENTIFIED).performClick();
        TestApp.run(500);
        Activity select = TestApp.next(lift);
        assertEquals(SelectElevatorActivity.class, select.getClass());
        ((RecyclerView) select.findViewById(2131296998)).getChildAt(0).performClick();
        TestApp.run(500);
        SearchElevatorActivity search = (SearchElevatorActivity) TestApp.next(select);
        search.onSearch("L-1002");
        TestApp.run(2000);
        assertTrue(TestApp.texts(search).toString(), TestApp.texts(search).contains("L-1002"));
        assertFalse(TestApp.texts(search).contains("L-1001"));

        ((RecyclerView) search.findViewById(2131296604)).getChildAt(0).performClick();
        search.getSelectButton().button.performClick();
        TestApp.run(3000);
        assertEquals("1002", StartHost.lift.root.id);
        assertTrue(search.isFinishing());
    }

    @Test
    public void newLiftIsAddedToTheFleet() {
        MainActivity main = TestApp.main();
        main = TestApp.signIn(main);
        Activity lift = TestApp.login(main, "1234");
        showsSoon(lift, NOT_IDENTIFIED);
        fixOf(lift.getWindow().getDecorView(), NOT_IDENTIFIED).performClick();
        TestApp.run(500);
        Activity select = TestApp.next(lift);
        ((RecyclerView) select.findViewById(2131296998)).getChildAt(1).performClick();
        TestApp.run(500);
        AddElevatorActivity add = (AddElevatorActivity) TestApp.next(select);
        add.manufacturerEdit.setText("M-77");
        add.saveButton.button.performClick();
        TestApp.run(3000);
        assertEquals("1004", StartHost.lift.root.id);
        // The manufacturer's number is the lift's object number in the fleet.
        assertEquals("M-77", StartHost.server.lift(1004).get("objectNumber"));
        assertTrue(add.isFinishing());
    }

    private static final String NOT_IDENTIFIED = "This lift is not identified, please proceed to identify it.";

    /** Whether the screen shows text within some seconds. */
    private static boolean showsSoon(Activity activity, String text) {
        for (int i = 0; i < 10 && !TestApp.texts(activity).contains(text); i++) {
            TestApp.run(500);
        }
        return TestApp.texts(activity).contains(text);
    }

    /** The Fix button of the message with the given text. */
    private static View fixOf(View root, String message) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        ViewGroup row = (ViewGroup) found.get(0).getParent();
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

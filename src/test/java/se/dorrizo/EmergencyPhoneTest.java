package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftController;

/** J11: the standalone emergency phone: main and voice unit, settings, SIM. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyPhoneTest {
    private LiftController phone;

    @Before
    public void start() throws Exception {
        ServiceActionsTest.startStandIns();
        phone = LiftController.install(RuntimeEnvironment.getApplication(), LiftController.emergencyPhone());
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void phoneShowsItsUnitsAndNetwork() {
        ServiceActionsTest.signIn();
        Activity start = connect();
        System.out.println("ETS " + TestApp.texts(start));
        phone.etsSimState = 2;
        TestApp.run(2500);
        System.out.println("ETS2 " + TestApp.texts(start));
        Activity settings = ServiceActionsTest.tap(start, "No emergency numbers are configured. Open settings to get started.");
        System.out.println("SET " + (settings == null ? null : settings.getClass() + " " + TestApp.texts(settings)));
        FunctionalityListView lv = settings.findViewById(R.id.functionListView);
        System.out.println("LV " + lv.getFunctionality().size() + " " + lv.adapter.getItemCount() + " " + lv.getWidth() + "x" + lv.getHeight());
        androidx.recyclerview.widget.RecyclerView rv = lv.findViewById(R.id.functionalityList);
        System.out.println("RV " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount());
        for (unnamed.ListItem it : lv.getFunctionality()) System.out.println("ITEM " + it.title + " " + it.enabled);
        View c0 = rv.getChildAt(0);
        System.out.println("C0 " + c0 + " vis " + c0.getVisibility() + " " + Screen.texts(c0));
        Activity alarm = ServiceActionsTest.tap(settings, "Emergency alarm");
        System.out.println("ALARM " + (alarm == null ? null : alarm.getClass() + " " + TestApp.texts(alarm)));
    }

    /** Taps the emergency phone in the scan list and logs in to it; answers its start screen. */
    private Activity connect() {
        MainActivity main = TestApp.main();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(phone.name.toUpperCase())) {
                list.getChildAt(i).performClick();
            }
        }
        TestApp.run(2000);
        Activity start = TestApp.enterCode(main, "1234");
        assertTrue(phone.loggedIn);
        TestApp.run(3000);
        return start;
    }
}

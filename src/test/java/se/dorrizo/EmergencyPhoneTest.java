/*
 * Robolectric tests of the standalone emergency phone. Before each test a stub phone controller is
 * installed beside the default lift, and the tests set its files and SIM state directly. connect()
 * picks the phone from the scan list and logs in. The test then walks the start screen, the
 * settings list and the alarm and test-call pages, checking the texts shown and the bytes written
 * back to the phone's files. Teardown ends the static session state before TestApp.stop so the
 * next test logs in again.
 */
package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.dorrizo.etsstandalone.ETSStandaloneSettingsListActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;
import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.lift.LiftController;

/** J11: the standalone emergency phone: main and voice unit, settings, SIM. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyPhoneTest {
    /**
     * The stub phone of the current test, replaced in each start().
     */
    private LiftController phone;

    @Before
    public void start() throws Exception {
        TestApp.start();
        phone = LiftController.install(RuntimeEnvironment.getApplication(), LiftController.emergencyPhone());
    }

    @After
    public void stop() {
        // The app's session state is static: end it (SessionState's reset) so the next test logs in afresh.
        unnamed.SessionState.INSTANCE.canSend();
        TestApp.stop();
    }

    /**
     * Signed in, the user connects to the phone: the start screen shows both units, the alarm
     * numbers read from the phone and its network state (polled: a SIM taken out shows at once);
     * the summary opens the phone's settings, whose alarm setup holds the phone's values (the SIM's
     * registration runs in AddLiftTest, from the add-lift screen that opens it); the test call's
     * number is typed on its page: one the phone can't dial shows red and can't be saved, a valid
     * one is written to the phone.
     */
    @Test
    public void startScreenAndSettingsOfThePhone() {
        // Only the first of the six phonebook slots holds a number, which gives the one-number
        // summary naming 112.
        phone.root.files.put("/ets/emergency", LiftController.emergencyPhonebook(new String[]{"112", null, null, null, null, null}));
        // The test-call file starts with a known number so that a refused edit can be shown to
        // leave it unchanged.
        phone.root.files.put("/ets/test", LiftController.testCallSetup("+4611223344"));
        TestApp.signIn();
        Activity start = connect();
        List<String> texts = TestApp.texts(start);
        assertEquals(ETSStandaloneStartActivity.class, start.getClass());
        assertTrue(texts.toString(), texts.contains("MAIN UNIT"));
        assertTrue(texts.contains("VOICE UNIT"));
        assertTrue(texts.contains("The emergency phone is connected to the mobile network.\nSignal strength: 3/4"));
        assertTrue(texts.contains("One emergency number (112) is specified."));

        // Changing the stub's SIM state with the start screen open checks that the screen's poll
        // shows it within 2500 ms.
        phone.etsSimState = 2;
        TestApp.run(2500);
        assertTrue(TestApp.texts(start).contains("No SIM card detected."));

        Activity settings = TestApp.tap(start, "One emergency number (112) is specified.");
        assertEquals(ETSStandaloneSettingsListActivity.class, settings.getClass());
        assertTrue(TestApp.texts(settings).containsAll(List.of("Emergency alarm", "Call settings", "Test alarm", "Audio")));
        Activity alarm = TestApp.tap(settings, "Emergency alarm");
        texts = TestApp.texts(alarm);
        int at = texts.indexOf("Alarm Button Delay");
        // The six texts after the label alternate setting and value, so one sublist checks three
        // settings together with their units.
        assertEquals(texts.toString(), List.of("Alarm Button Delay", "3 s", "Auto Reset Alarm", "1", "Alarm Call Retries", "0 time"),
                texts.subList(at, at + 6));

        Activity test = TestApp.tap(settings, "Test alarm");
        // "+46+70" has a second plus, a number the phone can't dial.
        EditText number = ParametersTest.type(test, "Test phone number", "+46+70");
        assertEquals(Color.RED, number.getCurrentTextColor());
        assertFalse(TestApp.findShown(test.getWindow().getDecorView(), "SAVE").isEnabled());
        // The refused number never reaches the phone: its test file still holds the setup written
        // at the start.
        assertArrayEquals(LiftController.testCallSetup("+4611223344"), phone.root.files.get("/ets/test"));
        ParametersTest.type(test, "Test phone number", "+46701234567");
        assertNotEquals(Color.RED, number.getCurrentTextColor());
        TestApp.tap(test, "SAVE");
        TestApp.run(3000);
        // The whole file is compared with the stub's own encoding of the new number.
        assertArrayEquals(LiftController.testCallSetup("+46701234567"), phone.root.files.get("/ets/test"));
    }

    /** Taps the emergency phone in the scan list and logs in to it; answers its start screen. */
    private Activity connect() {
        MainActivity main = TestApp.main();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view);
        // Every row whose texts include the phone's upper-case name is clicked, since the scan
        // list shows names in upper case.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(phone.name.toUpperCase())) {
                TestApp.click(list.getChildAt(i));
            }
        }
        TestApp.run(2000);
        Activity start = TestApp.enterCode(main, "1234");
        assertTrue(phone.loggedIn);
        TestApp.run(3000);
        return start;
    }
}

/*
 * Drives the app through Robolectric to check that lift parameters changed on screen end up in the
 * lift's stored files. Each test signs in, opens a lift screen, changes a value by tapping or
 * typing, and saves. It then reads the bytes back from the controller's file map under StartHost.
 * The After step drops the lift link and clears the static caches, so the next test starts with no
 * session, no cached sign-in and no cached downloads.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;


import unnamed.AppUtils;
import unnamed.FrequencyConfigCache;
import unnamed.SettingsCatalog;
import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftController;

/** J2: read and change a parameter of the lift. */
@RunWith(RobolectricTestRunner.class)
public class ParametersTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        stopStandIns();
    }

    /** TestApp.stop() with the lift's link lost, and the app's memory of the sign-in and of the downloads forgotten (statics outlive a test). */
    static void stopStandIns() {
        // the lift goes out of range, so the app's session (a static) ends as it does on a lost link
        StartHost.lift.dropLink();
        // Lets the app run for one second, so it notices the lost link and ends its session before
        // the screens are torn down.
        TestApp.run(1000);
        TestApp.stop();
        AppUtils.cachedAuthState = null;
        FrequencyConfigCache.clear();
    }

    /** A picker's value (door time) and a typed floor name (Floor Presentation) are saved to the lift's files. */
    @Test
    public void doorTimeChangedOnTheScreenIsWrittenToTheLift() {
        Activity settings = TestApp.tap(openLift(), "SETTINGS");
        Activity page = TestApp.tap(settings, "Parameter Setup");
        TestApp.run(2000);
        assertTrue(TestApp.texts(page).toString(), TestApp.texts(page).contains("12.0s"));

        TestApp.tap(page, "Door time");
        // One tap on + raises the door time by one tenth, from 12.0s to 12.1s.
        TestApp.tap(page, "+");
        assertTrue(TestApp.texts(page).contains("12.1s"));
        TestApp.tap(page, "OK");
        TestApp.tap(page, "SAVE");
        TestApp.run(3000);

        // slot 1 (u16, little-endian) of the main controller's parameter file: 12.1 s in tenths
        byte[] file = StartHost.lift.findModel("CIC1").files.get("/cibes/param");
        // Worked example: 12.1 s is 121 tenths, stored as file[2]=121 and file[3]=0. Masking with
        // 0xff keeps a byte above 127 from turning negative before the shift.
        assertEquals(121, (file[2] & 0xff) | (file[3] & 0xff) << 8);
        assertEquals(30, file[4]);
        assertTrue(TestApp.texts(page).contains("12.1s"));

        Activity floors = TestApp.tap(settings, "Floor Presentation");
        TestApp.run(2000);
        type(floors, "Level 2", "B2");
        TestApp.tap(floors, "SAVE");
        TestApp.run(3000);
        // floor names are 2 bytes each in file order: Level 2 is bytes 2-3 of the display file
        byte[] display = StartHost.lift.findModel("CIC1").files.get("/cibes/display");
        // ISO-8859-1 maps each byte to one char, so the two bytes at offset 2 compare as exactly
        // two letters.
        assertEquals("B2", new String(display, 2, 2, java.nio.charset.StandardCharsets.ISO_8859_1));
    }

    /** Scrolls the page to the parameter row titled title and types text into its field, as the keyboard does in the focused field; answers the field. */
    static EditText type(Activity page, String title, String text) {
        RecyclerView list = page.findViewById(R.id.parameter_list);
        // Scrolls at most 30 times by 100 px, 3000 px in all. The loop never fails by itself; it
        // only stops searching, and the lookup below then runs either way.
        for (int i = 0; i < 30 && !TestApp.exists(page, title); i++) {
            list.scrollBy(0, 100);
            TestApp.run(100);
        }
        // The title's parent is taken as the row, and the first EditText inside that row is the
        // row's field.
        EditText field = TestApp.first((View) TestApp.findShown(page.getWindow().getDecorView(), title).getParent(), EditText.class);
        TestApp.usable(field);
        // Focus comes before setText, so the text lands the way typing into the focused field
        // would.
        field.requestFocus();
        field.setText(text);
        TestApp.run(500);
        return field;
    }

    @Test
    public void aSwitchRowOfTheEmergencyPhoneIsToggledAndWritten() {
        LiftController phone = LiftController.install(RuntimeEnvironment.getApplication(), LiftController.emergencyPhone());
        // Only the first of six phonebook slots holds a number, which the start screen later
        // reports as one emergency number (112).
        phone.root.files.put("/ets/emergency", LiftController.emergencyPhonebook(new String[]{"112", null, null, null, null, null}));
        TestApp.signIn();
        MainActivity main = TestApp.main();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (se.dorrizo.stub.host.Screen.texts(list.getChildAt(i)).contains(phone.name.toUpperCase())) {
                TestApp.click(list.getChildAt(i));
            }
        }
        TestApp.run(2000);
        Activity start = TestApp.enterCode(main, "1234");
        TestApp.run(3000);
        Activity settings = TestApp.tap(start, "One emergency number (112) is specified.");
        Activity alarm = TestApp.tap(settings, "Emergency alarm");
        // The value is the text right after the row's title. If the title were missing, indexOf
        // would give -1 and get(0) would read the list's first text.
        int at = TestApp.texts(alarm).indexOf("Auto Reset Alarm");
        assertEquals("1", TestApp.texts(alarm).get(at + 1));

        TestApp.tap(alarm, "Auto Reset Alarm");
        assertEquals("0", TestApp.texts(alarm).get(at + 1));
        TestApp.tap(alarm, "SAVE");
        TestApp.run(3000);

        // the alarm setup file: version, button delay 3 s, auto reset (now off), retries
        byte[] file = phone.root.files.get("/ets/emergency");
        assertEquals(0, file[3]);
        assertEquals(3, file[2]);
        // The After step drops only StartHost.lift's link, so this second controller ends its own
        // link here.
        phone.dropLink();
    }

    /** Signs in to the server and logs in to the lift. */
    static Activity openLift() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        return lift;
    }
}

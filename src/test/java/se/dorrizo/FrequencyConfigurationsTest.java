/*
 * Robolectric tests of frequency configurations. The configurations are downloaded into the app,
 * then one is installed from the lift's Parameter Setup page, which lists entries by the
 * controller's revision. omronM1Lift sets up the stub controller's revision, feature bit and
 * parameter slot before login, so the app sees them when it reads the lift. The first test checks
 * the written file's bytes and the screen text across repeated installs; the second shows that
 * revision 26 hides the entry. Teardown goes through ParametersTest.stopStandIns instead of
 * TestApp.stop.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftNode;

/** J8: download the frequency configurations and install one on the lift. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyConfigurationsTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        ParametersTest.stopStandIns();
    }

    @Test
    public void downloadedConfigurationIsInstalledOnTheLift() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        Activity list = TestApp.tap(main, "FREQUENCY CONFIGURATIONS");
        assertTrue(TestApp.texts(list).contains("No frequency configurations downloaded."));
        TestApp.tap(list, "Get configurations");
        TestApp.run(2000);
        // The download must have finished before the list is closed, because the install screen
        // offers only downloaded configurations.
        assertTrue(TestApp.texts(list).contains("Slow start 60 Hz"));
        list.finish();

        // the lift's Parameter Setup links to the drive's frequency configuration
        omronM1Lift(27);
        Activity page = parameterSetup(TestApp.login(main, "1234"));
        ServiceActionsTest.showRow(page, "Frequency Configurations");
        Activity screen = TestApp.tap(page, "Frequency Configurations");
        TestApp.run(2000);
        assertTrue(TestApp.texts(screen).contains("Factory drive"));
        pick(screen, "Slow start 60 Hz");
        TestApp.tap(screen, "Install");
        TestApp.run(3000);

        // Installing writes /cibes/Frekv_param into the CIC1 node's file map.
        java.util.Map<String, byte[]> files = StartHost.lift.findModel("CIC1").files;
        byte[] file = files.get("/cibes/Frekv_param");
        // ISO-8859-1 maps one byte to one character, so bytes 6 to 14 read back as the 9-character
        // name.
        assertEquals("MX2 60 Hz", new String(file, 6, 9, StandardCharsets.ISO_8859_1));
        // Byte 87 must hold 0x3C, which is 60.
        assertEquals(0x3C, file[87]);
        // the screen shows what the lift now holds
        assertTrue(TestApp.texts(screen).contains("MX2 60 Hz"));

        // the list is drawn again with no row picked: Install writes nothing, and a new pick installs that pick
        TestApp.tap(screen, "Install");
        TestApp.run(3000);
        // assertSame proves that the second Install stored no new array, so nothing was written.
        assertSame(file, files.get("/cibes/Frekv_param"));
        pick(screen, "Default 50 Hz");
        TestApp.tap(screen, "Install");
        TestApp.run(3000);
        assertEquals("MX2 50 Hz", new String(files.get("/cibes/Frekv_param"), 6, 9, StandardCharsets.ISO_8859_1));
    }

    /** The list: a heading per name, then its configurations; the user scrolls to the row and taps it. */
    private static void pick(Activity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.recycler);
        // Scrolling to the last position makes the later configurations into attached children, so
        // the loop can find them.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestApp.run(500);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The last matching child wins; if none matches, row stays null.
            if (TestApp.findShown(rows.getChildAt(i), name) != null) {
                row = rows.getChildAt(i);
            }
        }
        TestApp.click(row);
        TestApp.run(500);
    }

    @Test
    public void aControllerBelowRevision27HasNoFrequencyConfigurationEntry() {
        TestApp.signIn();
        omronM1Lift(26);
        Activity page = parameterSetup(TestApp.login(TestApp.main(), "1234"));
        ServiceActionsTest.showRow(page, "Frequency Configurations");
        // Seeing a neighbouring row proves the page was drawn, so the missing entry is not just a
        // page that failed to load.
        assertTrue(TestApp.texts(page).contains("Fire door open"));
        assertFalse(TestApp.texts(page).contains("Frequency Configurations"));
    }

    /** The stand-in's controller: hardware revision (identity byte 15), a drive of the third generation (feature 38), Omron M1 chosen (slot 18). */
    private static void omronM1Lift(int revision) {
        LiftNode controller = StartHost.lift.findModel("CIC1");
        // The revision is stored in the node's subtype, so it must be set before login for the app
        // to read it.
        controller.subtype = revision;
        controller.features.set(38);
        // Each slot spans two bytes, so slot 18 starts at byte 36; its first byte is set to 4.
        controller.files.get("/cibes/param")[2 * 18] = 4;
    }

    /** The lift's SETTINGS list, then its Parameter Setup page. */
    private static Activity parameterSetup(Activity lift) {
        TestApp.run(2000);
        Activity settings = TestApp.tap(lift, "SETTINGS");
        // Waits 2000 after opening the page so its parameter reads from the lift complete before
        // rows are looked up.
        Activity page = TestApp.tap(settings, "Parameter Setup");
        TestApp.run(2000);
        return page;
    }
}

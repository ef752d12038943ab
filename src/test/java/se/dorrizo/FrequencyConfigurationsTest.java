package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import se.dorrizo.stub.host.StartHost;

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
        ParametersTest.signIn();
        MainActivity main = TestApp.main();
        ParametersTest.tap(main, "FREQUENCY CONFIGURATIONS");
        Activity list = TestApp.next(main);
        assertTrue(TestApp.texts(list).contains("No frequency configurations downloaded."));
        ParametersTest.tap(list, "Get configurations");
        TestApp.run(2000);
        assertTrue(TestApp.texts(list).contains("Slow start 60 Hz"));
        list.finish();

        TestApp.login(main, "1234");
        // the screen that the lift's settings open for its frequency configuration
        Activity screen = Robolectric.buildActivity(FrequencyConfigurationActivity.class).setup().get();
        TestApp.run(2000);
        assertTrue(TestApp.texts(screen).contains("Factory drive"));
        // the list: a heading per name, then its configurations; the user scrolls down to the last
        RecyclerView rows = screen.findViewById(R.id.recycler);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestApp.run(500);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestApp.findShown(rows.getChildAt(i), "Slow start 60 Hz") != null) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        TestApp.run(500);
        ParametersTest.tap(screen, "Install");
        TestApp.run(3000);

        byte[] file = StartHost.lift.findModel("CIC1").files.get("/cibes/Frekv_param");
        assertEquals("MX2 60 Hz", new String(file, 6, 9, StandardCharsets.ISO_8859_1));
        assertEquals(0x3C, file[87]);
        // the screen shows what the lift now holds
        assertTrue(TestApp.texts(screen).contains("MX2 60 Hz"));
    }
}

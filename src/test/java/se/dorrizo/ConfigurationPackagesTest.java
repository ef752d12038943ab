/*
 * A Robolectric test of the configuration-package round trip on the stub lift.
 * ParametersTest.openLift logs in and opens the lift screen. From the configurations screen a
 * package is extracted, and the extract's result is passed by hand to the configurations screen,
 * which opens the package screen. There the package is saved to the app's store and then applied
 * after the lift's parameter file was changed. Teardown goes through ParametersTest.stopStandIns,
 * matching how the lift was opened.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.host.StartHost;
import unnamed.AppUtils2;
import unnamed.ConfigPackage;

/** J7: extract a configuration package from the lift, store it, and apply it back. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationPackagesTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        ParametersTest.stopStandIns();
    }

    @Test
    public void packageExtractedFromTheLiftIsStoredAndAppliedBack() {
        Activity lift = ParametersTest.openLift();
        Activity configurations = TestApp.tap(lift, "CONFIGURATIONS");
        ConfigurationExtractActivity extract = (ConfigurationExtractActivity) TestApp.tap(configurations, "EXTRACT");
        // The extract screen lists the lift files it will take; /cibes/param is the one checked
        // after the apply.
        assertTrue(TestApp.texts(extract).contains("/cibes/param"));
        extract.packageDescription.setText("Lift 1 setup");
        TestApp.tap(extract, "Extract");
        TestApp.run(4000);
        // the files the lift does not hold are named in a dialog
        List<View> windows = Screen.windows();
        // The dialog is the newest window, so it is read and dismissed at the end of the window
        // list.
        assertTrue(Screen.texts(windows.get(windows.size() - 1)).toString().contains("did not exist on the lift"));
        TestApp.tap(windows.get(windows.size() - 1), "OK");
        assertTrue(extract.isFinishing());

        // the extract hands the package back: it opens in the package screen, where the user stores it
        ShadowActivity shadow = Shadows.shadowOf(configurations);
        // The configurations screen started the extract for a result; its intent is fetched so
        // that the result can be delivered to it.
        Intent started = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(started, Shadows.shadowOf(extract).getResultCode(), Shadows.shadowOf(extract).getResultIntent());
        TestApp.run(1000);
        Activity apply = TestApp.next(configurations);
        assertTrue(TestApp.texts(apply).contains("Lift 1 setup"));
        Shadows.shadowOf(apply).clickMenuItem(R.id.action_save);
        List<ConfigPackage> stored = AppUtils2.loadConfigurationPackages();
        assertEquals(1, stored.size());
        assertEquals("Lift 1 setup", stored.get(0).description);

        // the lift's door time is changed since; applying the package writes the extracted value back
        StartHost.lift.root.files.get("/cibes/param")[2] = (byte) 200;
        TestApp.tap(apply, "Apply");
        TestApp.run(3000);
        byte[] param = StartHost.lift.root.files.get("/cibes/param");
        // Bytes 2 and 3 are read as a little-endian 16-bit value; for 120 the low byte must be 120
        // and the high byte 0.
        assertEquals(120, (param[2] & 0xff) | (param[3] & 0xff) << 8);
    }
}

/*
 * Opens every activity in the app's manifest while a lift is connected and checks that each one
 * reaches RESUMED or finishes itself. Failures are gathered in a list rather than stopping at the
 * first. Three screens that need their callers' data are skipped.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the manifest opens, with each view that its code looks up, while a lift is connected. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Opened from their callers' data by the job tests (FleetTest, PreferencesTest). */
    private static final List<String> OPENED_BY_JOB_TESTS = Arrays.asList(
            "se.dorrizo.FleetElevatorActivity", "se.dorrizo.ConfigurationApplyActivity", "se.dorrizo.FileExtensionActivity");

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void eachScreenOfTheManifestReachesResumed() throws Exception {
        // Logs in first, so screens that read the lift session have one.
        TestApp.login(TestApp.main(), "1234");
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("se.dorrizo", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            if (OPENED_BY_JOB_TESTS.contains(screen.name)) {
                continue;
            }
            try {
                // asSubclass throws for a manifest entry that is not an Activity, and the catch
                // below records it.
                Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
                TestApp.run(200);
                // Only LifecycleOwner screens are checked for state, and a screen that is
                // finishing counts as passing.
                if (activity instanceof LifecycleOwner
                        && !((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        && !activity.isFinishing()) {
                    failed.add(screen.name + ": not resumed");
                }
            } catch (Throwable e) {
                // Throwable is caught so every error is recorded and the loop goes on to the next
                // screen.
                failed.add(screen.name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}

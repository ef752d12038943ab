package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import se.dorrizo.stub.host.StartHost;

/** J4: the event texts of the log files, edited by a user with the presentation role. */
@RunWith(RobolectricTestRunner.class)
public class LogTextsTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void editedExplanationGoesToTheServerAndComesBack() throws Exception {
        TestApp.signedIn("demo", "1234");
        MainActivity main = TestApp.main();
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_go_to_login);
        TestApp.run(500);
        Activity auth = TestApp.next(main);
        assertTrue(EventLogTest.tap(auth.getWindow().getDecorView(), "Preferences"));
        Activity prefs = TestApp.next(auth);
        assertTrue(EventLogTest.tap(prefs.getWindow().getDecorView(), "Log file"));
        Activity presentation = TestApp.next(prefs);
        assertEquals(LogLanguageSettingsActivity.class, presentation.getClass());

        // The controller's texts, as the server's event-log mapping has them.
        assertTrue(EventLogTest.tap(presentation.getWindow().getDecorView(), "CiCon"));
        Activity errors = TestApp.next(presentation);
        assertEquals("CIC1", errors.getIntent().getStringExtra("hsop"));
        assertTrue(TestApp.texts(errors).containsAll(java.util.List.of("Overload", "Door open too long")));

        assertTrue(EventLogTest.tap(errors.getWindow().getDecorView(), "Overload"));
        LogRecordTranslationActivity edit = (LogRecordTranslationActivity) TestApp.next(errors);
        assertTrue(TestApp.texts(edit).contains("The car load is above its limit."));
        edit.errorRawExplain.setText("Too much load in the car.");
        TestApp.run(500);
        edit.saveSpinnerButton.button.performClick();
        TestApp.run(3000);
        assertTrue(edit.isFinishing());
        assertTrue(mapping(), mapping().contains("\"explain\":\"Too much load in the car.\""));

        // Opened again later, the text comes from the refreshed mapping.
        TestApp.later(21);
        assertTrue(EventLogTest.tap(errors.getWindow().getDecorView(), "Overload"));
        Activity again = TestApp.next(errors);
        TestApp.run(2000);
        assertTrue(TestApp.texts(again).toString(), TestApp.texts(again).contains("Too much load in the car."));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sv")
    public void theLogShowsTheTextsOfTheChosenLanguage() throws Exception {
        StartHost.lift.root.logEvent(1, 3, 0, 5);
        MainActivity main = TestApp.main();
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_go_to_login);
        TestApp.run(500);
        Activity auth = TestApp.next(main);
        assertTrue(EventLogTest.tap(auth.getWindow().getDecorView(), "Log file presentation"));
        Activity presentation = TestApp.next(auth);
        // A phone in Swedish offers Swedish log texts, also to a user who is not logged in.
        assertTrue(EventLogTest.tap(presentation.getWindow().getDecorView(), "svenska"));
        presentation.finish();
        auth.finish();
        TestApp.run(500);
        Activity lift = TestApp.login(main, "1234");
        Activity log = EventLogTest.readLog(lift);
        assertTrue(EventLogTest.joined(log).contains("Överlast"));
    }

    /** The event-log mapping the stand-in server hands out now. */
    static String mapping() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(StartHost.server.getBaseUrl() + "/eventLogMapping").openConnection();
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

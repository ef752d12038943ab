/*
 * Walks the log-text screens: from the login screen's preferences to a language, then a node's
 * event list, then one event's edit screen. The edit is saved to the test server and read back,
 * both through the server's event-log mapping and through the app's own screens. A second test
 * runs under a Swedish locale and checks that the read log shows the chosen language's texts.
 * mapping() fetches the server's current event-log mapping so tests can check what was saved.
 */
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
        TestApp.signIn();
        MainActivity main = TestApp.main();
        // The login menu item opens the authentication screen; its Preferences row leads on to the
        // log-file presentation screen.
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_go_to_login);
        TestApp.run(500);
        Activity auth = TestApp.next(main);
        Activity prefs = TestApp.tap(auth, "Preferences");
        Activity presentation = TestApp.tap(prefs, "Log file");
        assertEquals(LogLanguageSettingsActivity.class, presentation.getClass());

        // Texts are translated into the phone's language.
        TestApp.tap(presentation, "English");
        // The controller's texts, as the server's event-log mapping has them.
        Activity errors = TestApp.tap(presentation, "CiCon");
        // The list of error texts is opened with the controller's code in the hsop extra.
        assertEquals("CIC1", errors.getIntent().getStringExtra("hsop"));
        assertTrue(TestApp.texts(errors).containsAll(java.util.List.of("Overload", "Door open too long")));

        LogRecordTranslationActivity edit = (LogRecordTranslationActivity) TestApp.tap(errors, "Overload");
        assertTrue(TestApp.texts(edit).contains("The car load is above its limit."));
        edit.errorRawExplain.setText("Too much load in the car.");
        // Half a second of app time passes between typing and pressing save.
        TestApp.run(500);
        TestApp.click(edit.saveSpinnerButton.button);
        TestApp.run(3000);
        assertTrue(edit.isFinishing());
        // The saved text now appears as the explain field of the server's mapping, so the save
        // reached the server.
        assertTrue(mapping(), mapping().contains("\"explain\":\"Too much load in the car.\""));

        // Opened again later, the text comes from the refreshed mapping.
        TestApp.later(21);
        Activity again = TestApp.tap(errors, "Overload");
        TestApp.run(2000);
        assertTrue(TestApp.texts(again).toString(), TestApp.texts(again).contains("Too much load in the car."));

        // A case value's texts ("Door @ open" has the Door cases) are edited under their header too.
        again.finish();
        TestApp.run(500);
        Activity cases = TestApp.tap(errors, "Case values: DOOR");
        Activity caseTexts = TestApp.tap(cases, "Landing door");
        assertTrue(TestApp.texts(caseTexts).toString(), TestApp.exists(caseTexts, "Translations for English"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sv")
    public void theLogShowsTheTextsOfTheChosenLanguage() throws Exception {
        // The lift holds one logged event before the app starts, so the read log has a row to
        // translate.
        StartHost.lift.root.logEvent(1, 3, 0, 5);
        MainActivity main = TestApp.main();
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_go_to_login);
        TestApp.run(500);
        Activity auth = TestApp.next(main);
        // This test never signs in, so the presentation row is reached as a user who is not logged
        // in.
        Activity presentation = TestApp.tap(auth, "Log file presentation");
        // A phone in Swedish offers Swedish log texts, also to a user who is not logged in.
        TestApp.tap(presentation, "svenska");
        // Both screens are closed so the main screen is on top again before the lift login.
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
        // A plain GET; the whole reply body is read and decoded as UTF-8.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

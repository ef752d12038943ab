/*
 * Checks several flows in Robolectric: the account menu and preferences, the licence list, a
 * forced update, push messages shown as dialogs, and files opened from other apps. Screens are
 * followed with TestApp.next, which takes the activity started by the one before. Intents the app
 * starts outside itself are read from the application shadow instead. Each test begins with
 * TestApp.start and ends with TestApp.stop.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.stub.host.StartHost;
import unnamed.RestartMode;
import unnamed.RestartModeChoice;

/** J18: preferences, third-party licences, forced app update, push messages, a file opened from outside. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    private static AuthActivity account(MainActivity main) {
        // Opens the account screen through the logout menu item. The cast fails if the next screen
        // is of any other type.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_go_to_logout));
        return (AuthActivity) TestApp.next(main);
    }

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView recycler = activity.findViewById(list);
        // getChildAt counts rows that are laid out, so row is a position on screen, not an adapter
        // position.
        TestApp.click(recycler.getChildAt(row));
        TestApp.run(500);
    }

    @Test
    public void restartChoiceIsStoredFromMiscPreferences() {
        TestApp.signIn();
        MainActivity main = TestApp.main();
        AuthActivity auth = account(main);
        TestApp.click(auth.findViewById(R.id.Features_N));
        Activity preferences = TestApp.next(auth);
        assertTrue(TestApp.texts(preferences).contains("Misc"));
        tapRow(preferences, R.id.list1, 1);
        Activity misc = TestApp.next(preferences);
        assertTrue(TestApp.texts(misc).contains("Do nothing"));
        // The list is looked up by a raw resource id. The third laid-out row must leave
        // RestartModeChoice at NOTHING.
        tapRow(misc, 2131296391, 2);
        assertEquals(RestartMode.NOTHING, RestartModeChoice.current());
    }

    @Test
    public void thirdPartyLicenceIsShown() {
        MainActivity main = TestApp.main();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_go_to_login));
        AuthActivity auth = (AuthActivity) TestApp.next(main);
        TestApp.click(auth.findViewById(R.id.Versions_N));
        Activity list = TestApp.next(auth);
        // Index 1 is taken as the first licence's title, since the licence screen must show the
        // same text at index 0.
        String first = TestApp.texts(list).get(1);
        tapRow(list, 2131297071, 0);
        Activity licence = TestApp.next(list);
        assertEquals(ThirdPartyLicenseActivity.class, licence.getClass());
        assertEquals(first, TestApp.texts(licence).get(0));
        assertTrue(TestApp.texts(licence).get(1).startsWith("Licensed under the Apache License"));
    }

    @Test
    public void mandatoryReleaseForcesTheUpdateScreen() {
        // The release is published before MainActivity starts, so the app can find it when it
        // opens.
        StartHost.server.publishRelease("9.0.0", true, "Security fix.");
        MainActivity main = TestApp.main();
        TestApp.run(2000);
        // getNextStartedActivity removes and returns the next intent the application started, so
        // each call yields a different one.
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UpdateActivityTransparent.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch started intents, so the update screen is built by hand from
        // the same intent and its extras.
        Activity update = Robolectric.buildActivity(UpdateActivityTransparent.class, started).setup().get();
        TestApp.run(500);
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("Update available"));
        assertFalse(TestApp.texts().contains("Remind me later"));
        // Update opens the download of the update
        TestApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update");
        Intent download = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(StartHost.server.getBaseUrl() + "/downloads/app.apk", download.getDataString());
    }

    @Test
    public void pushMessageIsShownAsDialog() {
        MainActivity main = TestApp.main();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_go_to_login));
        AuthActivity auth = (AuthActivity) TestApp.next(main);
        Bundle push = new Bundle();
        // These keys are the FCM wire form that RemoteMessage reads. gcm.n.e set to 1 marks a
        // notification message, so the title and body come back through getNotification.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "New software");
        push.putString("gcm.notification.body", "CiCon 3.2 is out.");
        // setupService creates the service and runs onCreate. onMessageReceived is then called
        // directly with the built message.
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));
        TestApp.run(500);
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("CiCon 3.2 is out."));
        assertTrue(TestApp.texts().contains("New software"));
    }

    @Test
    public void openedFileGoesToItsScreenOrIsRefused() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lift.json");
        // A minimal configuration file: one entry for CIC1's /cibes/param, with its data given as
        // the text 0102.
        Files.write(file.toPath(), ("{\"description\":\"Shop lift\",\"entries\":[{\"path\":\"/cibes/param\",\"data\":\"0102\","
                + "\"product\":\"CIC1\"}]}").getBytes(StandardCharsets.UTF_8));
        // Built with an ACTION_VIEW intent on a file URI, as when another app hands over the file.
        Activity opener = Robolectric.buildActivity(FileExtensionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        Activity apply = TestApp.next(opener);
        assertNotNull(apply);
        assertEquals(ConfigurationApplyActivity.class, apply.getClass());
        // Once the file is accepted, the opener hands off to the apply screen and finishes itself.
        assertTrue(opener.isFinishing());

        // The same file is overwritten with text that is not JSON, which the opener must refuse.
        Files.write(file.toPath(), "not a file of the app".getBytes(StandardCharsets.UTF_8));
        Activity refused = Robolectric.buildActivity(FileExtensionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        TestApp.run(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts().toString(), TestApp.texts().toString().contains("can not handle this file."));
        TestApp.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.run(300);
        assertTrue(refused.isFinishing());
    }
}

/*
 * Exercises the logbook of a lift: the connected lift's LogbookActivity, reached after a PIN
 * login, and the read-only Logbook tab of a fleet lift. The lift's root id decides which fleet
 * object the app asks the test server about. 1001 has two posts, the first one written by the
 * signed-in user demo; 9999 is unknown to the server. After each change the test reads the posts
 * back from the server through request(), so both the screen and the stored data are checked.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.stub.host.StartHost;

/** J14: the logbook of the connected lift: read its posts, add one, edit and delete the user's own; the fleet lift's Logbook tab. */
@RunWith(RobolectricTestRunner.class)
public class LogbookTest {

    @Before
    public void start() throws Exception {
        // The link is closed before the app starts, not after.
        TestApp.closeLink();
        TestApp.start();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void postsOfTheIdentifiedLiftAreShownAndANewOneIsAdded() throws Exception {
        TestApp.signIn();
        // The controller carries the fleet identity of lift 1001.
        StartHost.lift.root.id = "1001";
        LogbookActivity book = openLogbook();
        // The screen's object id is the lift's string id read as a number: "1001" gives 1001.
        assertEquals(1001, book.elevatorObjId);
        assertTrue(TestApp.texts(book).toString(), TestApp.texts(book).containsAll(java.util.List.of("Door sensor replaced", "Yearly inspection done")));
        // the lift keeps its identity through the lookup
        assertEquals("1001", StartHost.lift.root.id);

        // The add action opens the empty edit panel that the text is typed into.
        Shadows.shadowOf(book).clickMenuItem(R.id.action_add);
        TestApp.run(500);
        book.logbookView.textInput.setText("Brake pads checked");
        TestApp.run(300);
        TestApp.click(book.logbookView.submitButton.button);
        TestApp.run(2000);
        // the editor closes and the list holds the lift's posts as the server answered them
        assertEquals(android.view.View.GONE, book.logbookView.editPanel.getVisibility());
        // Two posts from before plus the new one make three, as the server lists them after the
        // submit.
        assertEquals(3, book.logbookView.adapter.getItemCount());
        // The server stores the post under the signed-in user's name, demo.
        assertTrue(posts(1001).contains("\"message\":\"Brake pads checked\",\"userName\":\"demo\""));
    }

    @Test
    public void aLiftTheServerDoesNotKnowShowsTheLoadError() throws Exception {
        TestApp.signIn();
        StartHost.lift.root.id = "9999";
        LogbookActivity book = openLogbook();
        assertTrue(TestApp.texts(book).toString(), TestApp.texts(book).contains("Failed to load logbook data"));
        // On a failed load the list stays empty rather than keeping stale posts.
        assertEquals(0, book.logbookView.adapter.getItemCount());
    }

    @Test
    public void theUsersOwnPostIsEditedAndThenDeleted() throws Exception {
        TestApp.signIn();
        StartHost.lift.root.id = "1001";
        LogbookActivity book = openLogbook();
        RecyclerView list = book.logbookView.recyclerView;
        // only the user's own post (the first, by demo) offers edit and delete
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tripslist_left_button).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tripslist_right_button).getVisibility());

        // Tapping Edit fills the shared edit panel with the post's text and switches its header to
        // EDIT ENTRY.
        TestApp.tap(list.getChildAt(0), "Edit");
        assertTrue(TestApp.exists(book, "EDIT ENTRY"));
        assertEquals("Door sensor replaced", book.logbookView.textInput.getText().toString());
        book.logbookView.textInput.setText("Door sensor replaced and tested");
        TestApp.click(book.logbookView.submitButton.button);
        TestApp.run(2000);
        assertEquals(View.GONE, book.logbookView.editPanel.getVisibility());
        assertFalse(TestApp.exists(book, "EDIT ENTRY"));
        assertTrue(TestApp.texts(book).toString(), TestApp.texts(book).contains("Door sensor replaced and tested"));
        // The edit keeps the post's id 1 on the server and replaces only its message.
        assertTrue(posts(1001).contains("{\"id\":1,\"message\":\"Door sensor replaced and tested\""));
        // An edit replaces a post, so the count stays at two.
        assertEquals(2, book.logbookView.adapter.getItemCount());

        TestApp.tap(list.getChildAt(0), "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts().contains("Do you want to delete this post?"));
        // Deleting takes effect only after the dialog's positive button is pressed.
        TestApp.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.run(2000);
        assertEquals(1, book.logbookView.adapter.getItemCount());
        assertFalse(TestApp.texts(book).contains("Door sensor replaced and tested"));
        // Only post 1 is gone; the other post remains on the server.
        assertFalse(posts(1001).contains("\"id\":1,"));
        assertTrue(posts(1001).contains("Yearly inspection done"));
    }

    @Test
    public void aPostAlreadyGoneFromTheServerShowsTheDeleteError() throws Exception {
        TestApp.signIn();
        StartHost.lift.root.id = "1001";
        LogbookActivity book = openLogbook();
        // meanwhile the post is deleted from another device
        request("{\"objectId\":1001,\"deleteId\":1}");

        // The right button of row 0 is the delete button that opens the confirm dialog.
        TestApp.click(book.logbookView.recyclerView.getChildAt(0).findViewById(R.id.tripslist_right_button));
        TestApp.run(300);
        TestApp.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.run(2000);
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("Failed to delete post"));
        // the list stays as it was, its row no longer marked as busy
        assertEquals(2, book.logbookView.adapter.getItemCount());
        assertEquals(-1, book.logbookView.adapter.loadingPosition);
    }

    @Test
    public void theFleetLiftsLogbookTabShowsItsPosts() {
        TestApp.signIn();
        FleetElevatorActivity lift = TestApp.fleetLift();
        // The fleet lift screen needs no lift login; its tab reads the same server posts for 1001.
        TestApp.tab(lift, "Logbook");
        assertTrue(TestApp.texts(lift).toString(), TestApp.texts(lift).containsAll(java.util.List.of("Door sensor replaced", "Yearly inspection done")));
        // shown only: no post offers edit or delete here
        LogbookView view = lift.findViewById(R.id.logbookView);
        assertEquals(View.INVISIBLE, view.recyclerView.getChildAt(0).findViewById(R.id.tripslist_left_button).getVisibility());
    }

    /** The signed-in user logs in to the lift and opens LOGBOOK once the lift screen enables it. */
    private static LogbookActivity openLogbook() {
        Activity lift = TestApp.login(TestApp.main(), "1234");
        // Waits up to 30 × 500 ms = 15 s of app time for the LOGBOOK button to be enabled. If it
        // never is, the loop just ends and the tap below is made anyway.
        for (int i = 0; i < 30 && !EventLogTest.enabled(lift, "LOGBOOK"); i++) {
            TestApp.run(500);
        }
        LogbookActivity book = (LogbookActivity) TestApp.tap(lift, "LOGBOOK");
        // 1.5 s of app time lets the first load from the server finish.
        TestApp.run(1500);
        return book;
    }

    /** The logbook of lift id as the stand-in server keeps it. */
    static String posts(int id) throws Exception {
        // A body holding only objectId asks for that lift's posts; adding deleteId, as
        // aPostAlreadyGone... does, deletes one.
        return request("{\"objectId\":" + id + "}");
    }

    /** POST /logbook to the stand-in server with the given body; answers its reply. */
    static String request(String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(StartHost.server.getBaseUrl() + "/logbook").openConnection();
        // The body is JSON but no content type is set; the request sends it with the POST.
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request and waits; the reply is decoded as UTF-8.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

/*
 * Robolectric tests of the event-log path. The log is read live from the stub lift and shown in
 * tabs, saved as an .eventlog file under the app's files, shared as JSON or as an Excel workbook
 * that Apache POI reads back, and then reopened, renamed or deleted from the stored list. start()
 * closes any link left from before TestApp.start and calls freshFileProvider. Static helpers drive
 * dialogs through the newest window or the latest AlertDialog, poll until a button is enabled or a
 * text shows, and unwrap the share chooser's SEND intent. storedLog prepares a saved log for the
 * tests that work on the list.
 */
package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.host.StartHost;

/** J3: read the lift's event log live, view it in tabs, store it, share it as Excel, open it again. */
@RunWith(RobolectricTestRunner.class)
public class EventLogTest {

    @Before
    public void start() throws Exception {
        // The link is closed first so that one left open by an earlier test ends before this test
        // starts.
        TestApp.closeLink();
        TestApp.start();
        TestApp.freshFileProvider();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void liveLogIsShownStoredExportedAndReopened() throws Exception {
        // The lift is known to the server: the read log is reported to it.
        StartHost.lift.root.id = "1001";
        // Events logged at known times: "Door open too long" 10 s and "Overload" 25 s after a time mark.
        long mark = System.currentTimeMillis() / 1000L - 30;
        // mark lies 30 s in the past, so events at mark + 10 and mark + 25 are both before now.
        StartHost.lift.root.logTime(mark);
        StartHost.lift.root.logEvent(2, 1, 0, 10);
        StartHost.lift.root.logEvent(1, 3, 0, 25);
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        Activity log = readLog(lift);
        // the lift's records: three time records, its five events and the record that closes the newest
        assertTrue(TestApp.texts(log).toString(), joined(log).contains("9 events loaded"));
        // the event texts come from the server's event-log mapping
        assertTrue(joined(log).contains("Overload"));
        // The upload happens because the root has a fleet id; a "logfile" entry in the server's
        // uploads shows it was sent.
        assertTrue(StartHost.server.uploads().toString(), StartHost.server.uploads().toString().contains("logfile"));
        shownAtTheirTimes(log, mark);

        // The secondary (power unit) log and the analysis tabs show their lists.
        assertEquals(1, tabList(log, 1).getAdapter().getItemCount());
        assertTrue(tabList(log, 2).isShown());
        // back on the events tab, where a log opens next time
        tabList(log, 0);

        // Save under the offered name: it is listed among the stored log files.
        Shadows.shadowOf(log).clickMenuItem(R.id.save);
        // The save dialog is the newest window; its edit text holds the offered name, which is
        // kept to find the file later.
        String name = TestApp.first(Screen.windows().get(Screen.windows().size() - 1), android.widget.EditText.class).getText().toString();
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(log.getFilesDir(), "logfiles/" + name + ".eventlog").isFile());

        // Share as Excel: a real workbook with the events is written and handed to a chooser.
        Shadows.shadowOf(log).clickMenuItem(R.id.share);
        TestApp.run(1500);
        TestApp.tap(top(), "Excel");
        button(DialogInterface.BUTTON_POSITIVE);
        TestApp.run(3000);
        File[] excel = new File(log.getFilesDir(), "tmpexcelfiles").listFiles();
        assertNotNull(excel);
        // The Excel name is the log name with spaces and colons turned into underscores, so "a
        // b:c" becomes "a_b_c.xlsx".
        assertEquals(name.replace(' ', '_').replace(':', '_') + ".xlsx", excel[0].getName());
        try (XSSFWorkbook book = new XSSFWorkbook(excel[0])) {
            // Each log gets its own sheet named after its controller, CIC1 and CINK here, and cell
            // 1 of a CIC1 row holds the event text.
            XSSFSheet sheet = book.getSheet("CIC1");
            StringBuilder cells = new StringBuilder();
            for (Row row : sheet) {
                cells.append(row.getCell(1)).append('|');
            }
            assertTrue(cells.toString(), cells.toString().contains("Overload|"));
            assertNotNull(book.getSheet("CINK"));
        }
        Intent chooser = Shadows.shadowOf(log).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // The stored log files list opens the saved log again.
        log.finish();
        lift.finish();
        TestApp.run(500);
        Activity files = TestApp.tap(main, "LOG FILES");
        assertEquals(LogfilesActivity.class, files.getClass());
        Activity stored = TestApp.tap(files, name);
        assertEquals(LogFileTabActivity.class, stored.getClass());
        TestApp.run(2000);
        assertTrue(TestApp.texts(stored).toString(), joined(stored).contains("Overload"));
        shownAtTheirTimes(stored, mark);

        // Opened from a file manager, the stored file is offered for saving under its own name.
        Activity opened = TestApp.next(Robolectric.buildActivity(FileExtensionActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(new File(log.getFilesDir(), "logfiles/" + name + ".eventlog")))).setup().get());
        Shadows.shadowOf(opened).clickMenuItem(R.id.save);
        // The save dialog offers the file's own name, which equals the name it was saved under.
        assertEquals(name, TestApp.first(top(), android.widget.EditText.class).getText().toString());
        button(DialogInterface.BUTTON_NEGATIVE);
        opened.finish();

        // Deleted after the question, the file is gone.
        Shadows.shadowOf(stored).clickMenuItem(R.id.delete_log);
        TestApp.run(500);
        assertTrue(TestApp.texts().contains("Do you want to delete this log file?"));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(!new File(log.getFilesDir(), "logfiles/" + name + ".eventlog").exists());
    }

    @Test
    public void logIsNotReadWhileTheLiftMoves() {
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        // READ LOG is waited for until it is enabled, so the refusal below comes from the speed
        // and not from a screen that isn't ready yet.
        for (int i = 0; i < 30 && !enabled(lift, "READ LOG"); i++) {
            TestApp.run(500);
        }
        // the controller reports a speed in its live status
        StartHost.lift.root.liveStatus[2] = 40;
        for (int i = 0; i < 20 && !TestApp.texts(lift).contains("0.040m/s"); i++) {
            TestApp.later(1);
        }
        // tap answers null when no screen opens: a moving lift gets a message and no log screen.
        assertEquals(null, TestApp.tap(lift, "READ LOG"));
        assertTrue(TestApp.texts().toString(), TestApp.texts().contains("The lift is moving"));
        assertEquals(null, Shadows.shadowOf(lift).getNextStartedActivity());
    }

    @Test
    public void storedLogIsRenamedSharedAndDeletedInTheList() throws Exception {
        MainActivity main = TestApp.main();
        String name = storedLog(main);
        Activity files = TestApp.tap(main, "LOG FILES");

        // Renamed by a long press on its row: an empty name is refused and the file keeps its name.
        File folder = new File(files.getFilesDir(), "logfiles");
        // contextItem answers false when the row or its long press is missing, and the assert then
        // prints the list's texts.
        assertTrue(TestApp.texts(files).toString(), contextItem(files, name, "Rename"));
        TestApp.first(top(), android.widget.EditText.class).setText("");
        // The empty name brings an error dialog, which is dismissed with its own positive button.
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestApp.texts().toString(), TestApp.texts().containsAll(List.of("Failed to rename log file", "Invalid log file name")));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(folder, name + ".eventlog").isFile());
        // A new name: the list shows it, the file has it.
        assertTrue(contextItem(files, name, "Rename"));
        TestApp.first(top(), android.widget.EditText.class).setText("Shaft A");
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestApp.texts(files).contains("Shaft A"));
        assertTrue(!TestApp.texts(files).contains(name));
        assertTrue(new File(folder, "Shaft A.eventlog").isFile());
        assertTrue(!new File(folder, name + ".eventlog").exists());

        // Shared: the chooser gets the stored file itself, as JSON.
        assertTrue(contextItem(files, "Shaft A", "Share"));
        Intent send = shared(files);
        assertEquals("application/json", send.getType());
        // The stream URI ends in the file's name, with its space encoded as %20.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Shaft%20A.eventlog"));
        // The shared bytes parse as log JSON, and the first of its logs belongs to the CIC1
        // controller.
        assertEquals("CIC1", logs(read(files, send)).getJSONObject(0).getString("HsopName"));

        // Deleted: the row and the file are gone.
        assertTrue(contextItem(files, "Shaft A", "Delete"));
        assertTrue(!TestApp.texts(files).contains("Shaft A"));
        assertTrue(!new File(folder, "Shaft A.eventlog").exists());
    }

    @Test
    public void storedLogOpenedFromTheListIsSharedAsJsonAndExcel() throws Exception {
        MainActivity main = TestApp.main();
        String name = storedLog(main);
        Activity files = TestApp.tap(main, "LOG FILES");
        Activity stored = TestApp.tap(files, name);
        TestApp.run(2000);
        // The events read before saving are shown again from the stored file.
        assertTrue(joined(stored).contains("msg: 5"));

        // As a log file: the stored .eventlog JSON itself.
        Shadows.shadowOf(stored).clickMenuItem(R.id.share);
        TestApp.run(1500);
        TestApp.tap(top(), "Log file");
        Intent json = shared(stored);
        assertEquals("application/json", json.getType());
        assertEquals("CIC1", logs(read(stored, json)).getJSONObject(0).getString("HsopName"));

        // As Excel: a workbook that Apache POI reads back, with the events of the stored log.
        Shadows.shadowOf(stored).clickMenuItem(R.id.share);
        TestApp.run(1500);
        TestApp.tap(top(), "Excel");
        button(DialogInterface.BUTTON_POSITIVE);
        TestApp.run(3000);
        Intent excel = shared(stored);
        android.net.Uri uri = excel.getParcelableExtra(Intent.EXTRA_STREAM);
        // the attachment and its subject keep the log's name
        String xlsx = name.replace(' ', '_').replace(':', '_') + ".xlsx";
        assertEquals(xlsx, uri.getLastPathSegment());
        assertEquals(xlsx, excel.getStringExtra(Intent.EXTRA_SUBJECT));
        // The workbook is read from the shared URI's bytes, as a receiving app would get them,
        // rather than from the file on disk.
        try (XSSFWorkbook book = new XSSFWorkbook(new java.io.ByteArrayInputStream(read(stored, excel)))) {
            StringBuilder cells = new StringBuilder();
            for (Row row : book.getSheet("CIC1")) {
                cells.append(row.getCell(1)).append('|');
            }
            assertTrue(cells.toString(), cells.toString().contains("Overload|"));
        }
    }

    /** The events logged 10 s and 25 s after mark show at those times, the newer one first. */
    static void shownAtTheirTimes(Activity log, long mark) {
        // The pattern runs to whole seconds with a trailing dot, so a row starting with it shows
        // the event at that second.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yy-MM-dd HH:mm:ss.");
        List<String> texts = TestApp.texts(log);
        int overload = -1;
        int door = -1;
        for (int i = 0; i < texts.size(); i++) {
            // Seconds are turned into Date milliseconds, so a mark of 1000 gives 1025000 ms for
            // Overload.
            if (texts.get(i).startsWith(format.format(new java.util.Date((mark + 25) * 1000L))) && texts.get(i).contains("Overload")) {
                overload = i;
            }
            if (texts.get(i).startsWith(format.format(new java.util.Date((mark + 10) * 1000L))) && texts.get(i).contains("Door open too long")) {
                door = i;
            }
        }
        // Overload must be found and come first, newest on top; a -1 for either event fails the
        // check.
        assertTrue(texts.toString(), 0 <= overload && overload < door);
    }

    /** Taps the log screen's tab at position; answers the list its page shows. */
    static RecyclerView tabList(Activity screen, int position) {
        TestApp.click(TestApp.first(screen.getWindow().getDecorView(), TabLayout.class).getTabAt(position).view);
        TestApp.run(1500);
        // Pages are found by the tag "f" plus their position, which is how the pager's fragment
        // adapter tags them, so tab 2 is "f2".
        Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("f" + position);
        return TestApp.first(page.requireView(), RecyclerView.class);
    }

    /** The SEND intent of the chooser the activity started last. */
    static Intent shared(Activity activity) {
        // The share starts a chooser, and the SEND intent it wraps sits in its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The controllers' logs in a log file's JSON (fails when the bytes are not such JSON). */
    static org.json.JSONArray logs(byte[] json) throws Exception {
        return new org.json.JSONObject(new String(json, java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("logs");
    }

    /** The bytes of the file a SEND intent hands over, as the receiving app reads them. */
    static byte[] read(Activity activity, Intent send) throws Exception {
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // (left open: Robolectric's close of a provider's stream fails on this JDK without --add-opens java.io)
        return activity.getContentResolver().openInputStream(uri).readAllBytes();
    }

    /** Reads the lift's log live and saves it under the offered name, back on the start screen; answers the name. */
    static String storedLog(MainActivity main) {
        // An event of the same kind that shows as Overload in the first test is logged, so a
        // stored log always holds one.
        StartHost.lift.root.logEvent(1, 3, 0, 5);
        Activity lift = TestApp.login(main, "1234");
        Activity log = readLog(lift);
        Shadows.shadowOf(log).clickMenuItem(R.id.save);
        String name = TestApp.first(top(), android.widget.EditText.class).getText().toString();
        button(DialogInterface.BUTTON_POSITIVE);
        log.finish();
        lift.finish();
        TestApp.run(500);
        return name;
    }

    /** Long-presses the row showing text and picks the context menu's item; false if either is missing. */
    static boolean contextItem(Activity activity, String text, String item) {
        View row = TestApp.findShown(activity.getWindow().getDecorView(), text);
        // The climb goes from the text view to its nearest long-clickable ancestor, since the row
        // that takes the long press may be a parent.
        while (row != null && !row.isLongClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        // performLongClick answers false when nothing handled the press, and that counts as a
        // missing menu.
        if (row == null || !row.performLongClick()) {
            return false;
        }
        TestApp.run(500);
        TestApp.tap(top(), item);
        TestApp.run(500);
        return true;
    }

    /** Taps READ LOG once the lift screen enables it; answers the log screen when the read is done. */
    static Activity readLog(Activity lift) {
        for (int i = 0; i < 30 && !enabled(lift, "READ LOG"); i++) {
            TestApp.run(500);
        }
        Activity log = TestApp.tap(lift, "READ LOG");
        assertEquals(LogFileTabActivity.class, log.getClass());
        // Waits up to 15 s for "events loaded", which marks the read as done; the caller's asserts
        // catch a read that never ends.
        for (int i = 0; i < 30 && !joined(log).contains("events loaded"); i++) {
            TestApp.run(500);
        }
        return log;
    }

    /**
     * All shown texts joined with newlines, so a check can match text in any view.
     */
    static String joined(Activity activity) {
        return String.join("\n", TestApp.texts(activity));
    }

    /**
     * The newest window, which is the dialog or menu shown last.
     */
    static View top() {
        List<View> windows = Screen.windows();
        return windows.get(windows.size() - 1);
    }

    /**
     * Clicks a button of the latest dialog, where which is one of the DialogInterface BUTTON
     * constants, then waits for what the click starts.
     */
    static void button(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.click(((AlertDialog) dialog).getButton(which));
        TestApp.run(1500);
    }

    static boolean enabled(Activity activity, String text) {
        // The text's nearest clickable ancestor is the view checked; the answer is false when the
        // text is not shown at all.
        View view = TestApp.findShown(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.isEnabled();
    }
}

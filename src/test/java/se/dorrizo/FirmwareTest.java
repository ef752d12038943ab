/*
 * Robolectric tests for firmware. They cover downloading the library from the stub server into the
 * app's firmware folder, once through the SOFTWARE screen and once by running SyncFirmwareWorker
 * directly, and installing images over BLE onto the stub lift's nodes. Every test starts the app
 * and signs in through TestApp, then stops it afterwards. installScreen chains the library
 * download, the lift login, the node list and the install screen, so both install tests begin from
 * the same state. Each install test checks what the stub LiftNode holds against the server's file,
 * after decoding it from Base64 or from Intel HEX.
 */
package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.UUID;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.stub.host.Screen;
import se.dorrizo.stub.host.StartHost;
import se.dorrizo.stub.lift.LiftNode;

/** J6: the firmware library from the server; J5: a node's firmware installed over BLE. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
        // Signing in comes before the folder is made, so every test starts as a signed-in user
        // with an empty firmware folder.
        TestApp.signIn();
        // FirmwareCache makes its folder once per process (class initializer); Robolectric keeps the
        // class loaded from test to test but gives each test new app files.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware").mkdirs();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void libraryIsDownloadedFromTheServer() throws Exception {
        MainActivity main = TestApp.main();
        assertTrue(TestApp.texts(main).contains("No software downloaded."));
        Activity library = TestApp.tap(main, "SOFTWARE");
        TestApp.tap(library, "Get software");
        // Gives the download 5000 to finish before the list is read; the later assertions depend
        // on it having completed.
        TestApp.run(5000);

        List<String> shown = TestApp.texts(library);
        assertTrue(shown.toString(), shown.contains("CIC1_3_2.bin") && shown.contains("Phone module firmware"));
        assertTrue(shown.contains("Update"));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware");
        // Downloaded files are stored under their library id, "1" and "2", and must match the
        // server's bytes exactly.
        assertArrayEquals(StartHost.server.firmwareFile(1), Files.readAllBytes(new File(dir, "1").toPath()));
        assertArrayEquals(StartHost.server.firmwareFile(2), Files.readAllBytes(new File(dir, "2").toPath()));
    }

    @Test
    public void backgroundSyncDownloadsTheLibrary() throws Exception {
        // The worker as WorkManager runs it once its delay and constraints are met.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        // One single-thread executor backs both the worker's background executor and its task
        // executor, so all of the worker's steps run on that thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableFuture<ListenableWorker.Result> result =
                new SyncFirmwareWorker(RuntimeEnvironment.getApplication(), params).startWork();
        // Polling is capped at 50 rounds of TestApp.run(200), which drives the main looper and the
        // stub host while the worker's future completes.
        for (int i = 0; i < 50 && !result.isDone(); i++) {
            TestApp.run(200);
        }
        // Shuts the executor down so its thread does not outlive the test.
        executor.shutdown();
        // get() only returns after the loop has seen isDone, or blocks if the worker is still
        // running.
        assertEquals(ListenableWorker.Result.success(), result.get());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware");
        assertArrayEquals(StartHost.server.firmwareFile(1), Files.readAllBytes(new File(dir, "1").toPath()));
        // The next sync waits for the poll interval.
        assertTrue(unnamed.FirmwareCache.secondsUntilPoll() > 0);
    }

    /** Gets the library, logs in to the lift and opens the install screen of the node shown as nodeName. */
    private static Activity installScreen(String nodeName) {
        MainActivity main = TestApp.main();
        Activity library = TestApp.tap(main, "SOFTWARE");
        TestApp.tap(library, "Get software");
        TestApp.run(5000);
        // Finishes the library screen after its download, so the lift login is reached from the
        // main screen.
        library.finish();

        // The login with code 1234 opens the lift screen; the following runs let the BLE exchange
        // with the stub lift settle before each next tap.
        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        Activity nodes = TestApp.tap(lift, "NODE LIST");
        Activity node = TestApp.tap(nodes, nodeName);
        TestApp.run(2000);
        Activity program = TestApp.tap(node, "INSTALL APPLICATION");
        TestApp.run(2000);
        return program;
    }

    @Test
    public void nodeFirmwareIsInstalledOverBle() throws Exception {
        Activity program = installScreen("CiLow");
        // Only the image for this node's type is offered.
        assertFalse(TestApp.exists(program, "CIC1_3_2.bin"));
        TestApp.tap(program, "CINK_1_0.bin");
        TestApp.tap(program, "Program");
        TestApp.run(5000);

        // The most recent dialog is the one shown when programming ends.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("Installation completed successfully"));
        // The node holds the image as the server gave it (a "bin" entry is Base64 text), written from address 0.
        byte[] image = Base64.getMimeDecoder().decode(StartHost.server.firmwareFile(2));
        LiftNode cink = StartHost.lift.findModel("CINK");
        assertArrayEquals(image, cink.firmwareImage);
        assertEquals(0, cink.firmwareStart);
        // Installing on the CINK node leaves the root controller untouched.
        assertNull(StartHost.lift.root.firmwareImage);
    }

    @Test
    public void mainFirmwareIsInstalledOverBle() throws Exception {
        Activity program = installScreen("CiCon");
        TestApp.tap(program, "CIC1_3_2.bin");
        TestApp.tap(program, "Program");
        // the controller runs 1.2: a warning on the version change comes first
        TestApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Proceed");
        TestApp.run(5000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("Installation completed successfully"));
        LiftNode controller = StartHost.lift.root;
        // its application was stopped first (6 [0])
        assertArrayEquals(new byte[]{0}, controller.appCommands.get(0));
        // The node holds the app's 64-byte transfer header (of type CIC1), then the image the Intel HEX file carries.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (String line : new String(StartHost.server.firmwareFile(1), StandardCharsets.US_ASCII).split("\n")) {
            // Column 7 of an Intel HEX record holds its record type, and "00" marks a data record;
            // every other type is skipped.
            if (line.startsWith("00", 7)) {
                // parseHex from index 1 drops the ':' and yields count, address (2 bytes), type,
                // data and checksum. For ":0400000001020304F2", the line has 19 characters and
                // gives 9 bytes; 19/2 - 1 = 8, so bytes 4 to 8 keep just the 4 data bytes.
                image.write(Arrays.copyOfRange(HexFormat.of().parseHex(line, 1, line.length()), 4, line.length() / 2 - 1));
            }
        }
        byte[] held = controller.firmwareImage;
        // Bytes 24 to 27 of the 64-byte header carry the image type as ASCII.
        assertEquals("CIC1", new String(held, 24, 4, StandardCharsets.US_ASCII));
        // Everything after the header must equal the concatenated data records, in file order.
        assertArrayEquals(image.toByteArray(), Arrays.copyOfRange(held, 64, held.length));
        assertEquals(0, controller.firmwareStart);
    }
}

package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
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
        TestApp.run(5000);

        List<String> shown = TestApp.texts(library);
        assertTrue(shown.toString(), shown.contains("CIC1_3_2.bin") && shown.contains("Phone module firmware"));
        assertTrue(shown.contains("Update"));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware");
        assertArrayEquals(StartHost.server.firmwareFile(1), Files.readAllBytes(new File(dir, "1").toPath()));
        assertArrayEquals(StartHost.server.firmwareFile(2), Files.readAllBytes(new File(dir, "2").toPath()));
    }

    @Test
    public void backgroundSyncDownloadsTheLibrary() throws Exception {
        // The worker as WorkManager runs it once its delay and constraints are met.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, executor, new WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableFuture<ListenableWorker.Result> result =
                new SyncFirmwareWorker(RuntimeEnvironment.getApplication(), params).startWork();
        for (int i = 0; i < 50 && !result.isDone(); i++) {
            TestApp.run(200);
        }
        executor.shutdown();
        assertEquals(ListenableWorker.Result.success(), result.get());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware");
        assertArrayEquals(StartHost.server.firmwareFile(1), Files.readAllBytes(new File(dir, "1").toPath()));
        // The next sync waits for the poll interval.
        assertTrue(unnamed.FirmwareCache.secondsUntilPoll() > 0);
    }

    @Test
    public void nodeFirmwareIsInstalledOverBle() throws Exception {
        MainActivity main = TestApp.main();
        Activity library = TestApp.tap(main, "SOFTWARE");
        TestApp.tap(library, "Get software");
        TestApp.run(5000);
        library.finish();

        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        Activity nodes = TestApp.tap(lift, "NODE LIST");
        Activity node = TestApp.tap(nodes, "CiLow");
        TestApp.run(2000);
        Activity program = TestApp.tap(node, "INSTALL APPLICATION");
        TestApp.run(2000);
        // Only the image for this node's type is offered.
        assertFalse(TestApp.exists(program, "CIC1_3_2.bin"));
        TestApp.tap(program, "CINK_1_0.bin");
        TestApp.tap(program, "Program");
        TestApp.run(5000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(done.getWindow().getDecorView()).contains("Installation completed successfully"));
        // The node holds the image as the server gave it (a "bin" entry is Base64 text), written from address 0.
        byte[] image = Base64.getMimeDecoder().decode(StartHost.server.firmwareFile(2));
        LiftNode cink = StartHost.lift.findModel("CINK");
        assertArrayEquals(image, cink.firmwareImage);
        assertEquals(0, cink.firmwareStart);
        assertNull(StartHost.lift.root.firmwareImage);
    }
}

package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.dorrizo.stub.host.StartHost;

/** J6: the firmware library from the server; J5: a node's firmware installed over BLE. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {

    @Before
    public void start() throws Exception {
        TestApp.start();
        TestApp.signIn();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void libraryIsDownloadedFromTheServer() throws Exception {
        MainActivity main = TestApp.main();
        assertTrue(TestApp.texts(main).contains("No software downloaded."));
        assertTrue(TestApp.tap(main, "SOFTWARE"));
        Activity library = TestApp.next(main);
        assertTrue(TestApp.tap(library, "Get software"));
        TestApp.run(5000);

        List<String> shown = TestApp.texts(library);
        assertTrue(shown.toString(), shown.contains("CIC1_3_2.bin") && shown.contains("Phone module firmware"));
        assertTrue(shown.contains("Update"));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firmware");
        assertArrayEquals(StartHost.server.firmwareFile(1), Files.readAllBytes(new File(dir, "1").toPath()));
        assertArrayEquals(StartHost.server.firmwareFile(2), Files.readAllBytes(new File(dir, "2").toPath()));
    }
}

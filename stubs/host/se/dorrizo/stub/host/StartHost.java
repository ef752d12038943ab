// The start (not part of the app): Robolectric stands in for the Android host. It starts the
// stand-ins (the server, the lift controller in Bluetooth range, the relay), creates the application and the
// launcher activity as Android would, and prints what the screen shows, with a PNG of it.
// Run: mvn -q test -Dtest=StartHost   (see README)
package se.dorrizo.stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import se.dorrizo.MainActivity;
import se.dorrizo.stub.lift.LiftController;
import se.dorrizo.stub.relay.Relay;
import se.dorrizo.stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    public static StubServer server;
    public static LiftController lift;
    public static Relay relay;

    @Test
    public void start() throws Exception {
        startStandIns();
        // Robolectric builds MainActivity by its class and runs it through create, start and
        // resume in one call, without resolving the launcher intent from the manifest as Android
        // does.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.run(1000);
        show(activity, "1-start");

        // The user accepts the licence agreement where it is shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            Button accept = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            System.out.println("[tap] " + accept.getText());
            accept.performClick();
            Screen.run(3000);
            show(activity, "2-accepted");
        }
        stopStandIns();
    }

    /**
     * What Android does before the first screen, and the stand-ins: the server (the app's base-URL
     * setting points at it) and the lift controller in Bluetooth range.
     */
    public static void startStandIns() throws Exception {
        // Robolectric creates no content provider of the manifest; Android starts this one with the app.
        Robolectric.setupContentProvider(InitializationProvider.class, "se.dorrizo.androidx-startup");
        // Android starts Firebase with the project's settings (FirebaseInitProvider); the stand-in
        // project has no Firebase server behind it, so the app gets no messaging token (login sends none).
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("stand-in").build());
        server = new StubServer();
        server.start();
        server.pointApp();
        lift = LiftController.install(RuntimeEnvironment.getApplication());
        relay = new Relay();
        relay.start();
    }

    public static void stopStandIns() {
        server.stop();
        relay.stop();
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("=== screen " + name + ": " + activity.getClass().getSimpleName());
        for (String text : Screen.texts()) {
            System.out.println("  " + text);
        }
        File png = Screen.png(activity, new File("target/start/" + name + ".png"));
        System.out.println("  (screenshot: " + png.getPath() + ")");
    }
}

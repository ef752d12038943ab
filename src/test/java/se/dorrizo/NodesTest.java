package se.dorrizo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.dorrizo.stub.host.StartHost;

/** J9: the node list of a lift, a node's screen and its application start/stop. */
@RunWith(RobolectricTestRunner.class)
public class NodesTest {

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
    public void nodeListOpensANodeWhoseApplicationCanBeStopped() {
        MainActivity main = TestApp.main();
        Activity lift = TestApp.login(main, "1234");
        TestApp.run(2000);
        assertTrue(TestApp.tap(lift, "NODE LIST"));
        Activity nodes = TestApp.next(lift);
        List<String> listed = TestApp.texts(nodes);
        assertTrue(listed.toString(), listed.contains("CiCon") && listed.contains("CiLow"));

        assertTrue(TestApp.tap(nodes, "CiLow"));
        Activity node = TestApp.next(nodes);
        assertEquals(NodeActivity.class, node.getClass());
        TestApp.run(2000);
        List<String> shown = TestApp.texts(node);
        assertTrue(shown.toString(), shown.contains("Calibration file") && shown.contains("INSTALL APPLICATION"));

        // The application runs; switching it off sends "stop application" to that node only.
        CompoundButton started = firstSwitch(node.getWindow().getDecorView());
        assertTrue(started.isChecked());
        started.performClick();
        TestApp.run(2000);
        List<byte[]> sent = StartHost.lift.findModel("CINK").appCommands;
        assertEquals(1, sent.size());
        assertArrayEquals(new byte[]{0}, sent.get(0));
        assertTrue(StartHost.lift.root.appCommands.isEmpty());
    }

    private static CompoundButton firstSwitch(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

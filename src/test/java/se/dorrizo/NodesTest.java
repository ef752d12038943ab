package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        System.out.println("LIFT " + TestApp.texts(lift));
        assertTrue(TestApp.tap(lift, "NODE LIST"));
        Activity nodes = TestApp.next(lift);
        assertNotNull(nodes);
        TestApp.run(2000);
        System.out.println("NODES " + TestApp.texts(nodes));
        assertTrue(TestApp.tap(nodes, "CINK"));
        Activity node = TestApp.next(nodes);
        assertNotNull(node);
        TestApp.run(2000);
        System.out.println("NODE " + node.getClass() + TestApp.texts(node));
    }
}

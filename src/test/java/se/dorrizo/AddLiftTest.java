package se.dorrizo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.dorrizo.stub.host.StartHost;

/** J13: identify the connected lift as one of the fleet (search), or add it. */
@RunWith(RobolectricTestRunner.class)
public class AddLiftTest {

    @Before
    public void start() throws Exception {
        TestApp.startWhenFree();
    }

    @After
    public void stop() {
        TestApp.stop();
    }

    @Test
    public void liftIsIdentifiedBySearch() {
        MainActivity main = TestApp.main();
        TestApp.signIn(main);
        Activity lift = TestApp.login(main, "1234");
        assertEquals(ElevatorActivity.class, lift.getClass());
        TestApp.run(2000);
        System.out.println("LIFT " + TestApp.texts(lift));
    }
}

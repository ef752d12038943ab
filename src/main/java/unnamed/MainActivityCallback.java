/*
 * Callback used by MainActivity. Kind 0 hands the start-screen update to the UI thread; any other
 * kind takes a finished Task, looks up a stored auth code for its device's address and starts
 * connecting.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;

import se.dorrizo.MainActivity;

public final class MainActivityCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object t) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kind 0 ends the login-state check of the start screen (its argument is ignored):
            // the role-based rows and the login menu are brought up to date on the UI thread.
            case 0: {
                activity.runOnUiThread(new MainUpdateRunnable(activity, 0));
                break;
            }
            default: {
                Task result = (Task) t;
                String address = result.device.getAddress();

                Object candidate;
                Iterator iterator = AppUtils2.loadAuthCodes().iterator();
                // Linear search for the first saved entry whose address equals the device's; if
                // none matches, candidate ends as null.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }

                    candidate = iterator.next();
                } while (!Checks.areEqual(((AuthCodeEntry) candidate).address, address));

                AuthCodeEntry entry = (AuthCodeEntry) candidate;

                // Without a matching entry the id is set to 0.
                activity.elevatorId = (entry != null) ? entry.code : 0;

                // Both fields are set before connectToDevice is called, so they are in place when
                // the connection starts.
                activity.connectedDevice = result;
                activity.connectToDevice();
                break;
            }
        }


        return unit;
    }
}

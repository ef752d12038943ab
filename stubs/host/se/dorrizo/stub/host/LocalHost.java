// Part of the host that stands in for Android in the start and the tests (not part of the app).
package se.dorrizo.stub.host;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The loopback address that this run's stand-ins listen on. The app's relay port is fixed (2200),
 * so each run takes its own address of the loopback network (127.0.0.0/8) to let runs side by
 * side not collide; the app reaches both through its base-URL setting.
 */
public final class LocalHost {
    private static InetAddress address;

    private LocalHost() {
    }

    public static synchronized InetAddress address() {
        if (address == null) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            byte[] bytes = {127, (byte) random.nextInt(1, 255), (byte) random.nextInt(1, 255), (byte) random.nextInt(1, 255)};
            try {
                address = InetAddress.getByAddress(bytes);
            } catch (UnknownHostException e) {
                address = InetAddress.getLoopbackAddress();
            }
        }
        return address;
    }
}

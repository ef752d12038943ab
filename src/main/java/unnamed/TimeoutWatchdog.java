/*
 * Handles timeouts on a DataStream: it cancels the stream and pings its connection unless a ping
 * is still unanswered, and throwIfTimedOut turns a true exit() into a SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class TimeoutWatchdog extends PooledBuffer
{
    public final DataStream stream;
    
    @Override
    public final IOException newTimeoutException(IOException ex) {
        // The incoming exception is discarded; every timeout is a fresh SocketTimeoutException.
        ex = new SocketTimeoutException("timeout");
        return (IOException)ex;
    }

    @Override
    public final void onTimedOut() {
        this.stream.closeWithCode(ErrorKind.CANCEL);
        final StreamConnection connection = this.stream.connection;
        synchronized (connection) {
            final long pongsReceived = connection.pongsReceived;
            final long pingsSent = connection.pingsSent;
            // With pingsSent 3 and pongsReceived 2 a pong is still awaited, so nothing is queued;
            // at 3 and 3 pingsSent becomes 4 and the pong deadline is set one second ahead.
            if (pongsReceived < pingsSent) {
                return;
            }
            connection.pingsSent = pingsSent + 1L;
            connection.pongDeadline = System.nanoTime() + 1000000000L;
        }
        // Queued on the connection's writer queue only after the lock is released.
        TaskScheduler.execute(connection.writerQueue, Strings.build(new StringBuilder(), connection.name, " ping"), new ActionDispatcher(15, connection));
    }

    public final void throwIfTimedOut() {
        try {
            if (this.exit()) {
                throw this.newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            // Any throwable, including the timeout just created, leaves unchecked through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public TimeoutWatchdog(final DataStream stream) {
        this.stream = stream;
    }
}

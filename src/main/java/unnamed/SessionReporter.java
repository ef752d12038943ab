/*
 * Sends each session event as JSON under the FIREBASE_APPQUALITY_SESSION name, through an encoder
 * that is fetched from the data source on every report and scheduled at default priority.
 */
package unnamed;

public final class SessionReporter {
    public final DataSource transport;

    public SessionReporter(DataSource dataSource) {
        dataSource.getClass();
        this.transport = dataSource;
    }

    public final void report(SessionEvent sessionEvent) {
        ((EncoderFactory) ((EncoderSource) this.transport.get())).createEncoder("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new FragmentLog(12, this)).schedule(new TransportEvent(sessionEvent, Priority.DEFAULT, null), new ErrorReporter2(18));
    }
}

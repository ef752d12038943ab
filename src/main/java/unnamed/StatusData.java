/*
 * Pairs a list of status values with a timestamp.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/** A status payload (ByteValue elements) and when it arrived. */
public final class StatusData {
    public final List values;
    public final Date time;

    public StatusData(List values, Date time) {
        this.values = values;
        this.time = time;
    }

    public StatusData(List values) {
        // The one-argument form stamps the payload with the time it is created.
        this(values, new Date());
    }
}

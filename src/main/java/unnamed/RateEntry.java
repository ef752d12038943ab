package unnamed;

import java.util.Date;

/** Bytes that went over the link at one time (RateWindow). */
public final class RateEntry {
    public final int count;
    public final long time;

    public RateEntry(int count) {
        this.count = count;
        this.time = new Date().getTime();
    }
}

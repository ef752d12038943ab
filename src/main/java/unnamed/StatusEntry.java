/*
 * An immutable record whose three fields are set once in the constructor.
 */
package unnamed;

import java.util.Date;

/**
 * One status source of the connected lift: the status request code that reads it, the node
 * index the request goes to and when its data last arrived.
 */
public final class StatusEntry {
    public final byte kind;
    public final int index;
    public final Date time;

    public StatusEntry(byte kind, int index, Date time) {
        this.kind = kind;
        this.index = index;
        // The Date is stored as passed, so a caller that changes that Date object afterwards also
        // changes this entry's time.
        this.time = time;
    }
}

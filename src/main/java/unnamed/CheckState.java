/*
 * An immutable value, built either directly or through the masked constructor, which sets its
 * optional parts to null.
 */
package unnamed;

import android.location.Location;

/**
 * Result of the location check: its status, the message shown for a failed check and the
 * position found by a successful one.
 */
public final class CheckState {
    public final CheckStatus status;
    public final String message;
    public final Location location;

    public CheckState(CheckStatus status, String message, Location location) {
        this.status = status;
        this.message = message;
        this.location = location;
    }

    /** Bits of mask leave out arguments: 2 message, 4 location (both then null). */
    public CheckState(CheckStatus status, String message, Location location, int mask) {
        // For example, mask 6 drops both message and location, while mask 2 keeps the location;
        // bit 1 and the higher bits are ignored.
        this(status, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : location);
    }
}

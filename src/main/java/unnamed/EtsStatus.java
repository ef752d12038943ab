/*
 * Parses the emergency phone's status reply into the byte at index 6, the phone's own number and
 * the SIM's ICCID, all read from the same byte list.
 */
package unnamed;

import java.util.List;

/**
 * The emergency phone's status, reply 0 to the ETS poll (command 0xF2 [0]); at least 14 bytes:
 *   [0] 0, [1] call type, [2] SIM state, [3] SIM init state, [4] network state,
 *   [5] signal strength (1..4), [6] 1 when the SIM's own number is known, [7..13] reserved,
 *   [14..] the caller number and then the phone's own number, each ended by a zero byte.
 * CallInfo reads the call part of the same reply.
 */
public final class EtsStatus {
    public final byte status;
    public final String phoneNumber;

    public EtsStatus(List data) {
        this.status = ((ByteValue) data.get(6)).value;
        int end = CallInfo.textEnd(data, 14);
        // Starts one past the end found for the caller number, capped at the list size, so a reply
        // whose second text is missing never starts past its end.
        this.phoneNumber = CallInfo.readText(data, Math.min(end + 1, data.size()));
        this.iccid = new ModemStatus(data).iccid;
    }

    /** The SIM's ICCID, the fourth text of the same reply (see ModemStatus); SetSimAction reads it. */
    public final String iccid;
}

/*
 * Parses a status payload by fixed positions: bytes 1 to 5 become the call, SIM, network and
 * signal fields, and a zero-ended UTF-8 text starting at index 14 becomes the caller number.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The call, SIM and network part of the emergency phone's status (see EtsStatus). */
public final class CallInfo {
    /** 0 none, 2 alarm call, 3 manual test call, 4 automatic test call, 5 incoming call. */
    public final byte callType;
    /** 2: no SIM card. */
    public final byte simState;
    /** 0: the SIM card is being initialised. */
    public final byte simInitState;
    /** 3: not connected to the mobile network. */
    public final byte networkState;
    /** 1 to 4 bars, anything else unknown. */
    public final byte signalStrength;
    public final String callerNumber;

    public CallInfo(List data) {
        // Index 0 is skipped; the list needs at least six elements, or get throws
        // IndexOutOfBoundsException.
        this.callType = ((ByteValue) data.get(1)).value;
        this.simState = ((ByteValue) data.get(2)).value;
        this.simInitState = ((ByteValue) data.get(3)).value;
        this.networkState = ((ByteValue) data.get(4)).value;
        this.signalStrength = ((ByteValue) data.get(5)).value;
        // With 14 or fewer elements, textEnd returns 14 and the caller number is empty.
        this.callerNumber = readText(data, 14);
    }

    /** The index of the zero byte that ends the text starting at start (or the list size). */
    public static int textEnd(List data, int start) {
        int end = start;
        // Example: 'A' at 14, 'B' at 15 and 0 at 16 give end 16, so the text is "AB"; with no zero
        // byte the text runs to the end of the list.
        while (end < data.size() && ((ByteValue) data.get(end)).value != 0) {
            end++;
        }
        return end;
    }

    public static String readText(List data, int start) {
        int end = textEnd(data, start);
        byte[] bytes = new byte[Math.max(0, end - start)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = ((ByteValue) data.get(start + i)).value;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

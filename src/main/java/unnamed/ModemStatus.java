/*
 * Parses the modem status reply, a list of ByteValue items, into typed fields. Fixed bytes are
 * read by position, and any byte past the end of a short reply is taken as 0. The texts from byte
 * 14 on are read one after another, each starting just past the zero byte that ends the previous
 * one. Reading stops after eight texts or at the end of the data, so any texts not reached stay
 * null.
 */
package unnamed;

import java.util.List;

/**
 * The emergency phone's modem status, the reply to the ETS poll (command 0xF2 [0]), at least
 * 14 bytes (EtsStatus and CallInfo read the same reply):
 *   [0] 0, [1] call type, [2] SIM card state, [3] SIM status, [4] network registration,
 *   [5] signal strength (1..4), [6] 1 when the SIM's own number is known, [7] alarm state,
 *   [8] call state, [9] VoLTE configuration, [10] IMS configuration, [11..13] reserved,
 *   [14..] texts, each ended by a zero byte: caller number, own number, IMEI, ICCID, PIN/PUK
 *   state, carrier, access type, IP address (a text missing at the end is null).
 */
public final class ModemStatus {
    public final byte callType;
    public final byte simCardState;
    public final byte simStatus;
    public final byte registration;
    public final byte signalStrength;
    public final byte alarmState;
    public final byte callState;
    public final byte volteConfig;
    public final byte imsConfig;
    public final String callerNumber;
    public final String imei;
    public final String iccid;
    public final String pinPuk;
    public final String carrier;
    public final String accessType;
    public final String ipAddress;

    public ModemStatus(List data) {
        this.callType = byteAt(data, 1);
        this.simCardState = byteAt(data, 2);
        this.simStatus = byteAt(data, 3);
        this.registration = byteAt(data, 4);
        this.signalStrength = byteAt(data, 5);
        this.alarmState = byteAt(data, 7);
        this.callState = byteAt(data, 8);
        this.volteConfig = byteAt(data, 9);
        this.imsConfig = byteAt(data, 10);
        String[] texts = new String[8];
        int start = 14;
        // Example: a reply of exactly 14 bytes skips the loop entirely, which leaves every text
        // null and callerNumber empty.
        for (int i = 0; i < texts.length && start < data.size(); i++) {
            texts[i] = CallInfo.readText(data, start);
            // textEnd gives the position of the ending zero, so adding 1 lands on the first byte
            // of the next text.
            start = CallInfo.textEnd(data, start) + 1;
        }
        // Only the caller number gets an empty-string default; the other texts stay null when
        // absent. The second text (own number) is read but not kept.
        this.callerNumber = texts[0] != null ? texts[0] : "";
        this.imei = texts[2];
        this.iccid = texts[3];
        this.pinPuk = texts[4];
        this.carrier = texts[5];
        this.accessType = texts[6];
        this.ipAddress = texts[7];
    }

    private static byte byteAt(List data, int index) {
        // Every element read must be a ByteValue, since the cast fails on anything else.
        return index < data.size() ? ((ByteValue) data.get(index)).value : 0;
    }
}

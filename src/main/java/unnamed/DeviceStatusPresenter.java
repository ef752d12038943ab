/*
 * Presents a modem status screen for one device slot. requestStatus asks the slot's session for
 * data, and onDataChanged turns a long enough reply into a ModemStatus. buildStatusItems then
 * rebuilds the whole row list under DEVICE, SIM and NETWORK headings and pushes it to the view.
 * Every byte code maps to a fixed label, unlisted codes show "-", and every value stays blank
 * while no status has arrived.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.dorrizo.ElevatorStatusView;

public final class DeviceStatusPresenter extends BasePresenter implements ElevatorSession {
    public final int slotId;
    /**
     * Null until the first reply of at least 14 entries; each later valid reply replaces it.
     */
    public ModemStatus status;

    public DeviceStatusPresenter(int i, ElevatorStatusView elevatorStatusView) {
        super(elevatorStatusView, null);
        this.slotId = i;
        // Runs while status is still null, so the view starts with every heading and row present,
        // the text rows blank and the signal row holding null.
        buildStatusItems();
    }

    @Override
    public void onDataChanged(List list, Map map) {
        // Shorter lists are ignored, so the previous status and rows stay on screen; the map
        // argument is not read.
        if (list.size() >= 14) {
            status = new ModemStatus(list);
            buildStatusItems();
        }
    }

    @Override
    public void requestStatus() {
        // The slot id is narrowed to short for the lookup; when no session matches, the request is
        // dropped without error.
        DeviceSession deviceSession = SessionState.instance.findEntryByHandle((short) slotId);
        if (deviceSession != null) {
            // Sends command byte -14 with a one-element payload holding a zero byte.
            deviceSession.sendPacket((byte) -14, CollectionsKt.listOf(new ByteValue((byte) 0)));
        }
    }

    /**
     * Builds a fresh list on every call, so a Phone number row from an earlier status disappears
     * when the new status has no number.
     */
    public void buildStatusItems() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        String str11;
        String str12;
        String str14;
        String str15;
        // Without an inserted SIM card the SIM and network details are left blank
        boolean simMissing = (status != null ? status.simCardState & 255 : 0) != 1;
        ArrayList arrayList = new ArrayList();
        RowKind rowKind = RowKind.Heading;
        arrayList.add(new NodeItem(rowKind, "DEVICE", null));
        if (status != null) {
            byte b = status.alarmState;
            // Alarm codes: 0 Unknown, 1 Inactive, 2 Button pressed, 3 Active, anything else "-".
            str = b != 0 ? b != 1 ? b != 2 ? b != 3 ? "-" : "Active" : "Button pressed" : "Inactive" : "Unknown";
        } else {
            str = "";
        }
        arrayList.add(AppContext.statusRow(4, "Alarm", str));
        if (status != null) {
            byte b2 = status.callType;
            String str16 = status.callerNumber;
            // Call type 1 yields one "No call" row with no state or number. Any other type shows
            // "type : state"; for example, type 2 with state 6 gives "Alarm : Active (voice)".
            if (b2 != 1) {
                if (b2 != 0) {
                    if (b2 != 1) {
                        str15 = b2 != 2 ? b2 != 3 ? b2 != 4 ? b2 != 5 ? "-" : "Incoming" : "Auto test" : "Manual test" : "Alarm";
                    } else {
                        str15 = "No call";
                    }
                } else {
                    str15 = "Unknown";
                }
                byte b3 = status.callState;
                str14 = str15 + " : " + (b3 != 0 ? b3 != 1 ? b3 != 2 ? b3 != 3 ? b3 != 4 ? b3 != 5 ? b3 != 6 ? b3 != 7 ? b3 != 8 ? b3 != 9 ? b3 != 10 ? b3 != 11 ? "-" : "Placed" : "Ended (remote)" : "Ended (local)" : "Waiting" : "On hold" : "Active (voice)" : "Active (no voice)" : "Ringing (incoming)" : "Ringing (outgoing)" : "Dialling (outgoing)" : "Idle" : "Unknown");
                arrayList.add(AppContext.statusRow(4, "Call", str14));
                // The Phone number row is added only for a non-empty number, so the row count can
                // vary between refreshes.
                if (str16.length() > 0) {
                    arrayList.add(AppContext.statusRow(4, "Phone number", str16));
                }
            } else {
                arrayList.add(AppContext.statusRow(4, "Call", "No call"));
            }
        } else {
            arrayList.add(AppContext.statusRow(4, "Call", ""));
        }
        // IMEI, card state, SIM status and IP address are shown even without an inserted card.
        // Only the ICCID, PIN/PUK and the network detail rows are blanked by simMissing.
        if (status == null || (str2 = status.imei) == null) {
            str2 = "";
        }
        arrayList.add(AppContext.statusRow(4, "IMEI", str2));
        arrayList.add(new NodeItem(rowKind, "SIM", null));
        if (status != null) {
            byte b4 = status.simCardState;
            str3 = b4 != 0 ? b4 != 1 ? b4 != 2 ? "-" : "Card removed" : "Card inserted" : "Unknown";
        } else {
            str3 = "";
        }
        arrayList.add(AppContext.statusRow(4, "Card", str3));
        if (status != null) {
            byte b5 = status.simStatus;
            str4 = b5 != 0 ? b5 != 1 ? b5 != 2 ? b5 != 3 ? b5 != 4 ? b5 != 5 ? b5 != 6 ? b5 != 7 ? b5 != 8 ? "-" : "All Ready" : "SMS & Phonebook Initialization Completed" : "PIN Ready / Phonebook Initialization Completed" : "Phonebook Initialization Completed" : "PIN Ready / SMS Initialization Completed" : "SMS Initialization Completed" : "PIN Ready" : "Initial State" : "Unknown";
        } else {
            str4 = "";
        }
        arrayList.add(AppContext.statusRow(4, "Status", str4));
        if (simMissing || status == null || (str5 = status.iccid) == null) {
            str5 = "";
        }
        arrayList.add(AppContext.statusRow(4, "ICCID", str5));
        if (simMissing || status == null || (str6 = status.pinPuk) == null) {
            str6 = "";
        }
        arrayList.add(AppContext.statusRow(4, "PIN/PUK", str6));
        arrayList.add(new NodeItem(RowKind.Heading, "NETWORK", null));
        // This row carries a ByteValue instead of text, and null when nothing is to be shown.
        arrayList.add(new NodeItem(RowKind.SignalStrength, "Signal strength", (simMissing || status == null) ? null : new ByteValue(status.signalStrength)));
        if (simMissing || status == null || (str7 = status.carrier) == null) {
            str7 = "";
        }
        arrayList.add(AppContext.statusRow(4, "Carrier", str7));
        if (!simMissing && status != null) {
            byte b6 = status.registration;
            // Registration codes run from 0 (Unknown) to 9 (CS registered (roaming)); higher
            // values show "-".
            str8 = b6 != 0 ? b6 != 1 ? b6 != 2 ? b6 != 3 ? b6 != 4 ? b6 != 5 ? b6 != 6 ? b6 != 7 ? b6 != 8 ? b6 != 9 ? "-" : "CS registered (roaming)" : "CS registered (home)" : "GPRS registered (roaming)" : "GPRS registered (home)" : "EPS registered (roaming)" : "EPS registered (home)" : "Registration denied" : "Not registered (searching)" : "Not registered (idle)" : "Unknown";
        } else {
            str8 = "";
        }
        arrayList.add(AppContext.statusRow(4, "Registration", str8));
        if (simMissing || status == null || (str9 = status.accessType) == null) {
            str9 = "";
        }
        arrayList.add(AppContext.statusRow(4, "Access Type", str9));
        if (!simMissing && status != null) {
            byte b7 = status.volteConfig;
            str10 = b7 != 0 ? b7 != 1 ? b7 != 2 ? "-" : "Enabled" : "Disabled" : "Unknown";
        } else {
            str10 = "";
        }
        arrayList.add(AppContext.statusRow(4, "VoLTE Config", str10));
        if (simMissing || status == null) {
            str11 = "";
        } else {
            byte b8 = status.imsConfig;
            // IMS codes: 0 Unknown, 1 MBN, 2 Enabled, 3 Disabled. In the VoLTE mapping above, 1 is
            // Disabled and 2 is Enabled instead.
            str11 = b8 != 0 ? b8 != 1 ? b8 != 2 ? b8 != 3 ? "-" : "Disabled" : "Enabled" : "MBN" : "Unknown";
        }
        arrayList.add(AppContext.statusRow(4, "IMS Config", str11));
        if (status == null || (str12 = status.ipAddress) == null) {
            str12 = "";
        }
        arrayList.add(AppContext.statusRow(4, "IP Address", str12));
        ((ElevatorStatusView) this.view).setStatusItems(arrayList);
    }
}

/*
 * A one-argument predicate over a DataContext that returns a Boolean, with two checks chosen by
 * mode. Mode 0 accepts in three cases: the first supporting packet passes the header-version check
 * against index, the value slot at target is a ListSlots of 100, or a walk along the shaft group's
 * session addresses ends in an explicit FALSE. Every other mode accepts unless the value at index
 * is a ListSlots equal to target. Both checks read the shared SessionState only through mode 0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LiftStateFilter extends Lambda implements Function1 {
    public final int mode;
    /**
     * In mode 0 this is the version bound for the header check and the position of the starting
     * session in the shaft packets; in other modes it is the position in the values list.
     */
    public final int index;
    /**
     * In mode 0 this is a position in the values list; in other modes it is the value compared
     * against the ListSlots found at index.
     */
    public final int target;

    /**
     * Arguments arrive as (index, target, mode), not in field order, so callers must keep that
     * order.
     */
    public LiftStateFilter(int index, int target, int mode) {
        super(1);
        this.mode = mode;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean accepted = false;
        Object decision = null;
        // result starts true, so in the default mode a missing values list or a non-ListSlots
        // entry accepts without further checks.
        boolean result = true;
        ListSlots listSlots;
        switch (this.mode) {
            case 0:
                DataContext dataContext = (DataContext) obj;
                dataContext.getClass();
                List supportingData = dataContext.supportingFilesData;
                // The packet is the first element of supportingFilesData, or null when that list
                // is absent; a passing header check accepts without looking at anything else.
                if (!AppUtils.isHeaderVersionAtMost(this.index, supportingData != null ? (List) ByteConverters.firstOrNull(supportingData) : null)) {
                    List values = dataContext.values;
                    Item item = values != null ? (Item) ByteConverters.getOrNull(this.target, values) : null;
                    if (item instanceof ListSlots) {
                        listSlots = (ListSlots) item;
                    } else {
                        listSlots = null;
                    }
                    // A ListSlots holding 100 at position target also accepts without parsing the
                    // packet.
                    if (listSlots == null || listSlots.value != 100) {
                        SessionState sessionState = SessionState.instance;
                        List packet = supportingData != null ? (List) ByteConverters.firstOrNull(supportingData) : null;
                        List shaftPackets = sessionState.getShaftPackets();
                        // The packet must have at least 101 elements, and element 100 read
                        // unsigned must be 1; otherwise decision stays null and the result is a
                        // rejection.
                        if (packet != null && ((Collection) packet).size() >= 101 && (((ByteValue) packet.get(100)).value & 255) == 1) {
                            // The count is cast to byte so it compares with expectedCount in the
                            // same signed form: 200 sessions become -56, and 256 sessions compare
                            // as 0.
                            byte sessionCount = (byte) ((Collection) shaftPackets).size();
                            ArrayList header = new ArrayList();
                            int offset = 0;
                            int headerCount = 0;
                            // Nine little-endian shorts are read from offsets 0 to 16, which
                            // leaves offset at 18.
                            while (true) {
                                header.add(Short.valueOf(AppUtils.readShortLE(offset, packet)));
                                offset += 2;
                                if (headerCount == 8) {
                                    break;
                                } else {
                                    headerCount++;
                                }
                            }
                            ArrayList words = new ArrayList();
                            int wordCount = 0;
                            // Thirty-two more shorts are read from offsets 18 to 80, which leaves
                            // offset at 82.
                            while (true) {
                                words.add(Short.valueOf(AppUtils.readShortLE(offset, packet)));
                                offset += 2;
                                if (wordCount == 31) {
                                    break;
                                } else {
                                    wordCount++;
                                }
                            }
                            ArrayList rawBytes = new ArrayList();
                            int byteCount = 0;
                            int next;
                            // Sixteen single bytes are read from 82 to 97. On exit offset still
                            // points at 97, the last byte read, and next is 98.
                            while (true) {
                                rawBytes.add(packet.get(offset));
                                next = offset + 1;
                                if (byteCount == 15) {
                                    break;
                                } else {
                                    byteCount++;
                                    offset = next;
                                }
                            }
                            // From that state expectedCount is byte 98 and firstFlag is byte 99.
                            // offset then ends at 100, so secondFlag is the same byte 100 already
                            // checked to be 1.
                            byte expectedCount = ((ByteValue) packet.get(next)).value;
                            byte firstFlag = ((ByteValue) packet.get(offset + 2)).value;
                            offset += 3;
                            byte secondFlag = ((ByteValue) packet.get(offset)).value;
                            // A count mismatch leaves decision null, so mode 0 rejects.
                            if (sessionCount == expectedCount) {
                                List groups = sessionState.nodes;
                                groups.getClass();
                                // This finds the position of the first group whose name,
                                // lowercased with Locale.ROOT so the device locale cannot change
                                // the letters, equals "shaft"; the position is -1 when no group
                                // matches, and then decision stays null.
                                Iterator it = groups.iterator();
                                int shaftIndex = 0;
                                while (true) {
                                    if (!it.hasNext()) {
                                        shaftIndex = -1;
                                        break;
                                    }
                                    DeviceGroup deviceGroup = (DeviceGroup) it.next();
                                    deviceGroup.getClass();
                                    String lowerCase = deviceGroup.name.toLowerCase(Locale.ROOT);
                                    lowerCase.getClass();
                                    if (lowerCase.equals("shaft")) {
                                        break;
                                    }
                                    shaftIndex++;
                                }
                                Integer shaftGroup = shaftIndex == -1 ? null : shaftIndex;
                                // Walks the following session addresses of the shaft group until a device type decides the result.
                                search:
                                {
                                    if (shaftGroup != null) {
                                        int groupIndex = shaftGroup.intValue();
                                        // The session at index in the shaft packets is the
                                        // starting point. When it is missing, decision becomes
                                        // FALSE and mode 0 accepts.
                                        DeviceSession deviceSession = (DeviceSession) ByteConverters.getOrNull(this.index, shaftPackets);
                                        if (deviceSession != null) {
                                            // Addresses are compared as unsigned 16-bit values.
                                            // For example, a stored short of -2 reads as 65534, so
                                            // the first address searched is 65535.
                                            int address = deviceSession.sessionAddress & 0xffff;
                                            while (true) {
                                                address++;
                                                // The group's entry list is fetched again on each
                                                // step. A null list ends the walk with FALSE.
                                                ArrayList sessions = sessionState.entriesFor(groupIndex);
                                                if (sessions == null) {
                                                    break;
                                                }
                                                Object found;
                                                Iterator sessionIterator = sessions.iterator();
                                                while (true) {
                                                    if (!sessionIterator.hasNext()) {
                                                        found = null;
                                                        break;
                                                    }
                                                    found = sessionIterator.next();
                                                    if ((((DeviceSession) found).sessionAddress & 65535) == address) {
                                                        break;
                                                    }
                                                }
                                                DeviceSession nextSession = (DeviceSession) found;
                                                // When no session has the next address, the walk
                                                // ends with FALSE, which accepts.
                                                if (nextSession == null) {
                                                    break;
                                                }
                                                LogInfo logInfo = nextSession.deviceInfo;
                                                // A session without deviceInfo leaves decision null,
                                                // so mode 0 rejects.
                                                if (logInfo == null) {
                                                    break search;
                                                }
                                                String typeCode = logInfo.model;
                                                // The tests run in order. A model such as "3MDO" is
                                                // decided TRUE by the first test, and a model
                                                // matching none of the three sends the walk on to
                                                // the next address.
                                                if (typeCode.contains("3M")) {
                                                    decision = Boolean.TRUE;
                                                    break search;
                                                } else if (typeCode.endsWith("DO") && (logInfo.typeCode & 255) == 4) {
                                                    decision = Boolean.TRUE;
                                                    break search;
                                                } else if (typeCode.equals("CIIO")) {
                                                    decision = Boolean.FALSE;
                                                    break search;
                                                }
                                            }
                                            decision = Boolean.FALSE;
                                        } else {
                                            decision = Boolean.FALSE;
                                        }
                                    }
                                }
                            }
                        }
                        // Only an explicit FALSE accepts. TRUE rejects, and so does null, which
                        // comes from a short packet, a count mismatch, no shaft group or a session
                        // without deviceInfo.
                        if (Checks.areEqual(decision, Boolean.FALSE)) {
                            accepted = true;
                        }
                    } else {
                        accepted = true;
                    }
                } else {
                    accepted = true;
                }
                return Boolean.valueOf(accepted);
            // This branch rejects only when the entry at index is a ListSlots whose value equals
            // target.
            default:
                DataContext dataContext2 = (DataContext) obj;
                dataContext2.getClass();
                List slotValues = dataContext2.values;
                if (slotValues != null) {
                    // An index past the end accepts. For example, index 5 with three values
                    // returns true.
                    if (slotValues.size() <= this.index) {
                        result = true;
                    } else {
                        Object entry = slotValues.get(this.index);
                        if (entry instanceof ListSlots) {
                            listSlots = (ListSlots) entry;
                        } else {
                            listSlots = null;
                        }
                        if (listSlots != null) {
                            if (listSlots.value != this.target) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                    return Boolean.valueOf(result);
                }
                return Boolean.valueOf(result);
        }
    }
}

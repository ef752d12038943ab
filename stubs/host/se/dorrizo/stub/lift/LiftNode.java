// A stand-in for one node of the lift controller over Bluetooth LE, for tests and the start (not part of the app).
package se.dorrizo.stub.lift;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one node of the stand-in controller: identity (command 1), program block (2),
 * custom data (3), status (7), files (14), event log (14, "/sys/log"), settings-channel status
 * (58). A test changes the public fields; the app reads them back through LiftController.
 */
public final class LiftNode {
    public final int address;
    /** DeviceGroup id and name of the group this node is registered in (0 "main"). */
    public final int group;
    public final String groupName;
    /** The node whose directory (0x19) lists this one; null for the root. */
    public final LiftNode parent;
    /** 4-character model code (LogInfo.model), e.g. CIC1, CINK, DIEM. */
    public String model;
    public int serial;
    public int version = 10203;
    public int build = 4711;
    public int hardwareA = 0x12;
    public int hardwareB = 0x21;
    public int typeCode = 1;
    public int subtype;
    public String label = "";
    public String code = "";
    public String tag = "";
    /** Status (command 7): flags bit 0 running/busy, bit 1 the node has its application; mode; code; value; counter. */
    public int flags = 2;
    public int mode;
    public int statusCode;
    public int statusValue;
    public int counter;
    /** The node's application runs: status bit 0 is set (command 6 [0] stops it, [1] starts it; answered 12 [0]). */
    public boolean running = true;
    /** Live reports the node sends after each status answer while set: 0xE6 controller status (16 B, SystemOutStatus), 0x43 status report (24 B). */
    public byte[] liveStatus;
    public byte[] statusReport;
    /** Program block (command 2); feature n of the bitmap after the 32 bytes. */
    public String programName = "Standard";
    public int createdAt = 700000000;
    public int updatedAt = 760000000;
    public int major = 1;
    public int minor = 2;
    public int patch = 3;
    public final BitSet features = new BitSet();
    /** Custom data (command 3): four 40-byte texts and a revision. */
    public String product = "Lift";
    public String firmware = "";
    public String id = "";
    public String customName = "";
    public int revision = 1;
    /** Files by path (command 14 read and write). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Event log records {code, value}; firstRecord is the running number of log.get(0). */
    public final List<int[]> log = new ArrayList<>();
    public int firstRecord;
    /** The last time record's time (2001-based), the events logged since (with their times), and the time record closing them. */
    private long markTime;
    private final List<int[]> openEvents = new ArrayList<>();
    private final List<Long> openTimes = new ArrayList<>();
    private int[] closing;
    /** Settings channel: status bits set by the app, and status blocks by (code << 8 | arg). */
    public final Map<Integer, Integer> statusBits = new HashMap<>();
    public final Map<Integer, byte[]> statusBlocks = new HashMap<>();
    /** Payloads of commands 6 (start/stop app, config reset) and 69 button/teach commands. */
    public final List<byte[]> appCommands = new ArrayList<>();
    /** Firmware written by programming (11 erase, 10 data, 13 finish) and its start address. */
    public byte[] firmwareImage;
    public long firmwareStart;
    private ByteArrayOutputStream flashing;

    LiftNode(int address, int group, String groupName, LiftNode parent, String model, int index) {
        this.address = address & 0xffff;
        this.group = group;
        this.groupName = groupName;
        this.parent = parent;
        this.model = model;
        this.serial = 2_024_000 + index;
        this.firmware = model + " " + major + "." + minor + "." + patch;
    }

    public int endRecord() {
        return firstRecord + log.size();
    }

    /** Logs a time record (an operation record: code 0, value = seconds since 2001-01-01). */
    public void logTime(long unixSeconds) {
        long time = unixSeconds - LiftController.EPOCH_2001;
        if (closingLast() && time >= closing[1]) {
            // this time record closes the open events in place of the one that did
            log.remove(log.size() - 1);
            close(time);
        }
        log.add(new int[]{0, (int) time});
        markTime = time;
        openEvents.clear();
        openTimes.clear();
        closing = null;
    }

    /**
     * Logs event errNo (0..127) at floor with a 16-bit value, secondsAfterMark after the last time
     * record. As the device's log is read (the app's AppSettings.buildRecords), an event's top 16
     * value bits are its seconds before the next newer time record: the events since the last time
     * record are closed by a time record at the newest of them, which a later event or time record
     * replaces.
     */
    public void logEvent(int errNo, int floor, int value, int secondsAfterMark) {
        int code = 1 | (errNo & 0x7f) << 2 | (value & 0xffff) << 16;
        if (closingLast()) {
            log.remove(log.size() - 1);
        }
        int[] event = {code, floor & 0x3f};
        log.add(event);
        openEvents.add(event);
        openTimes.add(markTime + secondsAfterMark);
        long end = java.util.Collections.max(openTimes);
        close(end);
        closing = new int[]{0, (int) end};
        log.add(closing);
    }

    private boolean closingLast() {
        return closing != null && !log.isEmpty() && log.get(log.size() - 1) == closing;
    }

    /** Counts the open events' seconds back from a time record at time. */
    private void close(long time) {
        for (int i = 0; i < openEvents.size(); i++) {
            int[] event = openEvents.get(i);
            event[1] = (int) ((time - openTimes.get(i)) & 0xffff) << 16 | event[1] & 0x3f;
        }
    }

    /** The log keeps only its newest records: the oldest count records are dropped. */
    public void dropOldest(int count) {
        int n = Math.min(count, log.size());
        log.subList(0, n).clear();
        firstRecord += n;
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** text as ISO-8859-1, cut or NUL-padded to size bytes. */
    static byte[] text(String text, int size) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.ISO_8859_1), size);
    }

    byte[] status() {
        return buffer(10).put((byte) (running ? flags | 1 : flags)).put((byte) mode).putShort((short) statusCode).putShort((short) statusValue)
                .putInt(counter).array();
    }

    byte[] info() {
        return buffer(40).putInt(serial).putInt(version).putInt(build).put((byte) hardwareA).put((byte) hardwareB)
                .put((byte) typeCode).put((byte) subtype).put(text(model, 4)).put(text(label, 4)).put(text(code, 8))
                .put(text(tag, 8)).array();
    }

    /** 32 bytes (times, name, patch, part2, major, minor, part5, checksum = byte sum) and the feature bitmap. */
    byte[] programBlock() {
        byte[] bitmap = features.toByteArray();
        byte[] b = buffer(32 + bitmap.length).putInt(createdAt).putInt(updatedAt).put(text(programName, 18))
                .put(new byte[]{(byte) patch, 0, (byte) major, (byte) minor, 0, 0}).put(bitmap).array();
        for (int i = 0; i < 31; i++) {
            b[31] += b[i];
        }
        return b;
    }

    byte[] customData() {
        return buffer(164).put(text(product, 40)).put(text(firmware, 40)).put(text(id, 40)).put(text(customName, 40))
                .putInt(revision).array();
    }

    /** A custom data write (the 164-byte layout); false when it is short. */
    boolean setCustomData(byte[] p) {
        if (p.length < 164) {
            return false;
        }
        product = LiftController.text(p, 0, 40);
        firmware = LiftController.text(p, 40, 40);
        id = LiftController.text(p, 80, 40);
        customName = LiftController.text(p, 120, 40);
        revision = (int) LiftController.u32(p, 160);
        return true;
    }

    /** 11 [start u32][blocks u32] erase, 10 [address u32][data] write, 13 [start u32] finish. */
    boolean program(int command, byte[] p) {
        if (p.length < 4) {
            return false;
        }
        long at = LiftController.u32(p, 0);
        if (command == 11) {
            flashing = new ByteArrayOutputStream();
            firmwareStart = at;
            return true;
        }
        if (flashing == null) {
            return false;
        }
        if (command == 10) {
            if (at != firmwareStart + flashing.size()) {
                return false;
            }
            flashing.write(p, 4, p.length - 4);
            return true;
        }
        firmwareImage = flashing.toByteArray();
        flashing = null;
        return at == firmwareStart;
    }
}

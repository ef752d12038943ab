// A stand-in for the lift controller over Bluetooth LE, for tests and the start (not part of the app).
package se.dorrizo.stub.lift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import se.dorrizo.stub.relay.Relay;

/**
 * A stand-in for the lift controller (or the emergency phone), for tests and the start: the state
 * of a controller and its nodes, which the frames the app writes change and read back, in the link
 * protocol written at the top of unnamed/BleSession.java (frame, CRC-16/MODBUS, login) and in the
 * reply layouts of DeviceSession.handlePacket, ConfigBlock, SysInfoLogReader and EtsStatus.
 * receive() takes the written bytes in any pieces; each answer goes whole to the output, which
 * LiftRadio sends as notifications. install() puts one in Bluetooth range under Robolectric.
 * Everything runs on the main looper (writes come from there, answers are posted there).
 */
public final class LiftController {
    public static final int LIFT = 1;
    public static final int EMERGENCY_PHONE = 2;
    /** Login results. */
    public static final int ACCEPTED = 0;
    public static final int CODE_NEEDED = 1;
    public static final int INCORRECT_CODE = 2;
    /** Command 69 answers (proximity-check signals). */
    public static final int SIGNAL_REJECTED = 31;
    public static final int SIGNAL_TOO_SHORT = 32;
    public static final int SIGNAL_TOO_LONG = 33;
    public static final int SIGNAL_NOT_PRESSED = 34;
    public static final int SIGNAL_HOLD = 35;
    public static final int SIGNAL_SUCCESS = 36;
    public static final int SIGNAL_ABORTED = 37;
    public static final int SIGNAL_AWAIT_CALL_BUTTON = 38;
    /** The call button must be held this long (ms) to confirm an app command (the app asks for ~1.4 s). */
    public static final long HOLD_MIN_MS = 1000L;
    public static final long HOLD_MAX_MS = 5000L;
    /** Seconds from 1970 to 2001-01-01, the controller's epoch. */
    public static final long EPOCH_2001 = 978307200L;
    private static final int LOGIN = 0x1D;

    /** One frame: group (DeviceGroup id), command, node address and payload. */
    public static final class Frame {
        public final int group;
        public final int command;
        public final int address;
        public final byte[] payload;

        Frame(int group, int command, int address, byte[] payload) {
            this.group = group;
            this.command = command;
            this.address = address;
            this.payload = payload;
        }
    }

    public final String name;
    public final String address;
    /** LIFT or EMERGENCY_PHONE, as the login answer reports it. */
    public final int deviceType;
    /** The Bluetooth code; 0 or codeRequired false: every code is accepted. */
    public int loginCode = 1234;
    public boolean codeRequired = true;
    /** Seconds a wrong code locks further tries. */
    public int waitSeconds = 30;
    public final LiftNode root;
    /** All nodes, root first; a node with a parent is listed in its parent's directory. */
    public final List<LiftNode> nodes = new ArrayList<>();
    /** Every frame the app sent, in order (a test inspects them). */
    public final List<Frame> received = new ArrayList<>();
    public boolean loggedIn;
    public int loginAttempts;
    /** Run statistics, answer to settings-channel request 0x85. */
    public int startsTotal = 1520;
    public int startsSinceReset = 37;
    public int runSecondsTotal = 412000;
    public int runSecondsSinceReset = 9100;
    /** App commands (69): the one awaiting the call button (0: none), and those carried out. */
    public int pendingAppCommand;
    public final List<Integer> executedAppCommands = new ArrayList<>();
    public boolean installationMode;
    public boolean manualMode;
    /** Shaft measure mode (23 until 25 or 20); the measurement is the floor file (see shaftMeasured). */
    public boolean shaftMeasureMode;
    /** The car panel's button held while manual drive or shaft measure is on (1 Up, 2 Down, 0 none). */
    public int driveButton;
    /** Floor levels are FLOOR_MM apart; a held button moves the car DRIVE_MM each DRIVE_TICK_MS. */
    public static final int FLOOR_MM = 3000;
    public static final int DRIVE_MM = 200;
    public static final long DRIVE_TICK_MS = 100L;
    /**
     * Under Robolectric this handler's delayed ticks run only when the test advances the simulated
     * clock of the main looper, so a held button moves the car one DRIVE_MM step per DRIVE_TICK_MS
     * of simulated time, not of wall time.
     */
    private final Handler motion = new Handler(Looper.getMainLooper());
    private final Runnable driveTick = this::driveTick;
    /** Door teach: the door node taught (null: none), its step (0 none, 1 closed, 2 open, 3 open angle, 4 done). */
    public LiftNode teachDoor;
    public int teachStep;
    /** The door's angle (degrees, 0 closed), its side (1 left, 2 right), opening direction and play. */
    public int doorAngle;
    public int doorSide = 1;
    public int doorDirection = 1;
    public int doorPlay = 4;
    /** Emergency phone status (answer to 0xF2 [0]) and what the app asked of it. */
    public int etsCallType;
    public int etsSimState = 1;
    public int etsSimInitState = 1;
    public int etsNetworkState = 1;
    public int etsSignal = 3;
    public String etsCallerNumber = "";
    public String etsOwnNumber = "+46700000001";
    /** The modem's IMEI and the SIM's ICCID (texts 3 and 4 of the 0xF2 [0] answer, ModemStatus). */
    public String etsImei = "356938035643809";
    public String etsIccid = "8946000000000000017";
    public final List<byte[]> etsRequests = new ArrayList<>();
    /** Emergency phone parameter pages by their code (0xF2 [code] reads, [code][data] writes). */
    public final Map<Integer, byte[]> etsPages = new HashMap<>();

    private long lockedUntil;
    private byte[] rx = new byte[0];
    private Consumer<byte[]> output = frame -> { };
    private Runnable linkDropper = () -> { };
    private int nextHandle = 1;
    private final Map<Integer, Object[]> handles = new HashMap<>();

    public LiftController(String name, String address, int deviceType) {
        this.name = name;
        this.address = address;
        this.deviceType = deviceType;
        if (deviceType == EMERGENCY_PHONE) {
            root = node(0xD000, 0, "main", null, "DIEM");
            node(0xD001, 0, "main", root, "DIEV");
            root.customName = "Emergency phone";
            root.files.put("/ets/emergency", emergencyPhonebook(new String[6]));
        } else {
            root = node(0x0100, 0, "main", null, "CIC1");
            LiftNode cink = node(0x0101, 0, "main", root, "CINK");
            node(0x0210, 1, "cabin", root, "DIPN");
            node(0x0320, 2, "shaft", root, "CIIO");
            node(0x0321, 2, "shaft", root, "CIIO");
            root.features.set(41);
            // main version (identity byte 14): the controller takes firmware line 3, as the server's CIC1 images
            root.typeCode = 3;
            // hardware revision (identity byte 15); the frequency configuration page needs 27 or later
            root.subtype = 27;
            root.liveStatus = new byte[16];
            // controller status: one shaft node per floor (the two CIIO), the car level at floor 1
            root.liveStatus[13] = 2;
            root.liveStatus[14] = 0x10;
            root.customName = "Lift 1";
            // the main board's code (LogInfo.label), as the controller names its board
            root.label = "CIC1";
            // parameter files, zero-filled, at least as long as the app's pages need (SettingsPage.minSize)
            String[] files = {"param", "light", "Node_param", "Cabin_Door", "CiMot_Roof", "CiMot_Butt", "floor", "adjust", "display"};
            int[] sizes = {68, 40, 226, 34, 48, 48, 64, 64, 64};
            for (int i = 0; i < files.length; i++) {
                root.files.put("/cibes/" + files[i], new byte[sizes[i]]);
            }
            // the door nodes' file: a single door at node 2 (the shaft is not measured: a measure writes /cibes/floor)
            byte[] doors = new byte[256];
            for (int i = 0; i < 16; i++) {
                put16(doors, 16 * i, 100);
            }
            byte[] door = {101, 0, 0, 0, 85, 0, 50, 0, 50, 0, 0, 0, 20, 0, 35, 5};
            System.arraycopy(door, 0, doors, 16, 16);
            root.files.put("/cibes/CiMot_Node", doors);
            // the main parameters as a controller leaves the factory (u16 little-endian per value)
            int[] params = {1, 120, 30, 0, 40, 5, 30, 10, 0, 1, 25, 0, 0, 0, 0, 1, 1, 1, 1, 60, 150, 7, 10, 5, 0, 10, 0, 1, 0, 50, 25, 120, 0, 0};
            for (int i = 0; i < params.length; i++) {
                put16(root.files.get("/cibes/param"), 2 * i, params[i]);
            }
            // the drive's frequency configuration: head, model and description (40 bytes each), values
            byte[] frequency = new byte[91];
            frequency[0] = 1;
            System.arraycopy(LiftNode.text("Factory drive", 40), 0, frequency, 6, 40);
            System.arraycopy(LiftNode.text("As delivered", 40), 0, frequency, 46, 40);
            root.files.put("/cibes/Frekv_param", frequency);
            cink.files.put("/sys/AD_factor", new byte[8]);
            cink.files.put("/sys/charge_params", new byte[16]);
            long now = System.currentTimeMillis() / 1000L;
            cink.logTime(now - 3600);
            cink.logEvent(3, 0, 0, 10);
        }
        long now = System.currentTimeMillis() / 1000L;
        root.logTime(now - 7200);
        root.logEvent(5, 1, 0, 30);
        root.logEvent(12, 2, 7, 95);
        root.logTime(now - 60);
        root.logEvent(5, 0, 0, 2);
    }

    /**
     * The alarm setup file /ets/emergency (SettingsCatalog.alarmSetup): u16 0, alarm button delay 3,
     * auto reset 1, retries 0; per phone (6): number (NUL-ended), timeout u16 60, protocol 1, tone
     * 100, inter-tone 100, ID code (NUL-ended); alarm filtering 0, override 30. A null number: none.
     */
    public static byte[] emergencyPhonebook(String[] numbers) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(3);
        out.write(1);
        out.write(0);
        for (String number : numbers) {
            byte[] text = (number == null ? "" : number).getBytes(StandardCharsets.ISO_8859_1);
            out.write(text, 0, text.length);
            out.write(0);
            out.write(60);
            out.write(0);
            out.write(1);
            out.write(100);
            out.write(100);
            out.write(0);
        }
        out.write(0);
        out.write(30);
        return out.toByteArray();
    }

    /**
     * The test call setup file /ets/test (SettingsCatalog.testSetup): u16 0, number (NUL-ended),
     * interval 7 days, protocol 1, timeout u16 60, ID code (NUL-ended), delay 10, silent 0, tone
     * 100, inter-tone 100.
     */
    public static byte[] testCallSetup(String number) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] text = number.getBytes(StandardCharsets.ISO_8859_1);
        out.write(0);
        out.write(0);
        out.write(text, 0, text.length);
        out.write(0);
        out.write(7);
        out.write(1);
        out.write(60);
        out.write(0);
        out.write(0);
        out.write(10);
        out.write(0);
        out.write(100);
        out.write(100);
        return out.toByteArray();
    }

    /** A lift controller "CI-Lift 01" with a main controller, power unit, cabin and shaft nodes. */
    public static LiftController lift() {
        return new LiftController("CI-Lift 01", "00:1E:C0:4A:10:01", LIFT);
    }

    /** An emergency phone "Guard-ETS 01" (main unit at 0xD000 and a voice unit). */
    public static LiftController emergencyPhone() {
        return new LiftController("Guard-ETS 01", "00:1E:C0:4A:20:01", EMERGENCY_PHONE);
    }

    /** Puts a lift controller in Bluetooth range under Robolectric (see LiftRadio) and returns it. */
    public static LiftController install(Context context) {
        return LiftRadio.install(context, lift());
    }

    /** Puts this controller in range (also a second one, e.g. emergencyPhone()) and returns it. */
    public static LiftController install(Context context, LiftController controller) {
        return LiftRadio.install(context, controller);
    }

    /** Adds a node; parent null: not listed in any directory (the root). */
    public LiftNode node(int address, int group, String groupName, LiftNode parent, String model) {
        LiftNode node = new LiftNode(address, group, groupName, parent, model, nodes.size() + 1);
        nodes.add(node);
        return node;
    }

    public LiftNode find(int address) {
        for (LiftNode node : nodes) {
            if (node.address == (address & 0xffff)) {
                return node;
            }
        }
        return null;
    }

    public LiftNode findModel(String model) {
        for (LiftNode node : nodes) {
            if (node.model.equals(model)) {
                return node;
            }
        }
        return null;
    }

    /** The last frame the app sent, or null. */
    public Frame lastReceived() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    /** The last frame the app sent with this command, or null. */
    public Frame lastReceived(int command) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).command == (command & 0xff)) {
                return received.get(i);
            }
        }
        return null;
    }

    void setOutput(Consumer<byte[]> output) {
        this.output = output;
    }

    void setLinkDropper(Runnable linkDropper) {
        this.linkDropper = linkDropper;
    }

    /**
     * This controller as the lift of an IoT-on-demand link (Relay.addLift): while an app is joined
     * its answers go to the app through the relay instead of the radio, and the app's bytes are
     * handled on the main looper as BLE writes are. The relay has checked the IoT PIN before it
     * joins the app, so the new link needs no Bluetooth code.
     */
    public Relay.LiftLink relayLink() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Relay.LiftLink() {
            @Override
            public void opened(Consumer<byte[]> toApp) {
                main.post(() -> {
                    linkClosed();
                    loggedIn = true;
                    setOutput(toApp);
                });
            }

            @Override
            public void fromApp(byte[] data) {
                byte[] copy = data.clone();
                main.post(() -> receive(copy));
            }

            @Override
            public void closed() {
                main.post(() -> linkClosed());
            }
        };
    }

    /** The link is lost (out of range): the app sees a disconnect and may reconnect. */
    public void dropLink() {
        linkDropper.run();
    }

    /** The link is gone: the next link logs in again; a half frame is dropped. */
    public void linkClosed() {
        loggedIn = false;
        rx = new byte[0];
        handles.clear();
    }

    // ---- frames ----

    /** Bytes the app wrote, in any pieces; each whole frame with a good CRC is handled (else a byte is dropped). */
    public void receive(byte[] data) {
        byte[] buffer = Arrays.copyOf(rx, rx.length + data.length);
        System.arraycopy(data, 0, buffer, rx.length, data.length);
        int start = 0;
        while (buffer.length - start >= 8) {
            int n = u16(buffer, start + 4);
            if (n <= 32768 && buffer.length - start < n + 8) {
                break;
            }
            if (n > 32768 || crc16(buffer, start, n + 6) != u16(buffer, start + n + 6)) {
                start++;
                continue;
            }
            Frame frame = new Frame(buffer[start] & 0xff, buffer[start + 1] & 0xff, u16(buffer, start + 2),
                    Arrays.copyOfRange(buffer, start + 6, start + 6 + n));
            start += n + 8;
            received.add(frame);
            try {
                handle(frame);
            } catch (IndexOutOfBoundsException e) {
                // a request too short for its command is ignored, as the device does
            }
        }
        rx = Arrays.copyOfRange(buffer, start, buffer.length);
    }

    /** Sends a frame from node (also for a test: unsolicited reports such as 0x43 or 0xE6). */
    public void send(LiftNode node, int command, byte[] payload) {
        send(node.group, command, node.address, payload);
    }

    void send(int group, int command, int address, byte[] payload) {
        output.accept(encode(group, command, address, payload));
    }

    public static byte[] encode(int group, int command, int address, byte[] payload) {
        int n = payload.length;
        byte[] frame = new byte[n + 8];
        frame[0] = (byte) group;
        frame[1] = (byte) command;
        put16(frame, 2, address);
        put16(frame, 4, n);
        System.arraycopy(payload, 0, frame, 6, n);
        put16(frame, n + 6, crc16(frame, 0, n + 6));
        return frame;
    }

    /** CRC-16/MODBUS: poly 0xA001 (reflected), init 0xFFFF. */
    public static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    private void handle(Frame frame) {
        if (frame.command == LOGIN && frame.group == 0 && frame.address == 0) {
            login(frame.payload);
            return;
        }
        LiftNode node = find(frame.address);
        if (!loggedIn || node == null) {
            return;
        }
        byte[] p = frame.payload;
        switch (frame.command) {
            case 7:
                send(node, 7, node.status());
                if (node.liveStatus != null) {
                    send(node, 0xE6, node.liveStatus);
                }
                if (node.statusReport != null) {
                    send(node, 0x43, node.statusReport);
                }
                break;
            case 1:
                send(node, 1, node.info());
                break;
            case 2:
                send(node, 2, node.programBlock());
                break;
            case 3:
                if (p.length == 0) {
                    send(node, 3, node.customData());
                } else {
                    send(node, 12, new byte[]{(byte) (node.setCustomData(p) ? 0 : 1)});
                }
                break;
            case 0x19:
                send(node, 0x19, directory(node));
                break;
            case 14:
                fileSystem(node, p);
                break;
            case 58:
                settingsChannel(node, p);
                break;
            case 69:
                appCommand(node, p);
                break;
            case 6:
                node.appCommands.add(p);
                if (p.length == 1 && (p[0] == 0 || p[0] == 1)) {
                    node.running = p[0] == 1;
                    send(node, 12, new byte[]{0});
                }
                break;
            case 11:
            case 10:
            case 13:
                send(node, 12, new byte[]{(byte) (node.program(frame.command, p) ? 0 : 1)});
                break;
            case 0xF2:
                emergencyPhone(node, p);
                break;
            default:
                break;
        }
    }

    /** [u16 0][u32 code] -> [result][device][wait s][root u16]. */
    private void login(byte[] p) {
        if (p.length < 6) {
            return;
        }
        loginAttempts++;
        int code = (int) u32(p, 2);
        // Under Robolectric, SystemClock is a simulated clock that moves only as the test advances
        // the looper's time, so a lock after a wrong code lasts waitSeconds of simulated time
        // rather than real seconds.
        long now = SystemClock.uptimeMillis();
        int result;
        int wait = 0;
        if (loggedIn || !codeRequired || loginCode == 0) {
            result = ACCEPTED;
        } else if (now < lockedUntil) {
            result = INCORRECT_CODE;
            wait = (int) ((lockedUntil - now + 999) / 1000);
        } else if (code == 0) {
            result = CODE_NEEDED;
        } else if (code == loginCode) {
            result = ACCEPTED;
        } else {
            result = INCORRECT_CODE;
            wait = waitSeconds;
            lockedUntil = now + waitSeconds * 1000L;
        }
        loggedIn = result == ACCEPTED;
        byte[] answer = {(byte) result, (byte) deviceType, (byte) Math.min(wait, 255), 0, 0};
        put16(answer, 3, root.address);
        send(0, LOGIN, 0, answer);
    }

    /** [count][version][checksum][0], then {type, name[11], offset u16, size u16} per sub-node. */
    private byte[] directory(LiftNode owner) {
        List<LiftNode> children = new ArrayList<>();
        for (LiftNode node : nodes) {
            if (node.parent == owner) {
                children.add(node);
            }
        }
        byte[] out = new byte[4 + 16 * children.size()];
        int sum = 0;
        for (int i = 0; i < children.size(); i++) {
            LiftNode child = children.get(i);
            int at = 4 + 16 * i;
            int offset = child.group * 256;
            out[at] = (byte) child.typeCode;
            System.arraycopy(LiftNode.text(child.groupName, 11), 0, out, at + 1, 11);
            put16(out, at + 12, offset);
            put16(out, at + 14, child.address - owner.address - offset);
            for (int j = at; j < at + 16; j++) {
                sum += out[j] & 0xff;
            }
        }
        out[0] = (byte) children.size();
        out[1] = (byte) (children.isEmpty() ? 0 : 1);
        out[2] = (byte) sum;
        return out;
    }

    /** Command 14: [u16 sub][...] -> [u16 0x80|sub][...] (0x0B / 0x8C for the event log). */
    private void fileSystem(LiftNode node, byte[] p) {
        if (p.length < 2) {
            return;
        }
        int sub = u16(p, 0);
        switch (sub) {
            case 3:
            case 9: {
                String path = new String(p, 2, p.length - 2, StandardCharsets.ISO_8859_1);
                if (sub == 3 && path.equals("/sys/log")) {
                    int id = nextHandle++;
                    handles.put(id, new Object[]{path});
                    send(node, 14, join(le(0x0B, 2), le(id, 2), le(node.firstRecord, 4), le(node.endRecord(), 4)));
                    break;
                }
                byte[] content = node.files.get(path);
                int fileNo = content == null ? 0 : nextHandle++;
                if (content != null) {
                    handles.put(fileNo, new Object[]{path});
                }
                send(node, 14, join(le(0x80 | sub, 2), le(fileNo, 2), le(content == null ? 0 : content.length, 4)));
                break;
            }
            case 4:
            case 10: {
                Object[] open = handles.remove(u16(p, 2));
                byte[] content = open == null ? null : node.files.get((String) open[0]);
                int from = p.length >= 8 ? (int) u32(p, 4) : 0;
                byte[] part = content == null ? new byte[0] : Arrays.copyOfRange(content, Math.min(from, content.length), content.length);
                send(node, 14, join(le(0x80 | sub, 2), le(u16(p, 2), 2), le(part.length, 4), part));
                break;
            }
            case 5: {
                int size = (int) u32(p, 2);
                String path = new String(p, 6, p.length - 6, StandardCharsets.ISO_8859_1);
                int handle = nextHandle++;
                handles.put(handle, new Object[]{path, size});
                send(node, 14, join(le(0x85, 2), le(handle, 2)));
                break;
            }
            case 6: {
                Object[] open = handles.remove(u16(p, 2));
                byte[] data = Arrays.copyOfRange(p, Math.min(8, p.length), p.length);
                boolean ok = open != null && open.length == 2 && u32(p, 4) == 0 && data.length == (Integer) open[1];
                if (ok) {
                    node.files.put((String) open[0], data);
                }
                send(node, 14, join(le(0x86, 2), le(ok ? 0 : 1, 2)));
                break;
            }
            case 12: {
                int id = u16(p, 2);
                // records [asked, asked + count) that the log still holds
                long from = Math.max(u32(p, 4), node.firstRecord);
                long count = Math.max(0, Math.min(u32(p, 4) + u32(p, 8), node.endRecord()) - from);
                byte[] records = new byte[(int) count * 8];
                for (int i = 0; i < count; i++) {
                    int[] record = node.log.get((int) (from - node.firstRecord) + i);
                    put32(records, i * 8, record[0]);
                    put32(records, i * 8 + 4, record[1]);
                }
                send(node, 14, join(le(0x8C, 2), le(id, 2), le((int) from, 4), le((int) count, 4), records));
                break;
            }
            case 1:
                if (p.length >= 8 && u32(p, 4) == 0x55636782L) {
                    node.files.clear();
                    send(node, 14, join(le(0x81, 2), le(0, 2)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Command 58: [code >= 0x80][arg] asks for a status block (0x85 run statistics, 0x84 main,
     * 0x83 power unit, 0x82 shaft node arg), answered with that block (first byte the code);
     * [bit < 42][value] sets a status bit of the node, answered with [bit][1 if set][value].
     */
    private void settingsChannel(LiftNode node, byte[] p) {
        if (p.length < 2) {
            return;
        }
        int code = p[0] & 0xff;
        int arg = p[1] & 0xff;
        if (code < 42) {
            node.statusBits.put(code, arg);
            send(node, 58, new byte[]{(byte) code, (byte) (arg != 0 ? 1 : 0), (byte) arg});
            return;
        }
        byte[] block = node.statusBlocks.get(code << 8 | arg);
        if (block == null) {
            block = node.statusBlocks.get(code << 8);
        }
        if (code == 0x85) {
            block = join(new byte[]{(byte) 0x85, 0}, le(startsTotal, 4), le(startsSinceReset, 4), le(runSecondsTotal, 4), le(runSecondsSinceReset, 4));
        } else if (block == null) {
            int size = code == 0x84 ? 20 : code == 0x83 ? 22 : code == 0x82 ? 17 : 0;
            if (size == 0) {
                return;
            }
            block = new byte[size];
            block[0] = (byte) code;
            block[1] = code == 0x82 ? (byte) arg : 0;
        }
        send(node, 58, block);
    }

    /**
     * Command 69 [command, args...]: app commands 21..27 wait for the call button (38); while the
     * lift runs (status bit 0) they are rejected (31); 20 aborts the waiting one (37) and ends an
     * app mode; 25 ends a shaft measure at once. 1 and 2 to the main node are its car panel's Up
     * and Down (carButton). Button and teach commands 1..5 to other nodes, and 0 (reset battery
     * test) on the power unit, are carried out at once and answered with 12 [0].
     */
    private void appCommand(LiftNode node, byte[] p) {
        if (p.length == 0) {
            return;
        }
        int command = p[0] & 0xff;
        if (command == 20) {
            pendingAppCommand = 0;
            signal(SIGNAL_ABORTED);
            // an app mode in force ends with the abort
            if (manualMode || shaftMeasureMode) {
                manualMode = false;
                shaftMeasureMode = false;
                reportModes();
            }
        } else if (command == 25) {
            // the shaft measure run ends at the bottom floor: 12 [1] finished, [2] not in measure mode
            boolean done = shaftMeasureMode && (root.liveStatus[14] & 0xf0) == 0x10;
            shaftMeasureMode = false;
            if (done) {
                executedAppCommands.add(command);
                root.liveStatus[7] &= ~1;
                root.files.put("/cibes/floor", floorFile(root.liveStatus[13] & 0x0f, true));
            }
            send(root, 12, new byte[]{(byte) (done ? 1 : 2)});
        } else if (command >= 21 && command <= 27) {
            if ((root.flags & 1) != 0) {
                signal(SIGNAL_REJECTED);
                return;
            }
            pendingAppCommand = command;
            signal(SIGNAL_AWAIT_CALL_BUTTON);
        } else if ((command == 1 || command == 2) && node == root) {
            carButton(command);
        } else if (command == 0 && node.model.equals("CINK")) {
            // the power unit's battery test starts over (its record is the payload kept)
            node.appCommands.add(p);
            send(node, 12, new byte[]{0});
        } else if (command >= 1 && command <= 5) {
            node.appCommands.add(p);
            executedAppCommands.add(command);
            teach(node, p);
            send(node, 12, new byte[]{0});
        } else {
            send(node, 12, new byte[]{1});
        }
    }

    private void signal(int code) {
        send(root, 69, new byte[]{(byte) code});
    }

    /** The user presses the lift's call button: a waiting app command goes to "hold" (35). */
    public void pressCallButton() {
        if (pendingAppCommand != 0) {
            signal(SIGNAL_HOLD);
        }
    }

    /** The user lets go after heldMs: too short (32), too long (33) or carried out (36; an erase then 12 [5]). */
    public void releaseCallButton(long heldMs) {
        int command = pendingAppCommand;
        if (command == 0) {
            return;
        }
        pendingAppCommand = 0;
        if (heldMs < HOLD_MIN_MS) {
            signal(SIGNAL_TOO_SHORT);
            return;
        }
        if (heldMs > HOLD_MAX_MS) {
            signal(SIGNAL_TOO_LONG);
            return;
        }
        signal(SIGNAL_SUCCESS);
        executedAppCommands.add(command);
        if (command == 26 || command == 27) {
            installationMode = command == 26;
        } else if (command == 22) {
            manualMode = true;
        } else if (command == 23) {
            shaftMeasureMode = true;
        } else if (command == 24) {
            // the measurement is erased: the controller reports "no measure" (status byte 7 bit 0)
            root.files.put("/cibes/floor", floorFile(root.liveStatus[13] & 0x0f, false));
            if (root.liveStatus != null) {
                root.liveStatus[7] |= 1;
            }
        } else if (command == 21) {
            manualMode = false;
            root.statusCode = 0;
            root.statusValue = 0;
        }
        reportModes();
        if (command == 24) {
            // the erase reports its result (12 [5]); the mode commands only signal success
            send(root, 12, new byte[]{5});
        }
    }

    /** Sends the controller status (0xE6) with the app modes in force. */
    private void reportModes() {
        if (root.liveStatus != null) {
            // controller status (SystemOutStatus) byte 6: bit 3 manual drive, bit 7 installation
            root.liveStatus[6] = (byte) ((root.liveStatus[6] & 0x77) | (manualMode ? 0x08 : 0) | (installationMode ? 0x80 : 0));
            send(root, 0xE6, root.liveStatus);
        }
    }

    /**
     * The car moved (driven from the lift's own buttons): it stands at floor (1..15) offsetMm from
     * that floor's level, as the controller status (0xE6) reports it.
     */
    public void moveCar(int floor, int offsetMm) {
        put16(root.liveStatus, 0, offsetMm);
        root.liveStatus[14] = (byte) ((root.liveStatus[14] & 0x0f) | floor << 4);
        send(root, 0xE6, root.liveStatus);
    }

    /**
     * The car panel's Up (1) or Down (2): while manual drive or shaft measure is on, a button's
     * first command presses it and the car drives that way until the same command lets it go (or
     * the mode ends); otherwise the command is not taken. No answer: the run shows in the status.
     */
    private void carButton(int command) {
        driveButton = driveButton == command || !driveMode() ? 0 : command;
        motion.removeCallbacks(driveTick);
        if (driveButton != 0) {
            motion.postDelayed(driveTick, DRIVE_TICK_MS);
        }
    }

    private boolean driveMode() {
        return (manualMode || shaftMeasureMode) && root.liveStatus != null;
    }

    /** The held button moves the car between the bottom and the top floor (one per shaft node). */
    private void driveTick() {
        if (driveButton == 0 || !driveMode()) {
            driveButton = 0;
            return;
        }
        int top = FLOOR_MM * (Math.max(1, root.liveStatus[13] & 0x0f) - 1);
        int at = carMm();
        int to = Math.max(0, Math.min(top, at + (driveButton == 1 ? DRIVE_MM : -DRIVE_MM)));
        if (to != at) {
            // the status names the nearest floor and the car's distance from its level
            int floor = (to + FLOOR_MM / 2) / FLOOR_MM + 1;
            moveCar(floor, to - (floor - 1) * FLOOR_MM);
        }
        motion.postDelayed(driveTick, DRIVE_TICK_MS);
    }

    /** The car's height (mm) above the bottom floor's level, from the controller status. */
    public int carMm() {
        return FLOOR_MM * ((root.liveStatus[14] >> 4 & 0x0f) - 1) + (short) u16(root.liveStatus, 0);
    }

    /** Whether the shaft is measured: the floor file is complete (byte 100 is 1). */
    public boolean shaftMeasured() {
        byte[] floor = root.files.get("/cibes/floor");
        return floor != null && floor.length > 100 && floor[100] == 1;
    }

    /**
     * The floor file of a measured shaft (/cibes/floor, FloorListAdapter's layout): 9 u16 floor
     * positions (1.5 mm steps, by floor number, 3 m apart), 32 u16 door positions (two per node),
     * 16 node floors (node n at floor n + 1), node count, floor count, 1 when complete.
     */
    public static byte[] floorFile(int floors, boolean complete) {
        byte[] file = new byte[101];
        for (int floor = 1; floor <= floors && floor < 9; floor++) {
            put16(file, 2 * floor, 1000 + 2000 * (floor - 1));
        }
        for (int node = 0; node < floors && node < 16; node++) {
            put16(file, 18 + 4 * node, 1000 + 2000 * node);
            put16(file, 20 + 4 * node, 1000 + 2000 * node);
            file[82 + node] = (byte) (node + 1);
        }
        file[98] = (byte) floors;
        file[99] = (byte) floors;
        file[100] = (byte) (complete ? 1 : 0);
        return file;
    }

    /**
     * Door teach, as the controller and the door nodes carry it out ([code, floor index, door
     * address u16]): 4 to the controller starts it at the floor's door (a DI3M node right after
     * that floor's shaft node), which reports 10 (the controller itself reports 10 when the floor
     * has no door); 1 and 2 to the door open and close it by 15 degrees; 3 (enter) takes the
     * closed position, then the open position, after which the door closes by itself and reports
     * 16 [0, 0, open angle u16]; then the chosen open angle, after which it closes and reports the
     * result 17 [0, side, direction u16, open angle u16, 0 u16, play u16, 0 u16]; 5 ends it.
     */
    private void teach(LiftNode node, byte[] p) {
        int command = p[0];
        if (command == 5) {
            teachStep = 0;
            teachDoor = null;
        } else if (command == 4 && node == root && p.length > 1) {
            teachDoor = doorOf(p[1] & 0xff);
            teachStep = teachDoor == null ? 0 : 1;
            send(teachDoor == null ? root : teachDoor, 69, new byte[]{10});
        } else if (node != teachDoor || teachStep == 0) {
            return;
        } else if (command == 1 || command == 2) {
            doorAngle = Math.max(0, Math.min(180, doorAngle + (command == 1 ? 15 : -15)));
        } else if (command == 3 && teachStep == 1) {
            teachStep = doorAngle == 0 ? 2 : 1;
        } else if (command == 3 && teachStep == 2) {
            int fullyOpen = doorAngle;
            doorAngle = 0;
            teachStep = 3;
            send(node, 69, join(new byte[]{16, 0, 0}, le(fullyOpen, 2)));
        } else if (command == 3 && teachStep == 3) {
            int openAngle = doorAngle;
            doorAngle = 0;
            teachStep = 4;
            send(node, 69, join(new byte[]{17, 0, (byte) doorSide}, le(doorDirection, 2), le(openAngle, 2), le(0, 2), le(doorPlay, 2), le(0, 2)));
        }
    }

    /** The door node of the floor with this index: the DI3M right after the floor's shaft node, or null. */
    public LiftNode doorOf(int floorIndex) {
        List<LiftNode> shaft = new ArrayList<>();
        for (LiftNode node : nodes) {
            if (node.model.equals("CIIO")) {
                shaft.add(node);
            }
        }
        shaft.sort((a, b) -> Integer.compare(a.address, b.address));
        LiftNode door = floorIndex < shaft.size() ? find(shaft.get(floorIndex).address + 1) : null;
        return door != null && door.model.contains("3M") ? door : null;
    }

    /** No call button press came in time (34). */
    public void callButtonNotPressed() {
        if (pendingAppCommand != 0) {
            pendingAppCommand = 0;
            signal(SIGNAL_NOT_PRESSED);
        }
    }

    /**
     * 0xF2: [0] status poll, answered as EtsStatus/CallInfo read it; [page] reads and [page][data]
     * writes a parameter page of etsPages, answered with [page][its data]; other requests (1 alarm
     * call, 2 end call, 3 auto-test call, 4 reset alarm, 6 + SMS text) are only kept in etsRequests.
     */
    private void emergencyPhone(LiftNode node, byte[] p) {
        etsRequests.add(p);
        if (p.length == 0) {
            return;
        }
        byte[] page = etsPages.get(p[0] & 0xff);
        if (p[0] != 0 && page != null) {
            if (p.length > 1) {
                page = Arrays.copyOfRange(p, 1, p.length);
                etsPages.put(p[0] & 0xff, page);
            }
            send(node, 0xF2, join(new byte[]{p[0]}, page));
            return;
        }
        if (p[0] != 0) {
            return;
        }
        byte[] head = {0, (byte) etsCallType, (byte) etsSimState, (byte) etsSimInitState, (byte) etsNetworkState,
                (byte) etsSignal, (byte) (etsOwnNumber.isEmpty() ? 0 : 1), 0, 0, 0, 0, 0, 0, 0};
        send(node, 0xF2, join(head, (etsCallerNumber + "\0" + etsOwnNumber + "\0" + etsImei + "\0" + etsIccid + "\0").getBytes(StandardCharsets.ISO_8859_1)));
    }

    // ---- little-endian helpers ----

    static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    static long u32(byte[] b, int at) {
        return (u16(b, at) | (long) u16(b, at + 2) << 16) & 0xffffffffL;
    }

    static void put16(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }

    static void put32(byte[] b, int at, int value) {
        put16(b, at, value);
        put16(b, at + 2, value >> 16);
    }

    static byte[] le(int value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    static String text(byte[] b, int at, int size) {
        int end = at;
        while (end < at + size && b[end] != 0) {
            end++;
        }
        return new String(b, at, end - at, StandardCharsets.ISO_8859_1);
    }

    static byte[] join(byte[]... parts) {
        int n = 0;
        for (byte[] part : parts) {
            n += part.length;
        }
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }
}

/*
 * Handles one link to a controller from start to end. It frames outgoing payloads, rebuilds
 * incoming frames from a byte stream, runs the login handshake under a timeout and keeps the
 * registry of node groups. The flow is: startAuth or initSession sends the login and arms hzTimer.
 * Each received chunk goes through onBytesReceived and onFrame, which sends a frame to
 * handleLoginReply, to the screen (for app-command replies), or to the DeviceSession at that node
 * address. A successful login registers the root node, and later reports from the nodes go through
 * the EventListener methods to whatever screen callbackRef holds. context.info.type tells the
 * steps apart (PENDING, AUTH, NO_AUTH), while phase and the static flags in BleGattManager are
 * updated along the way.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/*
 * The link protocol to the lift controller / emergency phone, as the app speaks it (a stand-in
 * controller must speak the same). All numbers are little-endian.
 *
 * Frame (both directions):
 *   [0]        group: DeviceGroup.id of the node (0 = the main group)
 *   [1]        command
 *   [2..3]     node address, u16
 *   [4..5]     payload length n, u16
 *   [6..5+n]   payload
 *   [6+n..7+n] CRC-16/MODBUS (poly 0xA001, init 0xFFFF; AppUtils2.crc16) of bytes 0..5+n, u16
 * Received bytes (BLE notifications, socket chunks) are a stream: they are appended to rxBuffer
 * and whole frames are taken off its front. A bad CRC or a length above MAX_PAYLOAD drops one
 * byte to find the next frame. A frame may come in several pieces; the app itself writes frames
 * over 130 bytes in two GATT writes.
 *
 * Login (BLE: after notifications are on and the MTU is set; bridge and IoT on demand: at
 * initSession):
 *   app -> group 0, command 0x1D, address 0, payload [u16 0][u32 code] (code 0 = no code known)
 *   dev -> group 0, command 0x1D, address 0, payload [result u8][device u8][wait u8][root u16]
 *     result 0 accepted, 1 code needed, 2 incorrect code, anything else failed;
 *     device 1 lift, 2 emergency phone (ETS); wait: seconds until a new code may be tried;
 *     root: address of the main node. A link that is already logged in (the far end of a bridge)
 *     answers "accepted" to any code.
 *   Without an answer within LOGIN_TIMEOUT_MS the login has timed out; a link lost before the
 *   answer has failed. Either way the link is closed.
 *
 * App commands: command 69 carries an app or button command to a node; the node answers with
 * command 69 frames whose first payload byte is a code (proximity signals 31..38, teach step
 * codes), and reports the end result of the command with command 12 [result].
 *
 * Nodes: after the login the root node is registered in group 0 "main". Every registered node is
 * polled once a second with command 7 (empty payload); each status answer makes DeviceSession ask
 * for what it still lacks (1 info, 2 program block, 3 custom data, and for group 0 the directory,
 * 0x19). Each directory entry {type, name[11], offset u16, size u16} registers a node at address
 * (owner + offset + size) in group (offset / 256) named by the entry name ("cabin", "shaft" ...).
 * A node without sub-nodes answers 0x19 with the 4-byte header [0, 0, 0, 0]. While more than 450
 * bytes went over the link in 500 ms (RateWindow) the status poll is skipped.
 * The node replies themselves (7, 1, 2, 3, 0x19, 14, 12, 0x17, 0x3A, 0x43, 0xE6, 0xF2) are laid
 * out in DeviceSession.handlePacket, ConfigBlock, LogInfo, SysInfo, EtsStatus and CallInfo.
 */

/**
 * The one connection to a controller: framing, reassembly, login, the node list and the
 * hand-over of everything the nodes report to the current screen (callbackRef).
 */
public abstract class BleSession implements EventListener, DataListener {
    public static final byte LOGIN_COMMAND = 29;
    /** App and button commands; their replies carry a code (e.g. a proximity signal) first. */
    public static final byte APP_COMMAND = 69;
    /**
     * The largest payload length a frame may claim. A header that claims more is treated as
     * garbage and resynced one byte at a time, so a corrupt length cannot hold the stream back
     * while waiting for up to 64 KiB.
     */
    public static final int MAX_PAYLOAD = 32768;
    public static final long LOGIN_TIMEOUT_MS = 20000L;
    /**
     * The node status poll interval.
     */
    public static final long POLL_INTERVAL_MS = 1000L;
    /** The main unit of an emergency phone answers at 0xD000. */
    public static final short ETS_MAIN_ADDRESS = (short) 0xD000;

    /** The node groups, in the order they became known. */
    public ArrayList nodes = new ArrayList<>();
    /** Received bytes not yet taken off as frames (ByteValue elements). */
    public ArrayList rxBuffer = new ArrayList<>();
    public SessionContext context = new SessionContext();
    /** The link the frames go out on (a Worker: BLE, IoT on demand socket or bridge). */
    public WeakReference transportRef;
    /** The screen that started the connection (a SessionCallback). */
    public WeakReference sessionRef;
    /** The screen that shows what the nodes report (an EventListener). */
    public WeakReference callbackRef;
    /** The scanned device this session connects to over BLE. */
    public Task task;
    /** How many times a lost link may still be re-established on its own. */
    public int retryCount;
    /** True while a lost link is being re-established. */
    public boolean pendingReconnect;
    /** 0 idle, 1 connecting, 2 logging in, 3 logged in, 4 controller status seen. */
    public int phase;
    /** Hears the fleet identity (NavigationTarget) of the next custom data that arrives. */
    public Function1 sender;
    /** The login timeout. */
    public Timer hzTimer;
    public Integer timeOffset;
    public boolean timeSynced;
    /** Set while a long operation (programming, log read) must not be disturbed by resets. */
    public boolean paused;
    public boolean ready;

    /** Resets the session after the link is gone; true when a marker was released. */
    public abstract boolean canSend();

    /** The screen that gets the node reports from now on (null: none). */
    public final void setCallback(EventListener listener) {
        // Only a weak reference is kept, so a closed screen is not held in memory. Once it has
        // been collected, reports are silently dropped until another listener is set.
        this.callbackRef = listener != null ? new WeakReference<>(listener) : null;
    }

    public final EventListener callback() {
        Reference ref = this.callbackRef;
        return ref != null ? (EventListener) ref.get() : null;
    }

    /**
     * Ends what the start screen has going before it moves on: the BLE scan is stopped and a link
     * of this session (a login in progress) is closed; then action runs on the main thread (the
     * home item's rescan, or opening another screen from a main-screen row).
     */
    public final void perform(ActionCallback action) {
        // The scan timeout is cancelled before the scan stops, so it cannot fire later against a
        // scan that has already ended.
        TimerTask scanTimeout = BleGattManager.scanTimeoutTask;
        if (scanTimeout != null) {
            scanTimeout.cancel();
        }
        BleGattManager.scanTimeoutTask = null;
        android.bluetooth.le.BluetoothLeScanner scanner = BleGattManager.scanner;
        if (scanner != null) {
            scanner.stopScan(BleGattManager.scanCallback);
        }
        Worker worker = transport();
        if (worker != null) {
            worker.close();
        }
        // The action is posted instead of run directly so it always runs on the main thread, after
        // the close above has been issued, whichever thread called perform.
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }

    public final Worker transport() {
        Reference ref = this.transportRef;
        return ref != null ? (Worker) ref.get() : null;
    }

    public final SessionCallback sessionCallback() {
        Reference ref = this.sessionRef;
        return ref != null ? (SessionCallback) ref.get() : null;
    }

    // ---- sending ----

    /** Frames the payload (ByteValue elements) for the node and writes it to the link. */
    public final void sendPacket(byte group, byte command, List payload, short address) {
        // With no live link the frame is dropped and nothing is counted. Otherwise the frame's
        // size goes into RateWindow.windowA before the write, which is the outgoing count the
        // status poll's throttle looks at.
        Worker worker = transport();
        if (worker != null) {
            byte[] frame = encodeFrame(group, command, payload, address);
            RateWindow.windowA.add(new RateEntry(frame.length));
            worker.send(frame);
        }
    }

    public static byte[] encodeFrame(byte group, byte command, List payload, short address) {
        // The length goes into the header as two bytes, so payloads over 65535 bytes would be cut
        // short. Received frames are limited to MAX_PAYLOAD. Example: a 6-byte login payload gives
        // a frame of 6 header, 6 payload and 2 CRC bytes, 14 in all.
        int n = payload.size();
        ArrayList frame = new ArrayList<>(n + 8);
        frame.add(new ByteValue(group));
        frame.add(new ByteValue(command));
        frame.add(new ByteValue((byte) address));
        frame.add(new ByteValue((byte) (address >> 8)));
        frame.add(new ByteValue((byte) n));
        frame.add(new ByteValue((byte) (n >> 8)));
        frame.addAll(payload);
        // The CRC covers the whole header and payload, which is every byte added so far, and is
        // appended low byte first, matching the check in onBytesReceived.
        short crc = AppUtils2.crc16(frame.size(), frame);
        frame.add(new ByteValue((byte) crc));
        frame.add(new ByteValue((byte) (crc >> 8)));
        byte[] bytes = new byte[frame.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = ((ByteValue) frame.get(i)).value;
        }
        return bytes;
    }

    // ---- receiving ----

    /** Bytes from the link, in any pieces; whole frames are handed on in order. */
    @Override
    public final void onBytesReceived(byte[] data) {
        // Incoming sizes go into RateWindow.windowB, kept apart from the outgoing count.
        RateWindow.windowB.add(new RateEntry(data.length));
        ArrayList buffer = this.rxBuffer;
        for (byte b : data) {
            buffer.add(new ByteValue(b));
        }
        // Eight bytes is the smallest possible frame: a 6-byte header plus the CRC with an empty
        // payload. Below that, the length field cannot be read yet.
        while (buffer.size() >= 8) {
            int n = (((ByteValue) buffer.get(4)).value & 0xff) | (((ByteValue) buffer.get(5)).value & 0xff) << 8;
            if (n > MAX_PAYLOAD) {
                buffer.remove(0);
                continue;
            }
            // An incomplete frame leaves every byte in rxBuffer and waits for the next chunk. For
            // example, a header claiming n = 6 needs 14 bytes, so with 10 buffered the method
            // returns and later bytes complete the frame.
            if (buffer.size() < n + 8) {
                return;
            }
            short crc = AppUtils2.crc16(n + 6, buffer);
            int received = (((ByteValue) buffer.get(n + 6)).value & 0xff) | (((ByteValue) buffer.get(n + 7)).value & 0xff) << 8;
            if ((crc & 0xffff) != received) {
                // On a CRC mismatch only the first byte is dropped, and the loop tries to read a
                // frame starting at the next byte. This finds a real frame again after noise or a
                // lost fragment.
                buffer.remove(0);
                continue;
            }
            byte group = ((ByteValue) buffer.get(0)).value;
            byte command = ((ByteValue) buffer.get(1)).value;
            short address = (short) ((((ByteValue) buffer.get(2)).value & 0xff) | (((ByteValue) buffer.get(3)).value & 0xff) << 8);
            // The payload is copied before the frame's bytes are cleared, because subList is a
            // view of the buffer and would be invalid after the clear.
            ArrayList payload = new ArrayList<>(buffer.subList(6, n + 6));
            buffer.subList(0, n + 8).clear();
            // The frame is taken off the buffer before onFrame runs, so a handler that leads to
            // more bytes arriving never sees this frame again.
            onFrame(group, command, payload, address);
        }
    }

    /** The same as onBytesReceived, for links that call it receive. */
    public final void receive(byte[] data) {
        onBytesReceived(data);
    }

    public final void onFrame(byte group, byte command, List payload, short address) {
        // Only a group-0, address-0 frame is treated as the login reply. Login frames with any
        // other group or address fall through to the node lookup.
        if (command == LOGIN_COMMAND && group == 0 && address == 0) {
            handleLoginReply(payload);
            return;
        }
        // The first payload byte is passed as the code and the rest as the data. An app-command
        // frame with an empty payload is not forwarded to the screen and falls through to the node
        // lookup.
        if (command == APP_COMMAND && !payload.isEmpty()) {
            onPacketReceived(((ByteValue) payload.get(0)).value, new ArrayList<>(payload.subList(1, payload.size())), address);
            return;
        }
        // Frames from an address that no registered node has are dropped.
        DeviceSession session = findEntryByHandle(address);
        if (session != null) {
            session.handlePacket(new Packet(command, payload));
        }
    }

    // ---- login ----

    /**
     * Connects to the scanned device (task) over BLE and logs in with the code of
     * context.config. The outcome goes to sessionRef's SessionCallback. A connection picked from
     * the scan list is a new session: the previous one's nodes and state end first.
     */
    public final void startAuth() {
        // canSend resets whatever the previous session left, before any state for the new
        // connection is set.
        canSend();
        this.rxBuffer.clear();
        this.phase = 1;
        this.context.info = new AuthInfo(AuthType.PENDING, (short) 0);
        // The timeout starts before the GATT connect, so a connection that never finishes setting
        // up also ends as TIMEOUT after LOGIN_TIMEOUT_MS.
        startLoginTimer();
        // BleGattManager finds the session its GATT callbacks report to through this reference.
        BleGattManager.deviceRef = new WeakReference<>(this);
        BleGattManager.connect(this.task);
    }

    /** A socket link (bridge, IoT on demand) is in transportRef: log in over it. */
    public final void initSession() {
        // phase is not set here. sendLogin sets it to 2 right away, because a socket link is
        // already open.
        this.rxBuffer.clear();
        this.context.info = new AuthInfo(AuthType.PENDING, (short) 0);
        startLoginTimer();
        sendLogin(this.context.config.code);
    }

    /** The BLE link is set up and no code is configured: log in without one. */
    public final void completeSetup() {
        sendLogin(0);
    }

    public final void sendLogin(int code) {
        this.phase = 2;
        ArrayList payload = new ArrayList<>();
        // The two zero bytes are the leading u16 of the login payload. The code follows in
        // little-endian order, so 0x01020304 goes out as 04 03 02 01.
        payload.add(new ByteValue((byte) 0));
        payload.add(new ByteValue((byte) 0));
        for (int i = 0; i < 4; i++) {
            payload.add(new ByteValue((byte) (code >> (8 * i))));
        }
        sendPacket((byte) 0, LOGIN_COMMAND, payload, (short) 0);
    }

    public final void startLoginTimer() {
        // Any earlier timer is cancelled so only one timeout is ever pending. A restarted login
        // always gets the full 20 seconds.
        Timer old = this.hzTimer;
        if (old != null) {
            old.cancel();
        }
        Timer timer = new Timer();
        this.hzTimer = timer;
        final BleSession session = this;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The check runs on the main thread and is made again there, so a login reply
                // handled just before the timeout wins and no failure is reported.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (session.context.info.type == AuthType.PENDING) {
                        session.loginFailed(DeviceType.UNKNOWN, ConnectResult.State.TIMEOUT, (byte) 0);
                    }
                });
            }
        }, LOGIN_TIMEOUT_MS);
    }

    public final void handleLoginReply(List payload) {
        // A reply shorter than 5 bytes is ignored without stopping the timer, so a garbled reply
        // ends up as TIMEOUT and never as a success.
        if (payload.size() < 5) {
            return;
        }
        Timer timer = this.hzTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.hzTimer = null;
        byte result = ((ByteValue) payload.get(0)).value;
        // Only device byte 2 means an emergency phone. Every other value, including unknown ones,
        // is taken as a lift.
        DeviceType type = ((ByteValue) payload.get(1)).value == 2 ? DeviceType.ETS : DeviceType.LIFT;
        byte wait = ((ByteValue) payload.get(2)).value;
        if (result != 0) {
            ConnectResult.State state = result == 1 ? ConnectResult.State.CODE_NEEDED
                    : result == 2 ? ConnectResult.State.INCORRECT_CODE : ConnectResult.State.FAILED;
            loginFailed(type, state, wait);
            return;
        }
        short root = (short) ((((ByteValue) payload.get(3)).value & 0xff) | (((ByteValue) payload.get(4)).value & 0xff) << 8);
        // If the session was already logged in, or the root node is already registered, this is a
        // login after a reconnect. The nodes are kept, addEntry returns the existing root, and the
        // screen is not told the device type again.
        boolean relogin = this.context.info.type == AuthType.AUTH || findEntryByHandle(root) != null;
        this.context.info = new AuthInfo(AuthType.AUTH, (short) 0);
        this.phase = 3;
        this.pendingReconnect = false;
        addEntry(root, this, 0, "main", (short) -1);
        if (!relogin) {
            SessionCallback callback = sessionCallback();
            if (callback != null) {
                callback.onDeviceType(type);
            }
        }
    }

    public final void loginFailed(DeviceType type, ConnectResult.State state, byte wait) {
        // The wait seconds are masked to 0..255 for AuthInfo. Setting NO_AUTH here also makes the
        // onLinkLost call caused by the close below do nothing.
        this.context.info = new AuthInfo(AuthType.NO_AUTH, (short) (wait & 0xff));
        this.phase = 0;
        // Reconnecting is switched off before the link is closed, so the close is not taken as a
        // drop to recover from.
        BleGattManager.reconnectEnabled = false;
        Worker worker = transport();
        if (worker != null) {
            worker.close();
        }
        SessionCallback callback = sessionCallback();
        if (callback != null) {
            callback.onSessionEvent(type, new ConnectResult(state, wait));
        }
    }

    /**
     * The link went down. Before the login this is a failed login; after it the link is set up
     * again while retries are left (BleGattManager reconnects), else the session ends.
     */
    public final void onLinkLost() {
        if (this.context.info.type == AuthType.PENDING) {
            loginFailed(DeviceType.UNKNOWN, ConnectResult.State.FAILED, (byte) 0);
            return;
        }
        // A link lost after a failed login or after the session ended is ignored, because that
        // outcome was already reported.
        if (this.context.info.type != AuthType.AUTH) {
            return;
        }
        if (BleGattManager.reconnectEnabled && this.retryCount > 0) {
            this.retryCount--;
            this.pendingReconnect = true;
            // Bytes of a half-received frame from the dead link are thrown away so they cannot run
            // into the new link's stream. The nodes stay registered for the login that follows the
            // reconnect.
            this.rxBuffer.clear();
            onSessionReset();
            return;
        }
        BleGattManager.reconnectEnabled = false;
        this.context.info = new AuthInfo(AuthType.NO_AUTH, (short) 0);
        this.phase = 0;
        // canSend resets the session state before the screen and the starting screen are told that
        // the link is gone.
        canSend();
        onDisconnected();
        SessionCallback callback = sessionCallback();
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    // ---- nodes ----

    /**
     * Registers the node at address in the group with this id (created, named groupName, when
     * new) and starts polling its status; parent is the node whose directory listed it (-1: none).
     */
    public final DeviceSession addEntry(short address, EventListener listener, int groupId, String groupName, short parent) {
        // A second registration of the same address returns the node already known, even when the
        // group asked for is different. A node therefore belongs to at most one group.
        DeviceSession existing = findEntryByHandle(address);
        if (existing != null) {
            return existing;
        }
        DeviceGroup group = null;
        int index = 0;
        for (; index < this.nodes.size(); index++) {
            DeviceGroup candidate = (DeviceGroup) this.nodes.get(index);
            if (candidate.id == groupId) {
                group = candidate;
                break;
            }
        }
        if (group == null) {
            group = new DeviceGroup(groupId, groupName);
            this.nodes.add(group);
            // The index passed on is the group's position in nodes, not its id. For example, if
            // groups 0 and 3 exist and id 5 is new, it is added at index 2.
            index = this.nodes.size() - 1;
        }
        // With no listener given, the session itself takes the node's reports and passes them to
        // the current screen.
        DeviceSession session = new DeviceSession(address, listener != null ? listener : this, group);
        session.parentAddress = parent;
        group.add(session);
        onEntryAdded(index, session);
        return session;
    }

    /** The nodes of the group at this position of nodes, or null. */
    public final ArrayList entriesFor(int index) {
        if (index < 0 || index >= this.nodes.size()) {
            return null;
        }
        // The group's live list is returned, so changes made by the caller change the registry.
        return ((DeviceGroup) this.nodes.get(index)).entries;
    }

    /** Every node of every group. */
    public final List collectEntries() {
        ArrayList all = new ArrayList<>();
        // Groups come in the order they were created and nodes in the order they were added within
        // each group.
        for (Object group : this.nodes) {
            all.addAll(((DeviceGroup) group).entries);
        }
        return all;
    }

    public final DeviceSession findEntryByHandle(short address) {
        for (Object group : this.nodes) {
            for (Object entry : ((DeviceGroup) group).entries) {
                // This is a linear search across all groups. The first node with the address wins,
                // although addEntry keeps addresses unique.
                if (((DeviceSession) entry).sessionAddress == address) {
                    return (DeviceSession) entry;
                }
            }
        }
        return null;
    }

    /** The node a settings file belongs to: by its address when given, else by its model. */
    public final DeviceSession findEntryFor(NodeInfo node) {
        return node.address != null ? findEntryByHandle(node.address.value) : findEntryByName(node.hsop);
    }

    /** Reads the file of node (path) from its node; a missing node is reported as an error. */
    public final void readFile(NodeInfo node, boolean overwrite, boolean useCache, Function2 listener) {
        DeviceSession session = findEntryFor(node);
        if (session == null) {
            // The error goes out asynchronously on the main thread, just as a finished read does,
            // so the listener is never called before readFile returns.
            new Handler(Looper.getMainLooper()).post(() -> listener.invoke(null, new ErrorInfo("Node not available: " + node.hsop, 1)));
            return;
        }
        session.openFile(node.path, overwrite, useCache, listener);
    }

    /**
     * Reads the files of jobs (NodeRequest) one after the other with FetchNodesContinuation while
     * scope is active, reports each finished file to progress (done, total), and hands done the
     * files read as ConfigData (path, data as hex, node address, hsop) in the order asked; a
     * file whose read failed is left out. done runs where the last read ended (the main thread).
     */
    public final void readFiles(List jobs, kotlinx.coroutines.CoroutineScope scope, Function1 done, LogReadListener progress) {
        Function2 onProgress = (finished, all) -> {
            if (progress != null) {
                progress.onProgress((Integer) finished, (Integer) all);
            }
            return kotlin.Unit.INSTANCE;
        };
        kotlin.coroutines.Continuation completion = new kotlin.coroutines.Continuation() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return scope.getCoroutineContext();
            }

            @Override
            public void resumeWith(Object result) {
                ArrayList files = new ArrayList<>();
                // A result that is not a List, such as a failure, gives an empty list, and done is
                // still called.
                if (result instanceof List) {
                    for (Object item : (List) result) {
                        NodeResult read = (NodeResult) item;
                        if (read.error == null && read.data != null) {
                            files.add(new ConfigData(read.node.path, AppUtils2.bytesToHex(read.data), read.node.address, read.node.hsop));
                        }
                    }
                }
                done.invoke(files);
            }
        };
        Object result = new FetchNodesContinuation(jobs, this, onProgress).invoke(scope, completion);
        // If the fetch finished without suspending, the completion gets its result here. Otherwise
        // the coroutine calls resumeWith itself when the last read ends.
        if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(result);
        }
    }

    /** The first node whose model (e.g. "CINK") is name. */
    public final DeviceSession findEntryByName(String name) {
        for (Object group : this.nodes) {
            for (Object entry : ((DeviceGroup) group).entries) {
                LogInfo info = ((DeviceSession) entry).deviceInfo;
                // Nodes whose info has not arrived yet, or a null name, never match.
                if (info != null && name != null && name.equals(info.model)) {
                    return (DeviceSession) entry;
                }
            }
        }
        return null;
    }

    /** The main node: the first node of the main group. */
    public final DeviceSession findPrimaryEntry() {
        ArrayList entries = entriesFor(0);
        // Position 0 is the group created first, which is the main group registered at login.
        // Before the login there is no primary node.
        return entries != null && !entries.isEmpty() ? (DeviceSession) entries.get(0) : null;
    }

    /** True when a lift controller node is known (not only an emergency phone). */
    public final boolean hasPairedEntry() {
        for (Object entry : collectEntries()) {
            // Only a node at ETS_MAIN_ADDRESS is ignored. Any other address counts, so true only
            // means that some other node exists.
            if (((DeviceSession) entry).sessionAddress != ETS_MAIN_ADDRESS) {
                return true;
            }
        }
        return false;
    }

    /** The display node paired with the main controller: the first node whose model ends in "DP". */
    public final DeviceSession peerSession() {
        for (Object entry : collectEntries()) {
            LogInfo info = ((DeviceSession) entry).deviceInfo;
            if (info != null && info.model != null && info.model.endsWith("DP")) {
                return (DeviceSession) entry;
            }
        }
        return null;
    }

    /**
     * True when settings that may drop the link (network, IoT on demand) can be changed without
     * losing the connection: only over Bluetooth, not over the mobile network link itself.
     */
    public final boolean canConnectSilently() {
        Worker worker = transport();
        return worker != null && worker.getType() == TransportType.BT;
    }

    /** The name of the link (device name), or "-". */
    public final String getConnectionName() {
        Worker worker = transport();
        return worker != null ? worker.getName() : "-";
    }

    // ---- node reports, handed on to the screen ----

    @Override
    public void onEntryAdded(int index, DeviceSession session) {
        // Every report below is passed to the current screen if it is still alive, and dropped
        // otherwise.
        EventListener listener = callback();
        if (listener != null) {
            listener.onEntryAdded(index, session);
        }
    }

    @Override
    public void onEntryRead(DeviceSession session, DeviceStatus status) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onEntryRead(session, status);
        }
    }

    @Override
    public void onDeviceFound(DeviceSession session, LogInfo info) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onDeviceFound(session, info);
        }
    }

    @Override
    public void onEntryReady(DeviceSession session, ConfigBlock block) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onEntryReady(session, block);
        }
    }

    @Override
    public void onResponse(DeviceSession session, SysInfo info) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onResponse(session, info);
        }
    }

    @Override
    public void onStatusReport(StatusReport report) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onStatusReport(report);
        }
    }

    @Override
    public void onConnected(SystemOutStatus status) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onConnected(status);
        }
    }

    @Override
    public void onDataReceived(byte type, List data) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onDataReceived(type, data);
        }
    }

    @Override
    public void onPacketUpdate(PacketUpdate update) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onPacketUpdate(update);
        }
    }

    @Override
    public void onNotify(byte code, List data) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onNotify(code, data);
        }
    }

    @Override
    public void onPacketReceived(byte command, List data, short address) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onPacketReceived(command, data, address);
        }
    }

    @Override
    public void onCommandResponse(CommandResponse response) {
        EventListener listener = callback();
        if (listener != null) {
            listener.onCommandResponse(response);
        }
    }

    @Override
    public void onSessionReset() {
        EventListener listener = callback();
        if (listener != null) {
            listener.onSessionReset();
        }
    }

    @Override
    public void onDisconnected() {
        EventListener listener = callback();
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}

/*
 * Tracks one addressed device within a bus group and drives its request and reply protocols.
 * handlePacket dispatches incoming packets by command byte: it fills the cached device blocks
 * (device info, config block, custom data and file header) and advances the state machines that
 * the other methods start. openFile, writeFile and updateCustomData each store a callback, set a
 * state field and send a request. The matching reply, arriving later through handlePacket,
 * completes that callback. Programming runs as a chain in which each command 12 reply triggers the
 * next erase or chunk step. Listeners are held as weak references and checked for null before each
 * use, and requests made while busy are answered with delayed main-looper callbacks instead of
 * being queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceSession {
    /**
     * Group this session belongs to; its id picks the bus for SessionState packets, its send
     * carries command 14 and programming traffic, and its entries list is searched after each
     * programming chunk.
     */
    public final DeviceGroup packetSender;
    /** The node whose directory listed this one, or -1. */
    public short parentAddress = -1;
    /** The session whose program transfer last went through this group entry (weak). */
    public WeakReference owner;
    /**
     * 16-bit bus address of the device; every outgoing packet targets it, and its low byte is the
     * node number shown by nodeIdText.
     */
    public final short sessionAddress;
    /**
     * Held weakly, so every callback first calls get() and skips the event when the client has
     * been collected.
     */
    public final WeakReference clientRef;

    /**
     * Reply codes compared against the first little-endian ushort of a command 14 reply; the pairs
     * split across the write, file read and chunked read flows in handlePacket.
     */
    public final short writeAckCode = (short) 0x85;
    public final short writeDoneCode = (short) 0x86;
    public final short eraseAckCode = (short) 0x83;
    public final short eraseDoneCode = (short) 0x84;
    public final short dataAckCode = (short) 0x89;
    public final short dataDoneCode = (short) 0x8A;
    public final short headerCode = (short) 0x0B;
    public final short summaryCode = (short) 0x8C;

    public LogInfo deviceInfo = null;
    public ConfigBlock configBlock = null;
    public SysInfo customData = null;
    public FileHeader fileHeader = null;
    public final DeviceStatus deviceStatus;
    /**
     * Latest decoded payload per DataKind; a new packet of the same kind replaces the old one.
     */
    public final LinkedHashMap dataByType = new LinkedHashMap<>();
    /**
     * Write flow state: Opening after writeFile, Transferring once the write ack has been
     * answered, Idle after finishWrite.
     */
    public NodeStatus transferState = NodeStatus.Idle;
    /**
     * File read flow state: Opening after openFile, Transferring once the read command is sent,
     * Idle after completion or failWith.
     */
    public NodeStatus fileState = NodeStatus.Idle;
    /**
     * Chunked read state; only an ordinal-1 state accepts a header reply and only an ordinal-2
     * state accepts a summary reply.
     */
    public ReaderState eraseState = ReaderState.Idle;
    public WeakReference listenerRef;
    public String pendingFile;
    public Function2 fileListener;
    public Function1 writeCallback;
    /**
     * Path and content of the write in progress; cached on success and cleared in finishWrite
     * whatever the outcome.
     */
    public Pair2 writeRequest;
    public short sessionId;
    public int totalBlocks;
    public int totalSize;
    public int eraseOffset;
    public ChunkCallback pendingCallback;
    public Function1 operationCallback;
    public boolean overwriteFlag;
    public int startIndex;
    /**
     * Program image sent in chunks of chunkSize items starting at startIndex; its size is also the
     * block count sent by startErase.
     */
    public List dataBlocks = EmptyItemList.INSTANCE;
    /**
     * Index in dataBlocks of the next chunk to send; sendNextChunk advances it by chunkSize.
     */
    public int chunkOffset;
    public int progressDone;
    public int pendingRetries;
    public OperationState operationState = OperationState.OperationIdle;
    public String pendingPath;
    public ProgramState programState = ProgramState.Idle;
    /**
     * Maximum items per programming chunk; with 10000 blocks the chunks start at 0, 4096 and 8192,
     * and the last one holds 1808 items.
     */
    public final int chunkSize = 4096;

    public DeviceSession(short sessionAddress, EventListener client, DeviceGroup packetSender) {
        // Client is never held strongly, so the session cannot keep a closed screen alive.
        WeakReference weakReference = new WeakReference<>(client);
        this.sessionAddress = sessionAddress;
        this.clientRef = weakReference;
        this.packetSender = packetSender;
        // Status starts zeroed, so isBusy is false and isUnlocked is true until the first status
        // report (command 7) arrives.
        DeviceStatus status = new DeviceStatus();
        status.flags = 0;
        status.mode = 0;
        status.code = 0;
        status.value = 0;
        status.counter = 0;
        this.deviceStatus = status;
    }

    public final void sendPacket(byte command, List data) {
        // Routes through SessionState with the group id narrowed to a byte rather than through
        // packetSender.send, which the file and programming commands use.
        SessionState.INSTANCE.sendPacket((byte) this.packetSender.id, command, data, this.sessionAddress);
    }

    public final void reportProgress() {
        // Fraction of blocks sent before the current chunk; sendNextChunk only calls this while
        // dataBlocks is non-empty, so the division never has a zero size.
        float percentage = (float) this.progressDone / this.dataBlocks.size();
        Reference weakReference = this.listenerRef;
        if (weakReference != null) {
            NodeListener listener = (NodeListener) weakReference.get();
            if (listener != null) {
                listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Programming, percentage, null, 4));
            }
        }
    }

    /**
     * Ends a programming run or operation: resets both state machines, drops the config block so
     * the next status report fetches it again, and clears the shared paused flag that command 7
     * handling checks.
     */
    public final void clearProgramState() {
        this.programState = ProgramState.Idle;
        this.configBlock = null;
        this.operationState = OperationState.OperationIdle;
        SessionState.INSTANCE.paused = false;
    }

    /**
     * Reports the error, then frees the file read slot so openFile accepts a new request; the
     * listener gets a null result and the error.
     */
    public final void failWith(ErrorInfo err) {
        err.report();
        this.pendingFile = null;
        this.fileState = NodeStatus.Idle;
        Function2 cb = this.fileListener;
        if (cb != null) {
            cb.invoke(null, err);
        }
    }

    /**
     * A null error means success: only then is the written content stored in FileCache so a later
     * cached openFile can return it without a device read.
     */
    public final void finishWrite(String error) {
        if (error == null) {
            Pair2 request = this.writeRequest;
            if (request != null) {
                String path = (String) request.first;
                List content = (List) request.second;
                FileCache.store(this.sessionAddress, path, false, content);
            }
        }
        this.writeRequest = null;
        Function1 callback = this.writeCallback;
        this.transferState = NodeStatus.Idle;
        // Callback is cleared before it runs, so a callback that starts another writeFile finds
        // transferState Idle and its own new callback is not overwritten.
        this.writeCallback = null;
        if (callback != null) {
            if (error != null) {
                callback.invoke(new ErrorInfo(error, 1));
                return;
            }
            callback.invoke(null);
        }
    }

    public final void handlePacket(Packet packet) {
        List data = packet.data;
        byte cmd = packet.command;
        Reference weakReference = this.clientRef;

        // Command bytes are signed, so -26 is 0xE6; shorter payloads than each branch's minimum
        // are dropped without notice.
        if (cmd == -26) {
            if (data.size() >= 16) {
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onConnected(new SystemOutStatus(data));
                }
            }
        } else if (cmd == 67) {
            if (data.size() >= 24) {
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onStatusReport(new StatusReport(data));
                }
            }
        } else if (cmd == 58 && !data.isEmpty()) {
            // The first payload byte decides the route: above 128 unsigned it goes to
            // onDataReceived; below 42 with exactly three bytes it becomes a PacketUpdate of type,
            // flag and value.
            byte first = ((ByteValue) data.get(0)).value;
            int unsignedCmd = first & 0xff;
            if (Checks.compare(unsignedCmd, 128) > 0) {
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onDataReceived(first, data);
                }
            }
            if (Checks.compare(unsignedCmd, 42) < 0 && data.size() == 3) {
                PacketUpdate update = new PacketUpdate();
                update.type = 0;
                update.flag = false;
                update.data = 0;
                update.type = ((ByteValue) data.get(0)).value;
                // Only a value of exactly 1 sets the flag; any other byte reads as false.
                update.flag = ((ByteValue) data.get(1)).value == 1;
                update.data = ((ByteValue) data.get(2)).value;
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onPacketUpdate(update);
                }
            }
        } else if (cmd == 12) {
            // Ordinal 1 feeds the programming sequence, and ordinal 2 finishes the operation
            // started by updateCustomData and returns to OperationIdle.
            int ordinal = this.operationState.ordinal();
            // With no operation of its own pending, the result belongs to an app command
            // (command 69) and goes to the screen.
            if (ordinal == 0 && !data.isEmpty()) {
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onCommandResponse(new CommandResponse(((ByteValue) data.get(0)).value));
                }
                return;
            }
            if (ordinal == 1) {
                if (data.isEmpty()) {
                    handleProgramResult((byte) 0);
                    return;
                }
                // An empty payload or a single byte equal to the command number 12 both count as
                // success (result 0); any other first byte is a device error code.
                if (data.size() == 1 && ((ByteValue) data.get(0)).value == 12) {
                    handleProgramResult((byte) 0);
                    return;
                }
                handleProgramResult(((ByteValue) data.get(0)).value);
                return;
            }
            if (ordinal == 2) {
                if (data.size() == 1 && ((ByteValue) data.get(0)).value == 0) {
                    Function1 callback = this.operationCallback;
                    if (callback != null) {
                        callback.invoke(null);
                    }
                } else {
                    // The error message shows the first byte in hex, or N/A when the payload is
                    // empty; the numeric code is that byte unsigned, or 0.
                    String codeText = data.size() > 0 ? ByteValue.toHexString(((ByteValue) data.get(0)).value) : "N/A";
                    Function1 callback = this.operationCallback;
                    if (callback != null) {
                        String message = BuilderUtil.concat("Failed with code: ", codeText);
                        int errorCode = data.size() > 0 ? ((ByteValue) data.get(0)).value & 0xff : 0;
                        callback.invoke(new ErrorInfo(message, errorCode));
                    }
                }
                this.operationCallback = null;
                this.operationState = OperationState.OperationIdle;
            }
        } else if (cmd == 7) {
            // Ten-byte status: flags, mode, code and value (ushorts at 2 and 4), and a counter int
            // at 6, all little-endian.
            if (data.size() == 10) {
                DeviceStatus status = this.deviceStatus;
                // Bit 1 (value 2) marks a node without its application; when it goes from set to
                // clear outside a programming pause, the cached config and custom data are dropped
                // so the request chain below fetches them again.
                boolean wasSafe = (status.flags & 2) > 0;
                status.flags = ((ByteValue) data.get(0)).value;
                status.mode = ((ByteValue) data.get(1)).value;
                status.code = AppUtils.readUShortLE(2, data);
                status.value = AppUtils.readUShortLE(4, data);
                status.counter = AppUtils.readIntLE(6, data);
                boolean nowSafe = (status.flags & 2) > 0;
                if (!SessionState.INSTANCE.paused && wasSafe && !nowSafe) {
                    this.configBlock = null;
                    this.customData = null;
                }

                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onEntryRead(this, status);
                }

                Reference nodeReference = this.listenerRef;
                if (nodeReference != null) {
                    NodeListener nodeListener = (NodeListener) nodeReference.get();
                    if (nodeListener != null) {
                        nodeListener.onConnectionChanged(isBusy());
                    }
                }

                // request whatever device information is still missing, one block at a time
                EmptyItemList none = EmptyItemList.INSTANCE;
                // Each status report sends at most one request, for the first missing block in the
                // order device info, config, custom data, file header; the reply fills that block,
                // and a later report asks for the next.
                if (this.deviceInfo == null) {
                    sendPacket((byte) 1, none);
                    return;
                }
                if (this.configBlock == null) {
                    sendPacket((byte) 2, none);
                    return;
                }
                if (this.customData == null) {
                    sendPacket((byte) 3, none);
                    return;
                }
                // Only the group with id 0 reads the file header (command 25).
                if (this.fileHeader == null && this.packetSender.id == 0) {
                    sendPacket((byte) 25, none);
                    return;
                }
            }
        } else if (cmd == 1) {
            if (data.size() == 40) {
                LogInfo info = new LogInfo(null, 8191);
                // Forty-byte layout: serial, version and build ints at 0, 4 and 8; nibble pairs in
                // bytes 12 and 13; type and subtype at 14 and 15; then strings of 4, 4, 8 and 8
                // bytes.
                if (data.size() == 40) {
                    info.serial = AppUtils.readIntLE(0, data);
                    info.version = AppUtils.readIntLE(4, data);
                    info.build = AppUtils.readIntLE(8, data);
                    info.lowA = (byte) (((ByteValue) data.get(12)).value & 0xf);
                    // High nibble of byte 12 taken unsigned: 0x3A gives highA 3 and lowA 0xA.
                    info.highA = (byte) (int) ((((ByteValue) data.get(12)).value & 0xff & 0xffffffffL) / 16L);
                    info.lowB = (byte) (((ByteValue) data.get(13)).value & 0xf);
                    info.highB = (byte) (int) ((((ByteValue) data.get(13)).value & 0xff & 0xffffffffL) / 16L);
                    info.typeCode = ((ByteValue) data.get(14)).value;
                    info.subtype = ((ByteValue) data.get(15)).value;
                    info.model = AppUtils.readString(data, 16, 4);
                    info.label = AppUtils.readString(data, 20, 4);
                    info.code = AppUtils.readString(data, 24, 8);
                    info.tag = AppUtils.readString(data, 32, 8);
                }
                this.deviceInfo = info;
                this.packetSender.state = 6;
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onDeviceFound(this, this.deviceInfo);
                }
            }
        } else if (cmd == 2) {
            // Unlike the other blocks, the config reply is accepted at any length; ConfigBlock
            // gets the payload as is.
            this.configBlock = new ConfigBlock(data, 0);
            this.packetSender.state = 6;
            EventListener listener = (EventListener) weakReference.get();
            if (listener != null) {
                listener.onEntryReady(this, this.configBlock);
            }
        } else if (cmd == 3) {
            // The layout is four 40-byte strings at offsets 0, 40, 80 and 120 plus an int revision
            // at 160, the same 164 bytes that updateCustomData sends back.
            if (data.size() >= 164) {
                SysInfo info = new SysInfo();
                info.product = "";
                info.firmware = "";
                info.id = "";
                info.name = "";
                info.revision = 0;
                info.product = AppUtils.readString(data, 0, 40);
                info.firmware = AppUtils.readString(data, 40, 40);
                info.id = AppUtils.readString(data, 80, 40);
                info.name = AppUtils.readString(data, 120, 40);
                info.revision = AppUtils.readIntLE(160, data);
                this.customData = info;
                this.packetSender.state = 6;
                EventListener listener = (EventListener) weakReference.get();
                if (listener != null) {
                    listener.onResponse(this, this.customData);
                }
            }
        } else if (cmd == 25) {
            if (data.size() >= 4) {
                ArrayList entries = new ArrayList<>();
                FileHeader header = new FileHeader();
                header.count = 0;
                header.version = 0;
                header.checksum = 0;
                header.entries = entries;
                // Header bytes 0 to 2 are read; byte 3 is skipped before the first entry.
                header.count = ((ByteValue) data.get(0)).value;
                header.version = ((ByteValue) data.get(1)).value;
                header.checksum = ((ByteValue) data.get(2)).value;
                // each entry takes 16 bytes after the 4 byte header
                int offset = 4;
                // Reads whole 16-byte entries while one still fits: 36 or 40 bytes both yield two
                // entries, and trailing partial bytes are ignored.
                while (true) {
                    int next = offset + 16;
                    if (next > data.size()) {
                        break;
                    }
                    List headerEntries = header.entries;
                    FileEntry entry = new FileEntry();
                    entry.type = 0;
                    entry.name = "";
                    entry.offset = 0;
                    entry.size = 0;
                    // Entry layout: type byte, an 11-byte name, then ushort offset at +12 and
                    // ushort size at +14.
                    entry.type = ((ByteValue) data.get(offset)).value;
                    entry.name = AppUtils.readString(data, offset + 1, 11);
                    entry.offset = AppUtils.readUShortLE(offset + 12, data);
                    entry.size = AppUtils.readUShortLE(offset + 14, data);
                    headerEntries.add(entry);
                    offset = next;
                }
                this.fileHeader = header;
                for (FileEntry entry : (List<FileEntry>) header.entries) {
                    // Derived address is session plus entry offset plus size, truncated to 16
                    // bits; the third argument is the offset's high byte. Example: session 0x0100,
                    // offset 0x0200, size 0x10 gives 0x0310 and 2.
                    SessionState.INSTANCE.addEntry(
                            (short) ((this.sessionAddress & 0xffff) + (entry.offset & 0xffff) + (entry.size & 0xffff)),
                            (EventListener) weakReference.get(),
                            (0xffff & entry.offset) / 256,
                            entry.name,
                            this.sessionAddress);
                }
            }
        } else if (cmd == 14) {
            // The first ushort is the reply code; three groups of codes are checked in turn, each
            // tied to its own state field: chunked read (eraseState), file read (fileState) and
            // file write (transferState).
            if (data.size() >= 2) {
                short devAddress = this.sessionAddress;
                String fallback = "";
                short code = AppUtils.readUShortLE(0, data);
                short summary = this.summaryCode;
                short header = this.headerCode;
                if (code == header || code == summary) {
                    TagBit.logShort(devAddress);
                    TagBit.logShort(code);
                    Objects.toString(this.eraseState);
                    int ordinal = this.eraseState.ordinal();
                    ReaderState reading = ReaderState.Reading;
                    if (ordinal != 1) {
                        // A summary reply carries the received count at 4 and data from byte 12;
                        // if it differs from totalBlocks the state returns to reading with
                        // eraseOffset moved to received - 501, otherwise the read ends.
                        if (ordinal == 2 && code == summary && data.size() >= 12) {
                            int received = AppUtils.readIntLE(4, data);
                            List chunk = data.subList(12, data.size());
                            int total = this.totalBlocks;
                            if (received != total) {
                                this.eraseState = reading;
                                this.eraseOffset = received - 501;
                            } else {
                                this.eraseState = ReaderState.Idle;
                            }
                            int size = this.totalSize;
                            ChunkCallback callback = this.pendingCallback;
                            // Cleared before the call so a callback that starts a new read can
                            // install its replacement.
                            this.pendingCallback = null;
                            if (callback != null) {
                                callback.complete(new EventFormatter(total), new EventFormatter(size), new EventFormatter(received), chunk, null);
                            }
                        }
                    } else if (code == header && data.size() >= 12) {
                        // A header reply gives the read id at 2, block total at 4 and byte size at
                        // 8; the first step is then sent at once.
                        AppUtils.readUShortLE(0, data);
                        short id = AppUtils.readUShortLE(2, data);
                        int total = AppUtils.readIntLE(4, data);
                        int size = AppUtils.readIntLE(8, data);
                        this.sessionId = id;
                        this.totalBlocks = total;
                        this.totalSize = size;
                        // The size taken unsigned and rounded down to a multiple of 501: a size of
                        // 1200 leaves remainder 198, so the first request starts at offset 1002.
                        int remainder = (int) ((size & 0xffffffffL) % 501L);
                        this.eraseState = reading;
                        this.eraseOffset = size - remainder;
                        sendEraseStep();
                    }
                }

                NodeStatus transferring = NodeStatus.Transferring;
                short dataDone = this.dataDoneCode;
                short dataAck = this.dataAckCode;
                short eraseDone = this.eraseDoneCode;
                short eraseAck = this.eraseAckCode;
                // Ack codes are handled while fileState has ordinal 1, and done codes with ordinal
                // 2; an ack that passes the status checks moves fileState to Transferring before
                // sending the read command.
                if (code == eraseAck || code == eraseDone || code == dataAck || code == dataDone) {
                    TagBit.logShort(devAddress);
                    Objects.toString(this.fileState);
                    int ordinal = this.fileState.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 2 && (code == eraseDone || code == dataDone)) {
                            // Content follows an 8-byte header; dataDone replies are cached as
                            // static-mode entries, which openFile only reuses when overwrite is
                            // requested.
                            if (data.size() > 8) {
                                List content = data.subList(8, data.size());
                                boolean staticMode = code == dataDone;
                                Objects.toString(content);
                                String path = this.pendingFile;
                                if (path != null) {
                                    FileCache.store(devAddress, path, staticMode, content);
                                }
                                this.pendingFile = null;
                                this.fileState = NodeStatus.Idle;
                                Function2 listener = this.fileListener;
                                if (listener != null) {
                                    listener.invoke(content, null);
                                }
                            } else {
                                failWith(new ErrorInfo("No file data", 2));
                            }
                        }
                    } else if ((code == eraseAck || code == dataAck) && data.size() >= 8) {
                        FlashCommand command = new FlashCommand();
                        command.cmd = 0;
                        command.fileNo = 0;
                        command.size = 0;
                        command.cmd = AppUtils.readUShortLE(0, data);
                        short fileNo = command.fileNo = AppUtils.readUShortLE(2, data);
                        // The int at offset 4 is the ack status checked below; fileNo at offset 2
                        // names the file in the read command.
                        int status = AppUtils.readIntLE(4, data);
                        command.size = status;
                        TagBit.logShort(devAddress);
                        TagBit.logShort(code);
                        command.toString();
                        // A zero status on eraseAck is retried as a static-mode request (mode 9)
                        // only when openFile asked for overwrite; otherwise it fails as not found.
                        if (code == eraseAck && status == 0) {
                            boolean overwrite = this.overwriteFlag;
                            String path = this.pendingPath;
                            if (overwrite) {
                                if (path != null) {
                                    sendFileRequest(path, true);
                                } else {
                                    failWith(new ErrorInfo("No path", 4));
                                }
                            } else {
                                String message = "File not found: ".concat(path != null ? path : fallback);
                                failWith(new ErrorInfo(message, 1));
                            }
                        } else if (code == dataAck && status == 0) {
                            String path = this.pendingPath;
                            String message = "File not found: ".concat(path != null ? path : fallback);
                            failWith(new ErrorInfo(message, 1));
                        } else if (code == dataAck && Integer.compare(0x80000000 ^ status, -2147480576) >= 0) {
                            String path = this.pendingPath;
                            String message = "File not found: " + (path != null ? path : fallback) + " s: " + EventFormatter.format(status);
                            failWith(new ErrorInfo(message, 1));
                        } else {
                            // Success: sends read command 4 after eraseAck or 10 after dataAck,
                            // carrying fileNo and a zero int, eight bytes in all.
                            this.pendingPath = null;
                            short readCommand = (short) (code == eraseAck ? 4 : 10);
                            command.toString();
                            this.fileState = transferring;
                            ArrayList commandBytes = AppUtils.shortToBytes(readCommand);
                            ArrayList payload = new ArrayList<>(commandBytes);
                            payload.addAll(AppUtils.shortToBytes(fileNo));
                            payload.addAll(AppUtils.intToBytes(0));
                            this.packetSender.send((byte) 14, payload, devAddress);
                        }
                    }
                }

                short writeDone = this.writeDoneCode;
                short writeAck = this.writeAckCode;
                if (code == writeAck || code == writeDone) {
                    TagBit.logShort(code);
                    Objects.toString(this.fileState);
                    int ordinal = this.transferState.ordinal();
                    if (ordinal != 1) {
                        // writeDone's ushort at offset 2 is the result; zero means the write
                        // succeeded and the content is cached.
                        if (ordinal == 2 && code == writeDone && data.size() >= 4) {
                            short doneResponseStatus = AppUtils.readUShortLE(2, data);
                            TagBit.logShort(doneResponseStatus);
                            if (doneResponseStatus == 0) {
                                finishWrite(null);
                                return;
                            }
                            finishWrite("Failed to write data");
                            return;
                        }
                    } else if (code == writeAck && data.size() >= 4) {
                        // A zero write ack status means the file could not be opened; a nonzero
                        // one is echoed back in command 6, followed by the pending data.
                        short writeAckStatus = AppUtils.readUShortLE(2, data);
                        TagBit.logShort(code);
                        TagBit.logShort(writeAckStatus);
                        if (writeAckStatus == 0) {
                            finishWrite("Unable to open file for writing");
                            return;
                        }
                        Pair2 pendingWrite = this.writeRequest;
                        if (pendingWrite != null) {
                            ArrayList commandBytes = AppUtils.shortToBytes((short) 6);
                            ArrayList request = new ArrayList<>(commandBytes);
                            request.addAll(AppUtils.shortToBytes(writeAckStatus));
                            request.addAll(AppUtils.intToBytes(0));
                            ArrayList payload = new ArrayList<>(request);
                            payload.addAll((Collection) pendingWrite.second);
                            this.transferState = transferring;
                            this.packetSender.send((byte) 14, payload, devAddress);
                            return;
                        }
                        finishWrite("No data to write");
                        return;
                    }
                }
            }
        } else if (cmd == 23 && data.size() >= 22) {
            String text = "";
            int que = AppUtils.readIntLE(0, data);
            int slowQue = AppUtils.readIntLE(4, data);
            byte stopError = ((ByteValue) data.get(8)).value;
            byte memory = ((ByteValue) data.get(9)).value;
            byte err = ((ByteValue) data.get(10)).value;
            byte errValue = ((ByteValue) data.get(11)).value;
            int pointer = AppUtils.readIntLE(12, data);
            int adr = AppUtils.readIntLE(16, data);
            byte dynamic = ((ByteValue) data.get(20)).value;
            byte status = ((ByteValue) data.get(21)).value;
            if (que != 0) {
                text = String.format("Que:%02X", Arrays.copyOf(new Object[]{Integer.valueOf(que)}, 1));
            }
            if (slowQue != 0) {
                text = text.concat(String.format(" Slow_que:%02X",
                        Arrays.copyOf(new Object[]{Integer.valueOf(slowQue)}, 1)));
            }
            if (stopError != 0) {
                text = text.concat(String.format(" Stop_error:%02X",
                        Arrays.copyOf(new Object[]{Integer.valueOf(stopError & 0xff)}, 1)));
            }
            if (memory != 0) {
                text = text.concat(String.format(" Memory:%02X",
                        Arrays.copyOf(new Object[]{Integer.valueOf(memory & 0xff)}, 1)));
            }
            if (err != 0) {
                text = text.concat(String.format(" Err:%02X Value:%02X",
                        Arrays.copyOf(new Object[]{Integer.valueOf(err & 0xff),
                        Integer.valueOf(errValue & 0xff)}, 2)));
            }
            if (pointer != 0 || adr != 0) {
                text.concat(String.format(" Ptr:%02X Adr:%02X",
                        Arrays.copyOf(new Object[]{Integer.valueOf(pointer), Integer.valueOf(adr)}, 2)));
            }
            if (dynamic != 0) {
                ByteValue.toHexString(dynamic);
                return;
            }
        } else if (cmd == -14 && !data.isEmpty()) {
            // A first byte of 0 with at least 14 bytes is kept as the latest ETS status; every
            // non-empty packet of this command is forwarded with its first byte.
            if (((ByteValue) data.get(0)).value == 0 && data.size() >= 14) {
                EtsStatus etsStatus = new EtsStatus(data);
                this.dataByType.put(DataKind.ETSStatus, etsStatus);
            }
            EventListener client = (EventListener) weakReference.get();
            if (client != null) {
                client.onNotify(((ByteValue) data.get(0)).value, data);
            }
        }
    }

    public final void startErase() {
        // The erase request carries the start index and the block count as two ints; the reply
        // advances handleProgramResult from the Erase state.
        ArrayList startIdxBytes = AppUtils.intToBytes(this.startIndex);
        ArrayList payload = new ArrayList<>(startIdxBytes);
        payload.addAll(AppUtils.intToBytes(this.dataBlocks.size()));
        sendPacket((byte) 11, payload);
        this.programState = ProgramState.Erase;
        Reference weakReference = this.listenerRef;
        if (weakReference != null) {
            NodeListener listener = (NodeListener) weakReference.get();
            if (listener != null) {
                listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Erasing, 0.0F, null, 6));
            }
        }
    }

    public final String nodeIdText() {
        // Low byte of the address in decimal: address 0x0105 gives "5".
        return Long.toString((int) ((this.sessionAddress & 0xffff & 0xffffffffL) % 256L) & 0xffffffffL, 10);
    }

    /**
     * Each successful programming reply moves one step through programState by ordinal: 1 starts
     * the erase, 2 sends the first chunk and enters Prog, 3 sends the next chunk, 4 finishes. Any
     * nonzero code aborts the run with the device label.
     */
    public final void handleProgramResult(byte resultCode) {
        ProgressPhase finished = ProgressPhase.Finished;
        if (resultCode != 0) {
            LogInfo info = this.deviceInfo;
            String label;
            if (info != null) {
                String deviceName = info.model;
                String formattedVersion = info.getVersionText();
                String serialNum = info.getSerialText();
                // Label has the form <model:version:serial> and is empty when the device info is
                // not loaded yet.
                label = BuilderUtil.concat("<", deviceName, ":", formattedVersion, ":", serialNum, ">");
            } else {
                label = "";
            }
            Reference weakReference = this.listenerRef;
            if (weakReference != null) {
                NodeListener listener = (NodeListener) weakReference.get();
                if (listener != null) {
                    listener.onProgressUpdate(new ProgressUpdate(finished, 0.0F, new ErrorInfo("PrgErr" + label, resultCode & 0xff), 2));
                }
            }
            clearProgramState();
            return;
        }
        int ordinal = this.programState.ordinal();
        // Ordinals 0 and above 4 fall through, so a stray success reply outside a run does
        // nothing.
        if (ordinal == 1) {
            startErase();
        } else if (ordinal == 2) {
            // erasing finished, start sending the data
            new Date().getTime();
            sendNextChunk();
            this.programState = ProgramState.Prog;
            Reference weakReference = this.listenerRef;
            if (weakReference != null) {
                NodeListener listener = (NodeListener) weakReference.get();
                if (listener != null) {
                    listener.onProgressUpdate(new ProgressUpdate(ProgressPhase.Programming, 0.0F, null, 4));
                }
            }
        } else if (ordinal == 3) {
            sendNextChunk();
        } else if (ordinal == 4) {
            clearProgramState();
            Reference weakReference = this.listenerRef;
            if (weakReference != null) {
                NodeListener listener = (NodeListener) weakReference.get();
                if (listener != null) {
                    listener.onProgressUpdate(new ProgressUpdate(finished, 0.0F, null, 6));
                }
            }
        }
    }

    /**
     * A null model is passed on when device info is missing, so the answer then depends on whether
     * the allowed list contains null.
     */
    public final boolean isModelSupported() {
        Iterable allowed = (Iterable) AppConfig.allowedDevices;
        LogInfo info = this.deviceInfo;
        return ByteConverters.contains(allowed, info != null ? info.model : null);
    }

    /**
     * Same bit test as isUnlocked, but it also requires that device info has been read.
     */
    public final boolean isOperational() {
        if (this.deviceInfo == null) {
            return false;
        }
        return (this.deviceStatus.flags & 2) == 0;
    }

    /**
     * Plain string equality on the model read from device info; false when no info has been
     * received yet.
     */
    public final boolean isCinkModel() {
        LogInfo info = this.deviceInfo;
        return Checks.areEqual(info != null ? info.model : null, "CINK");
    }

    /** Status bit 1 clear: the node has no application (the node list reads APPLICATION MISSING); its configuration is not shown. */
    public final boolean isUnlocked() {
        return (this.deviceStatus.flags & 2) == 0;
    }

    public final boolean isBusy() {
        // Status bit 0 (value 1); command 7 handling passes this to the node listener.
        return (byte) (this.deviceStatus.flags & 1) != 0;
    }

    public final boolean isRemoteNode() {
        // Node numbers "0" and those starting with "1" (1, 10 to 19, 100 to 199) are never remote;
        // others are remote unless the address lies in the excluded block.
        String nodeText = nodeIdText();
        if (!nodeText.startsWith("1") && !nodeText.equals("0")) {
            // addresses 0xD600..0xD6FF are not remote nodes
            int unsignedAddress = this.sessionAddress & 0xffff ^ 0x80000000;
            // The sign-bit flip makes both comparisons unsigned, bounding the address to the block
            // from 0xD600 up to 0xD700.
            if (Integer.compare(unsignedAddress, -2147428864) < 0 || Integer.compare(unsignedAddress, -2147428608) >= 0) {
                return true;
            }
        }
        return false;
    }

    public final void sendFileRequest(String pathname, boolean staticMode) {
        ArrayList payload = new ArrayList<>();
        // Mode 3 is the normal open and mode 9 the static retry; pendingFile names the path cached
        // when the completion arrives.
        payload.addAll(AppUtils.shortToBytes(staticMode ? (short) 9 : (short) 3));
        payload.addAll(AppUtils.toFixedByteList(pathname.length(), pathname));
        this.pendingFile = pathname;
        short targetNode = this.sessionAddress;
        TagBit.logShort(targetNode);
        this.packetSender.send((byte) 14, payload, targetNode);
    }

    public final void sendNextChunk() {
        int totalBlockCount = this.dataBlocks.size();
        int offset = this.chunkOffset;
        int address = this.startIndex;
        short session = this.sessionAddress;
        DeviceGroup sender = this.packetSender;
        // When every block has been sent, command 13 is sent with the start index and the run
        // waits in WaitOk for the final reply.
        if (totalBlockCount <= offset) {
            sender.send((byte) 13, AppUtils.intToBytes(address), session);
            new Date().getTime();
            this.programState = ProgramState.WaitOk;
            return;
        }
        // Each chunk starts with its absolute address, startIndex plus chunkOffset, followed by up
        // to chunkSize items; the loop bound skips indexes past the end.
        ArrayList addressBytes = AppUtils.intToBytes(address + offset);
        ArrayList payload = new ArrayList<>(addressBytes);
        int startBlockIndex = this.chunkOffset;
        int chunkSize = this.chunkSize;
        int endBlockIndex = startBlockIndex + chunkSize;
        for (int i = startBlockIndex; i < endBlockIndex; ++i) {
            if (i < this.dataBlocks.size()) {
                payload.add(this.dataBlocks.get(i));
            }
        }
        sender.send((byte) 10, payload, session);
        // Progress is recorded before the offset advances, so it reflects the blocks sent before
        // this chunk: 0, 0.4096, 0.8192 for 10000 blocks.
        this.progressDone = this.chunkOffset;
        reportProgress();
        this.chunkOffset += chunkSize;
        ArrayList entryList = sender.entries;
        int count = entryList.size();
        DeviceSession matchingSession = null;
        // The group entry with this session's address, possibly this object itself, records this
        // session as owner of the transfer.
        for (int j = 0; j < count; ++j) {
            DeviceSession typedEntry = (DeviceSession) entryList.get(j);
            if (typedEntry.sessionAddress == session) {
                matchingSession = typedEntry;
                break;
            }
        }
        if (matchingSession != null) {
            matchingSession.owner = new WeakReference<>(this);
        }
    }

    public final void openFile(String path, boolean overwrite, boolean useCache, Function2 listener) {
        // Cache entries older than 30 seconds are purged first; a match must have the same address
        // and path, and static-mode entries count only when overwrite is true.
        if (useCache) {
            // drop cache entries older than 30 seconds, then look for a match
            long cutoff = new Date().getTime() - 30000L;
            ArrayList cached = FileCache.entries;
            ByteConverters.removeAll(cached, new AgeFilter(cutoff, 2));
            int size = cached.size();
            CacheEntry match = null;
            for (int i = 0; i < size; i++) {
                CacheEntry entry = (CacheEntry) cached.get(i);
                if (entry.address == this.sessionAddress && Checks.areEqual(entry.path, path) && (overwrite || !entry.staticMode)) {
                    match = entry;
                    break;
                }
            }
            List content = match != null ? match.data : null;
            if (content != null) {
                // Cached content is delivered on the main looper after 50 ms, so the listener
                // never runs before openFile returns.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedDispatch(17, listener, content), 50L);
                return;
            }
        }
        // Only one file read runs at a time; a second request gets DelayedCallback after 50 ms
        // instead of being queued.
        if (this.fileState != NodeStatus.Idle) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallback(18, listener), 50L);
            return;
        }
        this.pendingPath = path;
        this.fileListener = listener;
        this.overwriteFlag = overwrite;
        this.fileState = NodeStatus.Opening;
        sendFileRequest(path, false);
    }

    /**
     * Sends read step 12 with the read id, current offset and a fixed length of 501; any state
     * other than Reading sends nothing.
     */
    public final void sendEraseStep() {
        ReaderState state = this.eraseState;
        switch (state) {
            case Reading: {
                int curOffset = this.eraseOffset;
                short session = this.sessionId;
                ArrayList commandBytes = AppUtils.shortToBytes((short) 12);
                ArrayList payload = new ArrayList<>(commandBytes);
                payload.addAll(AppUtils.shortToBytes(session));
                payload.addAll(AppUtils.intToBytes(curOffset));
                payload.addAll(AppUtils.intToBytes(501));
                this.packetSender.send((byte) 14, payload, this.sessionAddress);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Command 58 with an index byte and the value's low byte only: 300 becomes 44.
     */
    public final void sendSetting(byte idx, int value) {
        ArrayList values = new ArrayList<>();
        values.add(new ByteValue(idx));
        values.add(new ByteValue((byte) value));
        SessionState.INSTANCE.sendPacket((byte) this.packetSender.id, (byte) 58, values, this.sessionAddress);
    }

    /**
     * Dropping the config block makes the next status report request it again after the reset
     * command.
     */
    public final void resetConfig() {
        this.configBlock = null;
        sendPacket((byte) 6, Arrays.asList(new ByteValue[]{new ByteValue((byte) 85), new ByteValue((byte) -86)}));
    }

    /**
     * Stores the values with the receive time, replacing any earlier status data.
     */
    public final void storeStatusData(List values) {
        StatusData statusData = new StatusData(values, new Date());
        this.dataByType.put(DataKind.StatusData, statusData);
    }

    /**
     * Callback codes for early exits: 1 nothing to change, 2 values already equal, 3 another
     * operation pending, 4 custom data not yet read; each is posted after 10 ms.
     */
    public final void updateCustomData(String name, String id, Function1 callback) {
        if (name == null && id == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(callback, 1), 10L);
            return;
        }
        SysInfo info = this.customData;
        if (info != null) {
            boolean nameChanged;
            if (name != null) {
                nameChanged = !Checks.areEqual(info.name, name);
            } else {
                nameChanged = false;
            }
            // With an id given, nothing changes only if it equals the stored id and the name is
            // unchanged; with no id, the name alone decides.
            boolean unchanged = id != null ? (Checks.areEqual(info.id, id) ? !nameChanged : false) : !nameChanged;
            if (unchanged) {
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(callback, 2), 10L);
                return;
            }
            if (this.operationState != OperationState.OperationIdle) {
                new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(callback, 3), 10L);
                return;
            }
            // The cached block is changed before the device confirms, so a failed reply leaves the
            // new values in customData.
            if (name != null) {
                info.name = name;
            }
            if (id != null) {
                info.id = id;
            }
            this.operationCallback = callback;
            this.operationState = OperationState.OperationCustData;
            ArrayList payload = new ArrayList<>();
            // Rebuilds the 164-byte block in the same layout that command 3 replies are parsed
            // from, so unchanged fields are written back as read.
            payload.addAll(AppUtils.toFixedByteList(40, info.product));
            payload.addAll(AppUtils.toFixedByteList(40, info.firmware));
            payload.addAll(AppUtils.toFixedByteList(40, info.id));
            payload.addAll(AppUtils.toFixedByteList(40, info.name));
            payload.addAll(AppUtils.intToBytes(info.revision));
            sendPacket((byte) 3, payload);
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(callback, 4), 10L);
    }

    public final void writeFile(String path, List data, Function1 callback) {
        data.toString();
        // A write already in progress causes the callback to be posted after 50 ms with code 0,
        // and no packet is sent.
        if (this.transferState != NodeStatus.Idle) {
            new Handler(Looper.getMainLooper()).postDelayed(new CallbackTask(callback, 0), 50L);
            return;
        }
        this.writeRequest = new Pair2(path, data);
        this.writeCallback = callback;
        this.transferState = NodeStatus.Opening;
        int size = data.size();
        ArrayList payload = new ArrayList<>();
        // Open-for-write request: command 5, the content size as an int, then the path; the ack
        // reply carries the handle used for the data.
        payload.addAll(AppUtils.shortToBytes((short) 5));
        payload.addAll(AppUtils.intToBytes(size));
        payload.addAll(AppUtils.toFixedByteList(path.length(), path));
        this.packetSender.send((byte) 14, payload, this.sessionAddress);
    }
}

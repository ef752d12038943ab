/*
 * Runs a diagnostic read from the connected nodes and builds a LogResult report from it. Steps are
 * queued in commandQueue and run one at a time by processNext: a system-info task across main,
 * CINK and CIIO nodes, the primary node's settings files, then the power and main event logs. Each
 * log is opened by startRead(ReadRequest) and continued chunk by chunk through handleRead, which
 * stops at the oldest record or at the request's total. After the power log, handleRead moves on
 * to the next step. readLabel finds a chunk's oldest time stamp, corrected across clock changes.
 * Progress and errors reach the view only through the weak viewRef; reset detaches every node
 * callback, and buildReport combines both logs with session rows and SessionState status sections.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import kotlinx.coroutines.CoroutineScope;

import se.dorrizo.LogfileReadView;

/*
 * The live event log read (a stand-in controller must serve the same). Command 0x0E (file system)
 * to the node named by ReadRequest.name ("CINK" or the main controller's model); all numbers
 * little-endian; sent and taken apart by DeviceSession (sendFileRequest, sendEraseStep,
 * handlePacket); records are counted by their running number since the log was created.
 *   app -> [u16 3][path "/sys/log" as bytes]                  open the log
 *   dev -> [u16 0x0B][u16 id][u32 first][u32 end]             first: number of the oldest record the
 *          node still holds; end: number of the next record to be written (newest = end - 1)
 *   app -> [u16 12][u16 id][u32 from][u32 501]                up to 501 records from record `from`;
 *          the first request asks from end - end % 501 (the newest records), each next one from
 *          the previous chunk's start - 501, so the log is read from its newest records back
 *   dev -> [u16 0x8C][u16 id][u32 start][u32 count][count records]   start: number of the first
 *          record sent, never below first (a request from below first is answered from first);
 *          the read ends with the chunk whose start == first (an empty log: first = end = 0)
 * Record (8 bytes): [u32 code][u32 value]. code & 3 == 0: an operation (system) record, value =
 * controller time in seconds since 2001-01-01 (CellSource); else an event (EventRecord unpacks
 * code and value). An operation record with code bits 2..4 set is a time marker; top byte
 * (code >>> 24) 175 or 182: a clock set is logged as a marker holding the time before it, followed
 * by a 175 marker holding the time after it; readLabel moves the older records by the difference.
 * Chunks go into ReadRequest.data (LogFile: firstRecord = oldest record read, lastRecord = newest,
 * data = the records' bytes, oldest first) through LogChunkCallback; buildReport turns them into
 * the report's LogDataDto (records as hex).
 */

public final class SysInfoLogReader implements LogReadListener {
    /**
     * Scope handed to SessionState.readFiles in the settings-file step; no other code in this
     * class uses it.
     */
    public final CoroutineScope listener;
    /**
     * Request for the main log, read by the phase with ordinal 3 and the source of the report's
     * first LogDataDto; buildReport returns null while it is null.
     */
    public ReadRequest pendingMainRead;
    /**
     * Request for the power log, read by phase 2; when it is null the report has no second
     * section. A queued phase 2 needs it set, because startRead reads its fields at once.
     */
    public ReadRequest pendingPowerRead;
    /**
     * Held weakly so the reader does not keep the view alive; every post checks for a cleared or
     * unset reference and then posts nothing.
     */
    public WeakReference viewRef;
    /**
     * Extra config items appended after the built status sections in buildReport.
     */
    public List extraItems;
    /**
     * Set by handleRead once the records read reach the request's total; startRead(ReadRequest)
     * clears it for each new log, and reset leaves it unchanged.
     */
    public boolean overflowed;
    /**
     * Passed unchanged into the report as its entries.
     */
    public ArrayList entries;
    /**
     * Phase-0 system-info task; reset cancels its timer and detaches its callback.
     */
    public ReadTask readTask;
    /**
     * Queue of ReadPhase values; processNext removes the head, whose ordinal picks the step: 0
     * system info, 1 settings files, 2 power log, 3 main log.
     */
    public ArrayList commandQueue;

    /**
     * The queue starts empty, so callers must add ReadPhase values before startRead, or
     * processNext does nothing.
     */
    public SysInfoLogReader(CoroutineScope listener) {
        this.listener = listener;
        this.commandQueue = new ArrayList();
    }

    // Разбирает 8-байтовые записи журнала с конца, поправляет смещение времени
    // и возвращает дату последней найденной метки времени
    public static Date readLabel(ReadRequest bg, List list) {
        int size = list.size();
        // Offset of the newest record. With fewer than 8 bytes it is negative, both steps below
        // are skipped, and null is returned.
        int i = size - 8;
        if (i >= 0) {
            EventFormatter prev = bg.prev;
            // prev is set only when the chunk handled before this one (a newer one, since the log
            // is read backward) began with a 175 marker. That marker's partner is then this
            // chunk's newest record, read here at i.
            if (prev != null) {
                int i2 = prev.value;
                int header = AppUtils.readIntLE(i, list);
                if ((header & 3) == 0 && (header & 0x1c) == 28) {
                    if (((int) ((((long) header) & 4294967295L) / 16777216)) == 175 || ((int) ((((long) header) & 4294967295L) / 16777216)) == 182) {
                        // The same clock-change correction as in the loop, applied across the
                        // chunk boundary: prev holds the time after the change, this record the
                        // time before.
                        bg.offset -= (((long) i2) & 4294967295L) - (((long) AppUtils.readIntLE(size - 4, list)) & 4294967295L);
                    }
                }
            }
        }
        // Cleared so that a marker kept from an earlier chunk is never applied twice.
        bg.prev = null;
        EventFormatter lastStamp = null;
        // Walks from the newest record to the oldest, so lastStamp ends as the oldest stamp in the
        // chunk that fits after correction.
        for (int i3 = i; i3 >= 0; i3 -= 8) {
            int record = AppUtils.readIntLE(i3, list);
            if ((record & 3) == 0) {
                int value = AppUtils.readIntLE(i3 + 4, list);
                long stamp = ((long) value) & 4294967295L;
                // The running offset corrects the stamp. Results outside 0..4294967295 do not fit
                // an unsigned 32-bit time and are not taken as lastStamp.
                long delta = stamp - bg.offset;
                if (0 <= delta && delta <= 4294967295L) {
                    lastStamp = new EventFormatter((int) delta);
                }
                // A 175 marker holds the time after a clock set; the record just older than it is
                // checked for the marker holding the time before.
                if ((record & 0x1c) == 28 && ((int) ((((long) record) & 4294967295L) / 16777216)) == 175) {
                    int i4 = i3 - 8;
                    if (i4 >= 0) {
                        int prevRecord = AppUtils.readIntLE(i4, list);
                        if ((prevRecord & 3) == 0 && (prevRecord & 0x1c) == 28 && (((int) ((((long) prevRecord) & 4294967295L) / 16777216)) == 175 || ((int) ((((long) prevRecord) & 4294967295L) / 16777216)) == 182)) {
                            // The offset drops by the size of the jump, so older stamps move onto
                            // the new clock. Example: before 1000, after 1600 and offset 0 give
                            // offset -600, so an older record stamped 900 then reads 1500.
                            bg.offset -= stamp - (((long) AppUtils.readIntLE(i3 - 4, list)) & 4294967295L);
                        }
                    } else {
                        // The marker is this chunk's oldest record, so its partner is in the next
                        // chunk read; its value waits in prev for the check at the top of the next
                        // call.
                        bg.prev = new EventFormatter(value);
                    }
                }
            }
        }
        if (lastStamp != null) {
            return AppUtils2.appleEpochToDate(lastStamp.value);
        }
        return null;
    }

    /**
     * Passes the two counts to the view as ReadingSettingsFiles progress. Phase 1 posts the same
     * phase with 0 and the job count when it starts.
     */
    @Override
    public final void onProgress(int i, int i2) {
        LogfileReadView logfileReadView;
        WeakReference weakReference = this.viewRef;
        if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingSettingsFiles, null, i, i2, null, null, 50), logfileReadView));
        }
    }

    /**
     * Stops every step in flight and sets the nodes idle: the system-info task, the primary node's
     * file read, and any log read that has reached a node.
     */
    public final void reset() {
        if (this.readTask != null) {
            ReadTask readTask = this.readTask;
            // Detaching the callback and cancelling the timer stop the task; items and index go
            // back to their initial empty state.
            readTask.callback = null;
            Timer timer = (Timer) readTask.timer;
            if (timer != null) {
                timer.cancel();
            }
            readTask.timer = null;
            readTask.items = kotlin.collections.CollectionsKt.emptyList();
            readTask.index = -1;
        }
        DeviceSession primary = SessionState.instance.findPrimaryEntry();
        if (primary != null) {
            // Releases the primary node's settings-file read.
            primary.fileListener = null;
            primary.fileState = NodeStatus.Idle;
        }
        // Only a request that reached a node (started) has a callback there to remove; the node is
        // looked up by the request's name.
        if (this.pendingMainRead != null && this.pendingMainRead.started) {
            ReadRequest bg = this.pendingMainRead;
            DeviceSession findEntryByName = SessionState.instance.findEntryByName(bg.name);
            if (findEntryByName != null) {
                findEntryByName.pendingCallback = null;
                findEntryByName.eraseState = ReaderState.Idle;
            }
        }
        // The request is dropped even if it never started.
        this.pendingMainRead = null;
        if (this.pendingPowerRead != null && this.pendingPowerRead.started) {
            ReadRequest bg2 = this.pendingPowerRead;
            DeviceSession findEntryByName2 = SessionState.instance.findEntryByName(bg2.name);
            if (findEntryByName2 != null) {
                findEntryByName2.pendingCallback = null;
                findEntryByName2.eraseState = ReaderState.Idle;
            }
        }
        this.pendingPowerRead = null;
        this.commandQueue = new ArrayList();
    }

    /**
     * Runs only the head phase. The next phase starts when processNext is called again, for
     * example by handleRead after the power log. An empty queue does nothing.
     */
    public final void processNext() {
        if (!this.commandQueue.isEmpty()) {
            int ordinal = ((ReadPhase) this.commandQueue.remove(0)).ordinal();
            if (ordinal == 0) {
                LogfileReadView logfileReadView;
                WeakReference weakReference = this.viewRef;
                if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
                    logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.CollectingStatus, null, 0, 0, null, null, 62), logfileReadView));
                }
                // The task begins with an empty item list and index -1 so that it is valid before
                // the real list replaces it.
                ReadTask readTask = new ReadTask();
                readTask.items = kotlin.collections.CollectionsKt.emptyList();
                readTask.index = -1;
                this.readTask = readTask;
                readTask.callback = new SysInfoCallback(this, 1);
                ArrayList arrayList = new ArrayList();
                Iterable<DeviceSession> sessions = SessionState.instance.collectEntries();
                // i2 numbers only the CIIO nodes: the first found gets 0, the second 1, while
                // every main and CINK entry gets 0.
                int i2 = 0;
                for (DeviceSession next : sessions) {
                    LogInfo info = next.deviceInfo;
                    short s = next.sessionAddress;
                    if (info != null) {
                        String str = info.model;
                        if (str != null) {
                            // A session without info or model, or with a model matching none of
                            // the three, gets no entry.
                            if (str.equals(ByteConverters.parseByteOrThrow(AppConfig.value))) {
                                arrayList.add(new SysInfoEntry(str, s, DeviceCodes.main, 0));
                            } else if (str.equals("CINK")) {
                                arrayList.add(new SysInfoEntry(str, s, DeviceCodes.cink, 0));
                            } else if (str.equals("CIIO")) {
                                arrayList.add(new SysInfoEntry(str, s, IoDeviceCodes.ciio, i2));
                                i2++;
                            }
                        }
                    }
                }
                readTask.items = arrayList;
                readTask.index = -1;
                readTask.start();
            } else if (ordinal == 1) {
                DeviceSession primary = SessionState.instance.findPrimaryEntry();
                LogReadPhase donePhase = LogReadPhase.ReadDone;
                if (primary != null) {
                    LogInfo info = primary.deviceInfo;
                    // handled stays non-null on each path that finished its work, so the method
                    // returns. It becomes null only when info is missing and no view was there for
                    // the error; the post below then also finds no view.
                    Object handled = kotlin.Unit.INSTANCE;
                    if (info != null) {
                        ArrayList jobs = new ArrayList();
                        // One request per menu path in the primary node's configuration block,
                        // each built with the value 14.
                        for (NodeInfo file : (List<NodeInfo>) ElevatorConfigKt.getMenuPaths(primary.configBlock)) {
                            jobs.add(new NodeRequest(file, 14));
                        }
                        LogfileReadView logfileReadView;
                        WeakReference weakReference = this.viewRef;
                        if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
                            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingSettingsFiles, null, 0, jobs.size(), null, null, 54), logfileReadView));
                        }
                        // SysInfoCallback with 0 receives the result, and this object is passed as
                        // the LogReadListener.
                        SessionState.instance.readFiles(jobs, this.listener, new SysInfoCallback(this, 0), this);
                    } else {
                        LogfileReadView logfileReadView = null;
                        WeakReference weakReference = this.viewRef;
                        if (weakReference != null) {
                            logfileReadView = (LogfileReadView) weakReference.get();
                        }
                        if (logfileReadView != null) {
                            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(donePhase, null, 0, 0, null, new ErrorInfo("Master sys-info not available", 1), 30), logfileReadView));
                        } else {
                            handled = null;
                        }
                    }
                    if (handled != null) {
                        return;
                    }
                }
                LogfileReadView logfileReadView;
                WeakReference weakReference = this.viewRef;
                if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
                    logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(donePhase, null, 0, 0, null, new ErrorInfo("Master sys-info not available", 1), 30), logfileReadView));
                }
            } else if (ordinal == 2) {
                ReadRequest bg = this.pendingPowerRead;
                // Phase 2 reads the power log. When that log ends, handleRead calls processNext,
                // so a queued phase 3 follows with no further call.
                startRead(bg);
            } else if (ordinal == 3) {
                ReadRequest bg2 = this.pendingMainRead;
                // The end of the main log posts ReadDone rather than advancing the queue, so it
                // finishes the run.
                startRead(bg2);
            } else {
                Checks.fail();
            }
        }
    }

    /**
     * Returns null until pendingMainRead exists; otherwise it builds the report from the read
     * logs, the current sessions and SessionState status.
     */
    public final LogResult buildReport() {
        ReadRequest mainRead = this.pendingMainRead;
        if (mainRead != null) {
            LogFile mainData = mainRead.data;
            ReadRequest powerRead = this.pendingPowerRead;
            LogFile powerData;
            if (powerRead != null) {
                powerData = powerRead.data;
            } else {
                powerData = null;
            }
            ArrayList arrayList = this.entries;
            List list2 = this.extraItems;
            EventFormatter baseTime = ExportSupport.formatter;
            // The report timestamp is the time of the call, formatted in UTC with a literal Z
            // suffix.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = dateFormat.format(new Date());
            NavigationTarget context = ExportGlobals.context;
            // The starting export id. Each supported session below replaces it with its SysInfo
            // id, even when that id is null.
            String exportId = context != null ? context.id : null;
            ArrayList arrayList3 = new ArrayList();
            LogResult item = new LogResult();
            item.timestamp = format;
            item.entries = arrayList;
            // arrayList3 is filled only after the loop; the report holds this same list, so those
            // later additions appear in it.
            item.sessions = arrayList3;
            item.text = null;
            item.model = null;
            item.exportId = exportId;
            item.rows = null;
            item.sections = null;
            LogDataDto mainSection = new LogDataDto(mainData);
            LogDataDto powerSection;
            if (powerData != null) {
                powerSection = new LogDataDto(powerData);
            } else {
                powerSection = null;
            }
            item.rows = new ArrayList();
            Iterable<DeviceSession> sessions = SessionState.instance.collectEntries();
            // Every session adds one row. Supported sessions also set model, text, export id and
            // the main serial. With several of them, the last one wins for model and export id,
            // text changes only when non-null, and the serial comes from the first one that has
            // one.
            for (DeviceSession session : sessions) {
                Long blobLen;
                if (session.isModelSupported()) {
                    // The formatter value is read as unsigned, so an int -1 becomes 4294967295.
                    blobLen = baseTime != null ? Long.valueOf(((long) baseTime.value) & 4294967295L) : null;
                    LogInfo info = session.deviceInfo;
                    item.model = info != null ? info.model : null;
                    SysInfo sysInfo = session.customData;
                    String text = sysInfo != null ? sysInfo.getText() : null;
                    if (text != null) {
                        StringBuilder sb = new StringBuilder();
                        int length = text.length();
                        for (int i1 = 0; i1 < length; i1++) {
                            char charAt = text.charAt(i1);
                            // Keeps only characters in this set, dropping control characters and
                            // anything outside ASCII.
                            if ((" !\"#$%&'()*+,-.0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~".indexOf(charAt) >= 0)) {
                                sb.append(charAt);
                            }
                        }
                        item.text = sb.toString();
                    }
                    SysInfo sysInfo2 = session.customData;
                    item.exportId = sysInfo2 != null ? sysInfo2.id : null;
                    if (mainSection.serial == null) {
                        LogInfo info2 = session.deviceInfo;
                        mainSection.serial = info2 != null ? info2.getSerialText() : null;
                    }
                } else {
                    blobLen = null;
                }
                List rows = item.rows;
                rows.add(new Session2(session, blobLen));
                // The power serial comes from the first CINK session that has one.
                if (powerSection != null && session.isCinkModel() && powerSection.serial == null) {
                    LogInfo info3 = session.deviceInfo;
                    powerSection.serial = info3 != null ? info3.getSerialText() : null;
                }
            }
            ArrayList dataSecs = new ArrayList();
            Boolean ready = SessionState.adFactor;
            // The Misc byte is 0 when adFactor is unknown, 1 when true and 2 when false.
            int readyValue = ready != null ? ready.booleanValue() ? 1 : 2 : 0;
            dataSecs.add(new ConfigData("Misc", java.util.Collections.singletonList(new ByteValue((byte) readyValue)), null));
            StatusTable table = SessionState.packetTable;
            ArrayList arrayList4 = new ArrayList();
            int size = table.messages.size();
            for (int i = 0; i < size; i++) {
                // Each message gives a 1/0 flag byte followed by its second element.
                BuilderUtil.addByte(((Boolean) ((Pair2) table.messages.get(i)).first).booleanValue() ? (byte) 1 : (byte) 0, arrayList4);
                arrayList4.add(((Pair2) table.messages.get(i)).second);
            }
            dataSecs.add(new ConfigData("BoolMessages", arrayList4, null));
            SystemOutStatus liftStatus = SessionState.connectionStatus;
            // SystemOut, and the CiLowInfo and StatsInfo sections nested below it, are added only
            // when connectionStatus is set.
            if (liftStatus != null) {
                ArrayList arrayList5 = new ArrayList();
                arrayList5.addAll(AppUtils.shortToBytes(liftStatus.floorDiff));
                arrayList5.addAll(AppUtils.shortToBytes(liftStatus.speed));
                arrayList5.addAll(AppUtils.shortToBytes(liftStatus.ticker));
                SystemBitsState bits = liftStatus.out;
                ArrayList arrayList6 = new ArrayList();
                // Thirty-two flags are packed into four bytes, eight per packBits call, in the
                // order listed.
                BuilderUtil.addByte(AppUtils2.packBits(bits.lockMagnet, bits.cabinLigth, bits.io_relay, bits.manualDrive, bits.resetFromDisplay, bits.safetyOverCurrent, bits.emergencyLowering, bits.installation), arrayList6);
                BuilderUtil.addByte(AppUtils2.packBits(bits.noMeasure, bits.batteryMode, bits.cabinBlock, bits.overload, bits.alarmButt, bits.waitActivity, bits.busyForCalls, bits.breakIn), arrayList6);
                BuilderUtil.addByte(AppUtils2.packBits(bits.pitMode, bits.topMode, bits.relay1, bits.relay2, bits.shutDown, bits.shaftNumErr, bits.shaftLostCom, bits.onFloorErr), arrayList6);
                byte lastBits = AppUtils2.packBits(bits.liftSleep, bits.frekvErr, bits.frekvMissing, bits.blockingRemove, bits.topRevision, bits.onFloorMissing, bits.cabinLift, bits.unused7);
                arrayList6.add(new ByteValue(lastBits));
                arrayList5.addAll(arrayList6);
                BuilderUtil.addByte(liftStatus.safetyNo, arrayList5);
                // младший полубайт и старший полубайт упаковываются в один байт
                BuilderUtil.addByte((byte) ((byte) ((liftStatus.alarmVariableActive ? 8 : 0) | liftStatus.alarmOnNodeAndBelowNode) | (byte) ((liftStatus.alarmAboveFromNode & 0xff) * 16)), arrayList5);
                // Same packing with lockOpenAtFloor low and doorOpenAtFloor high. Only the high
                // value's low 4 bits survive: 17 gives 0x10.
                BuilderUtil.addByte((byte) (liftStatus.lockOpenAtFloor | (byte) ((liftStatus.doorOpenAtFloor & 0xff) * 16)), arrayList5);
                BuilderUtil.addByte((byte) (liftStatus.shaftUnits | (byte) ((liftStatus.xxLockErrorAtFloor & 0xff) * 16)), arrayList5);
                // floor goes in the high nibble: floor 5 with resetErrorAtFloor 1 gives 0x51.
                BuilderUtil.addByte((byte) (liftStatus.resetErrorAtFloor | (byte) ((liftStatus.floor & 0xff) * 16)), arrayList5);
                BuilderUtil.addByte(liftStatus.conSafeError.value, arrayList5);
                dataSecs.add(new ConfigData("SystemOut", arrayList5, null));
                StatusReport report = SessionState.statusReport;
                if (report != null) {
                    ArrayList arrayList7 = new ArrayList();
                    // CiLowInfo layout in write order: five shorts, four bytes, four shorts, two
                    // bytes, one short.
                    arrayList7.addAll(AppUtils.shortToBytes(report.rawValue));
                    arrayList7.addAll(AppUtils.shortToBytes(report.adBatt));
                    arrayList7.addAll(AppUtils.shortToBytes(report.currMotor));
                    arrayList7.addAll(AppUtils.shortToBytes(report.currCabin));
                    arrayList7.addAll(AppUtils.shortToBytes(report.currShaft));
                    BuilderUtil.addByte(report.safe, arrayList7);
                    BuilderUtil.addByte(report.emergErr, arrayList7);
                    BuilderUtil.addByte(report.dummy, arrayList7);
                    BuilderUtil.addByte(report.battStatus, arrayList7);
                    arrayList7.addAll(AppUtils.shortToBytes(report.battCapacity));
                    arrayList7.addAll(AppUtils.shortToBytes(report.battTime));
                    arrayList7.addAll(AppUtils.shortToBytes(report.temp));
                    arrayList7.addAll(AppUtils.shortToBytes(report.minPowerIn));
                    BuilderUtil.addByte(report.battChargeProgress, arrayList7);
                    arrayList7.add(new ByteValue(report.chargeLoad));
                    arrayList7.addAll(AppUtils.shortToBytes(report.resistance));
                    dataSecs.add(new ConfigData("CiLowInfo", arrayList7, null));
                }
                RunStats stats = SessionState.runStats;
                if (stats != null) {
                    ArrayList arrayList8 = new ArrayList();
                    // StatsInfo layout: one short, then four ints.
                    arrayList8.addAll(AppUtils.shortToBytes(stats.dummy));
                    arrayList8.addAll(AppUtils.intToBytes(stats.startTotal));
                    arrayList8.addAll(AppUtils.intToBytes(stats.startReset));
                    arrayList8.addAll(AppUtils.intToBytes(stats.runTimeTotal));
                    arrayList8.addAll(AppUtils.intToBytes(stats.runTimeReset));
                    dataSecs.add(new ConfigData("StatsInfo", arrayList8, null));
                }
            }
            List<ConfigData> arrayList9 = new ArrayList<>(dataSecs);
            if (list2 != null) {
                // extraItems follow the built sections.
                ByteConverters.addAllTo((Iterable) list2, arrayList9);
            }
            if (!arrayList9.isEmpty()) {
                Status sections = new Status();
                sections.configs = arrayList9;
                item.sections = sections;
            }
            // The main section is always first, followed by the power section when one was read.
            arrayList3.add(mainSection);
            if (powerSection != null) {
                arrayList3.add(powerSection);
            }
            return item;
        }
        return null;
    }

    /**
     * Handles a finished chunk. i4 counts records from i3 to i2 inclusive, and i5 from i to i2, so
     * there is more to read exactly when i3 differs from i. Example: i 100, i2 1099 and i3 600
     * give 500 and 1000, so more remains; at i3 100 both are 1000 and the log is done.
     */
    public final void handleRead(ReadRequest bg, int i, int i2, int i3, Date date) {
        boolean hasMore;
        int i4 = (i2 - i3) + 1;
        int i5 = (i2 - i) + 1;
        if (i4 != i5) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        String str = bg.name;
        boolean isMain = bg.isMain;
        int total = bg.total;
        // беззнаковое сравнение
        if (Integer.compare(i4 ^ Integer.MIN_VALUE, total ^ Integer.MIN_VALUE) >= 0) {
            this.overflowed = true;
        }
        if (!hasMore || this.overflowed) {
            // The read stopped before the oldest record, so the node is still mid-read and its
            // callback and state are cleared here; a read that reached the oldest record leaves
            // the node untouched.
            if (hasMore) {
                DeviceSession findEntryByName = SessionState.instance.findEntryByName(str);
                if (findEntryByName != null) {
                    findEntryByName.pendingCallback = null;
                    findEntryByName.eraseState = ReaderState.Idle;
                }
            }
            // After the power log the queue goes on; the main log ends the whole run with ReadDone
            // and the count read.
            if (!isMain) {
                processNext();
                return;
            }
            LogfileReadView logfileReadView;
            WeakReference weakReference = this.viewRef;
            if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
                logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadDone, null, i4, 0, null, null, 58), logfileReadView));
            }
            return;
        }
        // The total shown is capped at the request's total: with total 5000 and 8000 records in
        // the log, progress shows 5000.
        if (Integer.compare(i5 ^ Integer.MIN_VALUE, total ^ Integer.MIN_VALUE) > 0) {
            i5 = total;
        }
        if (isMain) {
            LogfileReadView logfileReadView;
            WeakReference weakReference2 = this.viewRef;
            if (weakReference2 != null && (logfileReadView = (LogfileReadView) weakReference2.get()) != null) {
                logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingMainLog, bg.name, i4, i5, date, null, 32), logfileReadView));
            }
        } else {
            LogfileReadView logfileReadView;
            WeakReference weakReference3 = this.viewRef;
            if (weakReference3 != null && (logfileReadView = (LogfileReadView) weakReference3.get()) != null) {
                logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingPowerLog, null, i4, i5, date, null, 34), logfileReadView));
            }
        }
        DeviceSession findEntryByName2 = SessionState.instance.findEntryByName(str);
        if (findEntryByName2 != null) {
            // Marked started so that reset will detach this node's callback.
            bg.started = true;
            ChunkCallback callback = new LogChunkCallback(bg, this, 1);
            // A new chunk request is sent only while Reading. Any other state fails at once with
            // "Incorrect state" so that two steps never overlap on the node.
            switch (findEntryByName2.eraseState) {
                // The callback is attached before the next chunk request is sent.
                case Reading:
                    findEntryByName2.pendingCallback = callback;
                    findEntryByName2.sendEraseStep();
                    return;
                default:
                    callback.complete(new EventFormatter(0), new EventFormatter(0), new EventFormatter(0), null, new ErrorInfo("Incorrect state", 1));
                    return;
            }
        }
        // No session has the request's name, so the run ends with an error.
        LogfileReadView logfileReadView;
        WeakReference weakReference4 = this.viewRef;
        if (weakReference4 != null && (logfileReadView = (LogfileReadView) weakReference4.get()) != null) {
            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadDone, null, 0, 0, null, new ErrorInfo("Master node not available", 1), 30), logfileReadView));
        }
    }

    /** Starts the queued steps (commandQueue), one after the other. */
    public final void startRead() {
        // Only the head phase runs now; later phases start from processNext calls made when a step
        // ends, as handleRead does after the power log.
        processNext();
    }

    /** Ends the read with the error of a chunk (shown by the view; the log is not built). */
    public final void readFailed(ErrorInfo error) {
        LogfileReadView logfileReadView;
        WeakReference weakReference = this.viewRef;
        if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
            // Posts ReadDone with the error; no queued phase runs after it.
            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadDone, null, 0, 0, null, error, 30), logfileReadView));
        }
    }

    /**
     * Opens one log. Progress starts at 0 of total, then the node is asked to open /sys/log unless
     * a file transfer keeps it busy.
     */
    public final void startRead(ReadRequest bg) {
        String str = bg.name;
        // Cleared for each log so that an overflow of the power log does not end the main log at
        // once.
        this.overflowed = false;
        DeviceSession findEntryByName = SessionState.instance.findEntryByName(str);
        if (findEntryByName != null) {
            bg.started = true;
            if (bg.isMain) {
                LogfileReadView logfileReadView;
                WeakReference weakReference = this.viewRef;
                if (weakReference != null && (logfileReadView = (LogfileReadView) weakReference.get()) != null) {
                    logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingMainLog, bg.name, 0, bg.total, null, null, 52), logfileReadView));
                }
            } else {
                LogfileReadView logfileReadView;
                WeakReference weakReference2 = this.viewRef;
                if (weakReference2 != null && (logfileReadView = (LogfileReadView) weakReference2.get()) != null) {
                    logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadingPowerLog, null, 0, bg.total, null, null, 54), logfileReadView));
                }
            }
            ChunkCallback callback = new LogChunkCallback(bg, this, 0);
            if (findEntryByName.fileState != NodeStatus.Idle) {
                // узел занят — повторить попытку позже
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2App(20, callback), 50L);
                return;
            }
            // The callback and the Opening state are set before the request goes out, so they are
            // in place when the reply is handled.
            findEntryByName.pendingCallback = callback;
            findEntryByName.eraseState = ReaderState.Opening;
            findEntryByName.sendFileRequest("/sys/log", false);
            return;
        }
        LogfileReadView logfileReadView;
        WeakReference weakReference3 = this.viewRef;
        if (weakReference3 != null && (logfileReadView = (LogfileReadView) weakReference3.get()) != null) {
            // No session has this name, so the run ends here.
            logfileReadView.post(new ActionRunnableApp(14, new LogfileReadProgress(LogReadPhase.ReadDone, null, 0, 0, null, new ErrorInfo("Node not available", 1), 30), logfileReadView));
        }
    }
}

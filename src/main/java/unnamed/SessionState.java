/*
 * Single shared BLE session state that turns incoming callbacks into static snapshots (connection
 * status, run stats, status report, message table). Each callback then forwards to the
 * EventListener held by callbackRef, when that reference still yields one. Device groups are found
 * by case-insensitive name ("cabin", "main", "roof", "shaft"), and their entries serve as packet
 * lists. canSend tears all of this down: it cancels the timers, releases the markers and clears
 * the groups, caches and statics.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.jvm.functions.Function1;

public final class SessionState extends BleSession implements ElevatorSource {

  /**
   * Null means the calibration file has not been checked; onResponse sets it and canSend resets it
   * to null.
   */
  public static Boolean adFactor;

  /**
   * Latest mode passed to onConnected; cleared by canSend.
   */
  public static SystemOutStatus connectionStatus;

  /**
   * Built from type -123 data of at least 18 elements; cleared by canSend.
   */
  public static RunStats runStats;

  public static StatusReport statusReport;

  /**
   * At most one pending timer is kept; each status report cancels and replaces it.
   */
  public static Timer listenerTimer;

  public static final SessionState INSTANCE;

  /** The same object as INSTANCE, under the names other code uses. */
  public static final SessionState instance;

  public static final SessionState current;

  /**
   * One table shared by all callers; it is initialised here and again in canSend, and
   * onPacketUpdate overwrites its entries.
   */
  public static final StatusTable packetTable;

  /**
   * Collects the entries of the first group named "cabin" and then of the first group named
   * "main", in that order; a missing group or a null entry list adds nothing.
   */
  public static ArrayList getCabinAndMainPackets() {
    ArrayList packets = new ArrayList<>();
    for (String groupName : (List<String>) java.util.Arrays.asList(new String[]{"cabin", "main"})) {
      BleSession session = INSTANCE;
      List nodes = session.nodes;
      Iterator nodeIt = nodes.iterator();
      int nodeIdx = 0;
      while (true) {
        if (!nodeIt.hasNext()) {
          // -1 marks that no group name matched.
          nodeIdx = -1;
          break;
        }

        DeviceGroup group = (DeviceGroup) nodeIt.next();
        String name = group.name.toLowerCase(Locale.ROOT);
        if (name.equals(groupName)) {
          break;
        }

        nodeIdx++;
      }

      Integer index;
      if (nodeIdx == -1) {
        index = null;
      } else {
        index = nodeIdx;
      }

      if (index != null) {
        ArrayList entries = session.entriesFor(index.intValue());
        if (entries != null) {
          packets.addAll(entries);
        }
      }
    }

    return packets;
  }

  /**
   * Because the old timer is cancelled first, TimerAction(2) runs 2000 ms after the most recent
   * report, provided no newer report arrives.
   */
  @Override
  public final void onStatusReport(StatusReport listener) {
    statusReport = listener;
    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener eventListener = (EventListener) cb.get();
      if (eventListener != null) {
        eventListener.onStatusReport(listener);
      }
    }

    Timer oldTimer = listenerTimer;
    if (oldTimer != null) {
      oldTimer.cancel();
    }

    Timer newTimer = new Timer();
    listenerTimer = newTimer;
    newTimer.schedule(new TimerAction(2), 2000L);
  }

  /**
   * Each recognised type with a valid length is stored on one DeviceSession, and every packet is
   * forwarded to the listener whether stored or not.
   */
  @Override
  public final void onDataReceived(byte type, List data) {
    if (type == (byte) -123 && data.size() >= 18) {
      runStats = new RunStats(data);
    }

    if (type == (byte) -124
        && (data.size() == 20 || data.size() == 26)) {
      // Targets the entry named by the first of AppConfig.names; Kotlin's first throws if that
      // list is empty.
      DeviceSession entry = this.findEntryByName(
          (String) kotlin.collections.CollectionsKt.first((List) AppConfig.names));
      if (entry != null) {
        entry.storeStatusData(data);
      }
    }

    if (type == (byte) -125 && data.size() >= 22) {
      DeviceSession entry = this.findEntryByName("CINK");
      if (entry != null) {
        entry.storeStatusData(data);
      }
    }

    if (type == (byte) -126 && data.size() == 17) {
      // Byte 1 is read unsigned (0..255) as a position in the sorted shaft list; getOrNull gives
      // null when it is out of range.
      DeviceSession shaftEntry = (DeviceSession) kotlin.collections.CollectionsKt.getOrNull(
          this.getShaftPackets(), ((ByteValue) data.get(1)).value & 255);
      if (shaftEntry != null) {
        shaftEntry.storeStatusData(data);
      }
    }

    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener eventListener = (EventListener) cb.get();
      if (eventListener != null) {
        eventListener.onDataReceived(type, data);
      }
    }
  }

  @Override
  public final void onConnected(SystemOutStatus mode) {
    // The phase is set before the listener is notified, so the listener sees the connected phase.
    this.phase = 4;
    connectionStatus = mode;
    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener eventListener = (EventListener) cb.get();
      if (eventListener != null) {
        eventListener.onConnected(mode);
      }
    }
  }

  // Resets the session and reports whether any marker was released.
  @Override
  public final boolean canSend() {
    adFactor = null;

    ExportGlobals.progress = null;
    ExportGlobals.timer = null;
    ExportGlobals.running = false;
    ExportGlobals.finished = false;
    ExportGlobals.activeRequest = null;
    this.sender = null;
    Timer hz = this.hzTimer;
    if (hz != null) {
      hz.cancel();
    }

    this.hzTimer = null;
    // For each group, the timer is cancelled and purged, entries are cleared, and every marker
    // holding a slot (slot >= 0) is released with handle -1.
    ArrayList nodes = this.nodes;
    int size = nodes.size();
    boolean anyReleased = false;
    int nodeIdx = 0;

    while (nodeIdx < size) {
      DeviceGroup group = (DeviceGroup) nodes.get(nodeIdx);
      nodeIdx++;
      group.entries.size();
      ArrayList markers = group.markers;
      markers.size();
      Timer groupTimer = group.timer;
      groupTimer.cancel();
      groupTimer.purge();
      group.entries.clear();
      int markerCount = markers.size();
      boolean released = false;
      int markerIdx = 0;

      while (markerIdx < markerCount) {
        BaseMarker marker = (BaseMarker) markers.get(markerIdx);
        markerIdx++;
        if (marker.slot >= 0) {
          marker.release((short) -1);
          released = true;
        }
      }

      markers.clear();
      if (released) {
        anyReleased = true;
      }
    }

    this.nodes.clear();
    // Dropping the listener reference means later callbacks forward to nobody until a new one is
    // set.
    this.callbackRef = null;
    this.timeOffset = null;
    this.timeSynced = false;
    FileCache.entries.clear();
    FileCache.pending.clear();
    List queue = RateWindow.windowA;
    synchronized (queue) {
      queue.clear();
    }

    List history = RateWindow.windowB;
    synchronized (history) {
      history.clear();
    }

    // Date(0) is the Unix epoch, 1970-01-01 UTC.
    RateWindow.epoch = new Date(0L);
    connectionStatus = null;
    runStats = null;
    statusReport = null;
    // Refilled rather than replaced, because packetTable is final and shared.
    packetTable.initMessages();
    this.paused = false;
    return anyReleased;
  }

  @Override
  public final void onPacketReceived(byte flag, List data, short handle) {
    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener eventListener = (EventListener) cb.get();
      if (eventListener != null) {
        eventListener.onPacketReceived(flag, data, handle);
      }
    }
  }

  /**
   * The handle after CINK's address is computed unsigned: address 5 gives 6, and address 0xFFFF
   * wraps to 0.
   */
  public final DeviceSession nextCinkPacket() {
    DeviceSession cink = this.findEntryByName("CINK");
    if (cink != null) {
      short nextAddress = (short) ((cink.sessionAddress & 0xffff) + 1);
      return INSTANCE.findEntryByHandle(nextAddress);
    }
    return null;
  }

  /**
   * Returns the entries of the first group named "shaft" whose device model, upper-cased, equals
   * "CIIO", sorted by ByIndexComparator(19); entries without device info or a model are skipped,
   * and a missing group yields an empty list.
   */
  public final List getShaftPackets() {
    ArrayList nodes = this.nodes;
    int size = nodes.size();
    int entryIdx = 0;
    int nodeIdx = 0;

    Object found;
    String name;
    do {
      if (nodeIdx >= size) {
        found = null;
        break;
      }

      found = nodes.get(nodeIdx);
      nodeIdx++;
      name = ((DeviceGroup) found).name.toLowerCase(Locale.ROOT);
    } while (!name.equals("shaft"));

    DeviceGroup shaft = (DeviceGroup) found;
    if (shaft != null) {
      ArrayList entries = shaft.entries;
      ArrayList matching = new ArrayList<>();
      int entryCount = entries.size();

      while (entryIdx < entryCount) {
        Object entry = entries.get(entryIdx);
        entryIdx++;
        LogInfo info = ((DeviceSession) entry).deviceInfo;
        String rawModel;
        String model;
        if (info != null && (rawModel = info.model) != null) {
          model = rawModel.toUpperCase(Locale.ROOT);
        } else {
          model = null;
        }

        if (kotlin.jvm.internal.Intrinsics.areEqual(model, "CIIO")) {
          matching.add(entry);
        }
      }

      return kotlin.collections.CollectionsKt.sortedWith(matching, new ByIndexComparator(19));
    }

    return kotlin.collections.CollectionsKt.emptyList();
  }

  /**
   * Same lookup as the cabin and main groups but for "roof"; INSTANCE is this same object.
   */
  public final ArrayList getRoofPackets() {
    ArrayList packets = new ArrayList<>();
    List nodes = this.nodes;
    Iterator nodeIt = nodes.iterator();
    int nodeIdx = 0;

    while (true) {
      if (!nodeIt.hasNext()) {
        nodeIdx = -1;
        break;
      }

      DeviceGroup group = (DeviceGroup) nodeIt.next();
      String name = group.name.toLowerCase(Locale.ROOT);
      if (name.equals("roof")) {
        break;
      }

      nodeIdx++;
    }

    Integer index;
    if (nodeIdx == -1) {
      index = null;
    } else {
      index = nodeIdx;
    }

    if (index != null) {
      int idx = index.intValue();
      ArrayList entries = INSTANCE.entriesFor(idx);
      if (entries != null) {
        packets.addAll(entries);
      }
    }

    return packets;
  }

  @Override
  public final StatusReport getStatusReport() {
    return statusReport;
  }

  /**
   * For supported models, the one-shot sender gets the info and is then cleared. An IDENTIFIED
   * type parses its id with Integer.parseInt, which throws on non-numeric text. Forwarding happens
   * for every response.
   */
  @Override
  public final void onResponse(DeviceSession packet, SysInfo resp) {
    if (packet.isModelSupported()) {
      NavigationTarget res = resp.getInfo();
      Function1 handler = this.sender;
      if (handler != null) {
        handler.invoke(res);
      }

      this.sender = null;

      LiftType code = res.type;
      switch (code == LiftType.IDENTIFIED ? 1 : 0) {
        case 1: {
          String value = res.id;
          ExportSupport.updateState(Integer.parseInt(value));
          break;
        }
        default:
          break;
      }

      ExportGlobals.apply(resp);
    }

    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener listener = (EventListener) cb.get();
      if (listener != null) {
        listener.onResponse(packet, resp);
      }
    }

    if (packet.isCinkModel() && adFactor == null) {
      // The calibration file is present when the read returns content.
      ErrorReporter callback = (content, error) -> {
        adFactor = content != null;
        return kotlin.Unit.INSTANCE;
      };
      // adFactor stays null until the callback runs, so responses that arrive before then pass
      // this check again.
      packet.openFile("/sys/AD_factor", false, false, callback);
    }
  }

  @Override
  public final SystemOutStatus getLiftStatus() {
    return connectionStatus;
  }

  @Override
  public final StatusTable getStatusTable() {
    return packetTable;
  }

  @Override
  public final RunStats getRunStats() {
    return runStats;
  }

  @Override
  public final void onPacketUpdate(PacketUpdate update) {
    byte type = update.type;
    ByteValue.validate(type);
    StatusTable table = packetTable;
    int size = table.messages.size();
    // Masking makes the byte unsigned, so type -1 addresses slot 255.
    int index = type & 255;
    // unsigned comparison of the index against the table size
    if (Integer.compare(index ^ 0x80000000, size ^ 0x80000000) < 0) {
      List entries = table.messages;
      Boolean flag = update.flag;
      byte data = update.data;
      ByteValue value = new ByteValue(data);
      // The slot is replaced only when it exists; the update is forwarded either way.
      entries.set(index, new Pair2(flag, value));
    }

    Reference cb = this.callbackRef;
    if (cb != null) {
      EventListener listener = (EventListener) cb.get();
      if (listener != null) {
        listener.onPacketUpdate(update);
      }
    }
  }

  static {
    // Builds the single session with empty node and receive lists, a context with NO_AUTH and
    // handle 0, and an initialised message table.
    SessionState session = new SessionState();
    session.nodes = new ArrayList<>();
    SessionContext ctx = new SessionContext();
    ctx.info = new AuthInfo(AuthType.NO_AUTH, (short) 0);
    session.context = ctx;
    session.rxBuffer = new ArrayList<>();
    INSTANCE = session;
    instance = session;
    current = session;
    StatusTable table = new StatusTable();
    table.initMessages();
    packetTable = table;
  }
}

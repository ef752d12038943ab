/*
 * Shows a screen of device actions whose availability depends on the current transport. The
 * constructor reads the shared session's transport reference once to decide whether it is
 * Bluetooth. onCreate then builds the list, giving each entry an ActionClickHandler with its own
 * index and enabling or adding entries from that flag. The EventListener callbacks are all empty,
 * so the screen does not react to device events after it is built.
 */
package se.dorrizo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;
import unnamed.ActionClickHandler;
import unnamed.ListItem;
import unnamed.AppUtils;
import unnamed.BaseSignalActivity;
import unnamed.ConfigBlock;
import unnamed.SystemOutStatus;
import unnamed.PacketUpdate;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.EventListener;
import unnamed.ControllerEvent;
import unnamed.DividerDecoration;
import unnamed.ListFactory;
import unnamed.LogInfo;
import unnamed.SessionState;
import unnamed.StatusReport;
import unnamed.SysInfo;
import unnamed.TransportType;
import unnamed.Worker;

public final class ActionItemListActivity extends BaseSignalActivity implements EventListener {
   /**
    * Fixed at construction, so a later transport change does not update it; the list reflects the
    * transport at the moment the activity was created.
    */
   public final boolean isBluetoothType;

   public ActionItemListActivity() {
      Reference workerRef = SessionState.instance.transportRef;
      Worker worker;
      TransportType type;
      // A missing reference or a cleared referent leaves type null, which makes isBluetoothType
      // false, the same as a non-BT transport.
      if (workerRef != null && (worker = (Worker) workerRef.get()) != null) {
         type = worker.getType();
      } else {
         type = null;
      }
      // Most actions are only enabled on a BT transport.
      isBluetoothType = type == TransportType.BT;
   }

   @Override
   public final void onEntryAdded(int index, DeviceSession session) {
   }

   @Override
   public final void onStatusReport(StatusReport report) {
   }

   @Override
   public final void onEntryReady(DeviceSession session, ConfigBlock configBlock) {
   }

   @Override
   public final void onDataReceived(byte type, List data) {
   }

   @Override
   public final void onEntryRead(DeviceSession session, DeviceStatus status) {
   }

   @Override
   public final void onEvent(ControllerEvent message) {
   }

   @Override
   public final void onConnected(SystemOutStatus status) {
   }

   @Override
   public final void onPacketReceived(byte type, List data, short handle) {
   }

   @Override
   public final void onSessionReset() {
   }

   @Override
   public final void onResponse(DeviceSession session, SysInfo sysInfo) {
   }

   @Override
   public final void onNotify(byte type, List data) {
   }

   @Override
   public final void onDeviceFound(DeviceSession session, LogInfo logInfo) {
   }

   @Override
   public final void onMessage(List data) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492894);
      this.setTitle("ACTIONS");
      this.setupToolbar();
      RecyclerView recyclerView = (RecyclerView) this.findViewById(2131296465);
      recyclerView.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      // Each handler gets this activity and an index, 0 to 4 in list order, that selects its
      // action.
      ActionClickHandler resetHandler = new ActionClickHandler(this, 0);
      ListItem resetAction = new ListItem("Reset", true, resetHandler);
      ActionClickHandler shaftHandler = new ActionClickHandler(this, 1);
      // Reset is always enabled and the other three follow isBluetoothType. On a non-BT transport
      // the list holds four rows with only Reset enabled; on BT it holds five rows, all enabled.
      ListItem shaftAction = new ListItem("Shaft Measure", this.isBluetoothType, shaftHandler);
      ActionClickHandler manualHandler = new ActionClickHandler(this, 2);
      ListItem manualAction = new ListItem("Manual drive", this.isBluetoothType, manualHandler);
      ActionClickHandler installHandler = new ActionClickHandler(this, 3);
      // arrayListOf yields a mutable ArrayList, which the BT branch below relies on to append
      // Remote user.
      ArrayList actions = ListFactory.arrayListOf(new ListItem[]{resetAction, shaftAction, manualAction, new ListItem("Installation mode switch", this.isBluetoothType, installHandler)});
      if (this.isBluetoothType) {
         ActionClickHandler remoteHandler = new ActionClickHandler(this, 4);
         actions.add(new ListItem("Remote user", true, remoteHandler));
      }

      int normalColor = this.getColor(2131034244);
      int pressedColor = this.getColor(2131035104);
      ItemAdapter actionAdapter = new ItemAdapter(normalColor, pressedColor);
      // The colors are passed to the constructor and then set on the fields again.
      // selectedPosition starts at -1, outside any row index, so no row begins selected.
      actionAdapter.normalColor = normalColor;
      actionAdapter.pressedColor = pressedColor;
      actionAdapter.items = actions;
      actionAdapter.selectedPosition = -1;
      // items is filled before setAdapter so the list is in place when the RecyclerView first
      // binds rows.
      recyclerView.setAdapter(actionAdapter);
      recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
      AppUtils.applyPaddingInsets(recyclerView);
   }

   @Override
   public final void onStatus(String status) {
   }

   @Override
   public final void onPacketUpdate(PacketUpdate packet) {
   }

   @Override
   public final void onValue(int id, short value) {
   }
}

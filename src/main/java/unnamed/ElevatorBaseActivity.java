/*
 * Base screen for controlling one node. onCreate inflates the layout from getLayoutResId, binds
 * the status, control and summary views, and configures the control view from overridable hooks.
 * onResume registers the activity with SessionState and as the session's weak listener. Most
 * listener callbacks do nothing or only null-check their argument. The entry and device callbacks
 * post a SessionViewRunnable to the UI thread, and setPeriodicUpdates posts a ProgramViewRunnable.
 * The view getters throw if they are read before onCreate has bound their fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import se.dorrizo.ElevatorStatusView;
import se.dorrizo.NodeControlView;
import se.dorrizo.NodeSummaryView;

public abstract class ElevatorBaseActivity extends ActivityHost2 implements EventListener, NodeListener {
   /**
    * Set from the "overrideTitle" intent extra in onCreate; null when the extra is absent.
    */
   public String titleOverride;
   public ElevatorStatusView extraDataView;
   public ElevatorSession controller;
   public NodeControlView nodeControlView;
   public NodeSummaryView nodeSummaryView;

   @Override
   public final void onConnected(SystemOutStatus cibesStatus) {
   }

   /**
    * Hook that onCreate calls only when the session already has device info with a non-null model;
    * the default does nothing.
    */
   public void onBoardReady() {
   }

   /**
    * The result goes to setResetBatteryTestAvailable, so the default false hides that item until a
    * subclass returns true.
    */
   public boolean canResetBattery() {
      return false;
   }

   public boolean canResetFileSystem() {
      return false;
   }

   @Override
   public final void onEntryAdded(int index, DeviceSession deviceSession) {
   }

   /**
    * A subclass layout must still contain the three view ids that onCreate looks up and casts, or
    * onCreate throws.
    */
   public int getLayoutResId() {
      return R.layout.activity_node_control;
   }

   @Override
   public final void onStatusReport(StatusReport statusReport) {
   }

   public String getResetExplanation() {
      return "This action removes all settings stored on the board.";
   }

   @Override
   public final void onEntryReady(DeviceSession deviceSession, ConfigBlock configBlock) {
      // getClass() serves as a null check: a null argument throws NullPointerException before
      // anything is posted.
      configBlock.getClass();
      // Mode 2 separates this case from onEntryRead (0) and onDeviceFound (1) inside
      // SessionViewRunnable. Posting through runOnUiThread lets the runnable update views whatever
      // thread delivered the callback.
      runOnUiThread(new SessionViewRunnable(this, deviceSession, 2));
   }

   @Override
   public void onDataReceived(byte serviceId, List payload) {
      payload.getClass();
   }

   @Override
   public final void onEntryRead(DeviceSession deviceSession, DeviceStatus deviceStatus) {
      deviceStatus.getClass();
      runOnUiThread(new SessionViewRunnable(this, deviceSession, 0));
   }

   @Override
   public final void onEvent(ControllerEvent event) {
   }

   @Override
   public final void onPacketReceived(byte type, List list, short value) {
      list.getClass();
   }

   @Override
   public final void onDisconnected() {
   }

   @Override
   public final void onResponse(DeviceSession session, SysInfo response) {
      response.getClass();
   }

   @Override
   public final void setPeriodicUpdates(boolean enabled) {
      runOnUiThread(new ProgramViewRunnable(this, enabled));
   }

   @Override
   public void onNotify(byte notifyId, List payload) {
      payload.getClass();
   }

   @Override
   public final void onDeviceFound(DeviceSession session, LogInfo deviceInfo) {
      deviceInfo.getClass();
      runOnUiThread(new SessionViewRunnable(this, session, 1));
   }

   @Override
   public final void onTabSelected(int position) {
      // No status is requested while no controller is attached.
      ElevatorSession elevatorSession = this.controller;
      if (elevatorSession != null) {
         elevatorSession.requestStatus();
      }
   }

   @Override
   public final void onMessage(List list) {
      list.getClass();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      setContentView(getLayoutResId());
      setupToolbar();
      // A missing view makes getClass() throw, and a view of another type makes the cast throw
      // ClassCastException.
      View extraView = findViewById(R.id.extra_data_view);
      extraView.getClass();
      this.extraDataView = (ElevatorStatusView) extraView;
      View controlView = findViewById(R.id.node_control_view);
      controlView.getClass();
      this.nodeControlView = (NodeControlView) controlView;
      View summaryView = findViewById(R.id.node_summary_view);
      summaryView.getClass();
      this.nodeSummaryView = (NodeSummaryView) summaryView;
      // The control view gets only a WeakReference, so its listener link does not by itself keep
      // the activity reachable.
      getNodeControlView().setListener(new WeakReference(this));
      getNodeControlView().setCpuUnitNo(cpuUnitNo);
      getNodeControlView().setResetFileSystemAvailable(canResetFileSystem());
      getNodeControlView().setResetFileSystemExplanation(getResetExplanation());
      getNodeControlView().setResetBatteryTestAvailable(canResetBattery());
      this.titleOverride = getIntent().getStringExtra("overrideTitle");
      DeviceSession session = getSession();
      if (session != null) {
         LogInfo deviceInfo = session.deviceInfo;
         if (deviceInfo != null && deviceInfo.model != null) {
            onBoardReady();
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Registration repeats on every resume, so this activity becomes SessionState's callback
      // again whenever it returns to the foreground.
      SessionState.INSTANCE.setCallback(this);

      int kind = 11;
      runOnUiThread(new DispatchRunnableApp(kind, this));
      DeviceSession deviceSession = getSession();
      if (deviceSession != null) {
         getNodeControlView().setCpuIsRunning(deviceSession.isBusy());
         NodeSummaryView nodeSummaryView = this.nodeSummaryView;
         if (nodeSummaryView == null) {
            // Same lateinit guard as the getters: the call always throws, so the throw null after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("nodeSummaryView");
            throw null;
         }
         nodeSummaryView.setCpuUnitNo(cpuUnitNo);
         // The session holds this activity weakly and is re-pointed at it on each resume.
         deviceSession.listenerRef = new WeakReference(this);
      }
   }

   @Override
   public final void onStatus(String status) {
   }

   @Override
   public final void onPacketUpdate(PacketUpdate data) {
   }

   @Override
   public final void onValue(int index, short value) {
      // Any value callback that arrives while no session exists closes the screen.
      if (getSession() == null) {
         finish();
      }
   }

   public final void refreshExtraDataVisibility() {
      boolean hasController = this.controller != null;
      setControllerActive(hasController);
      // 8 is View.GONE and 0 is View.VISIBLE, so the extra data view leaves the layout entirely
      // when no controller is set.
      getExtraDataView().setVisibility(!hasController ? 8 : 0);
   }

   @Override
   public final void onProgressUpdate(ProgressUpdate progressUpdate) {
   }

   /** The node's busy bit came with a status: the control items (start/stop, restart) follow it. */
   @Override
   public void onConnectionChanged(boolean busy) {
      // Reads the field directly instead of calling getNodeControlView, so a call before onCreate
      // is ignored instead of throwing.
      if (this.nodeControlView != null) {
         this.nodeControlView.refreshItems();
      }
   }

   public final ElevatorStatusView getExtraDataView() {
      ElevatorStatusView elevatorStatusView = this.extraDataView;
      if (elevatorStatusView != null) {
         return elevatorStatusView;
      }
      // Throws UninitializedPropertyAccessException when called before onCreate has bound the
      // view.
      Intrinsics.throwUninitializedPropertyAccessException("extraDataView");
      throw null;
   }

   public final NodeControlView getNodeControlView() {
      NodeControlView nodeControlView = this.nodeControlView;
      if (nodeControlView != null) {
         return nodeControlView;
      }
      Intrinsics.throwUninitializedPropertyAccessException("nodeControlView");
      throw null;
   }
}

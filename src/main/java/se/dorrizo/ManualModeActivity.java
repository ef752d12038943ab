/*
 * Runs the manual drive screen, where driveState (NotStarted, PendingStart, Started) decides which
 * views appear. onCreate binds the views, wires the up and down hold buttons to DriveButtonAction
 * with their ButtonCommand values and the start button to an ActionClickListener2, then fills the
 * floor label from any cached SessionState.connectionStatus and applies the NotStarted visibility.
 * onResume registers the activity as the session's EventListener. Controller signals then arrive
 * in onPacketReceived, where 36 moves to Started and 37 returns to NotStarted, each followed by
 * updateViewVisibility. Most other listener callbacks are empty.
 */
package se.dorrizo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ActionClickListener2;
import unnamed.ButtonCommand;
import unnamed.ByteConverters;
import unnamed.SystemOutStatus;
import unnamed.ConfigBlock;
import unnamed.DeviceSession;
import unnamed.DeviceStatus;
import unnamed.DriveButtonAction;
import unnamed.DriveState;
import unnamed.ProximityCheckActivity;
import unnamed.EventListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogInfo;
import unnamed.PacketUpdate;
import unnamed.ControllerEvent;
import unnamed.SessionState;
import unnamed.StatusReport;
import unnamed.SysInfo;

public final class ManualModeActivity extends ProximityCheckActivity implements EventListener {
   /**
    * Only updateViewVisibility reads this, and each change in onPacketReceived and onDriveEnded is
    * followed by a call to it so the views match the state.
    */
   public DriveState driveState;
   /**
    * The view fields are assigned in onCreate; until then they are null, and the code that reads
    * them throws an uninitialized-property exception naming the field.
    */
   public Button startButton;
   public TextView mainLabel;
   public ProgressBar spinner;
   public TextView floorInfoLabel;
   public View warningView;


   public ManualModeActivity() {
      this.driveState = DriveState.NotStarted;
   }

   /**
    * Maps driveState onto the views. Started shows mainLabel, the drive controls, floorInfoLabel
    * and the drive status view, and hides the spinner, start button and warning. PendingStart
    * shows only the spinner and disables the start button. NotStarted shows only the start button
    * and the warning, with the button enabled.
    */
   public final void updateViewVisibility() {
      TextView label = this.mainLabel;
      if(label == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainLabel");
         throw null;
      }

      // 4 is View.INVISIBLE and 0 is View.VISIBLE, so hidden views keep their place in the layout.
      label.setVisibility(this.driveState != DriveState.Started?4:0);
      View spinner = (View)this.spinner;
      if(spinner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("spinner");
         throw null;
      }

      spinner.setVisibility(this.driveState != DriveState.PendingStart?4:0);
      this.getDriveControls().setVisibility(this.driveState != DriveState.Started?4:0);
      View label1 = this.floorInfoLabel;
      if(label1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("floorInfoLabel");
         throw null;
      }

      label1.setVisibility(this.driveState != DriveState.Started?4:0);
      this.getDriveStatusView().setVisibility(this.driveState != DriveState.Started?4:0);
      Button button = this.startButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startButton");
         throw null;
      }

      button.setVisibility(this.driveState != DriveState.NotStarted?4:0);
      View warning = this.warningView;
      if(warning == null) {
         Intrinsics.throwUninitializedPropertyAccessException("warningView");
         throw null;
      }

      warning.setVisibility(this.driveState == DriveState.NotStarted?0:4);
      button = this.startButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startButton");
         throw null;
      }

      button.setEnabled(this.driveState != DriveState.PendingStart?true:false);
   }

   public void onStatus(String item) {}

   public void onEvent(ControllerEvent event) {}

   public void onSessionStopped() {}

   public void onDataReceived(byte type, List data) {
   }

   public void onDeviceFound(DeviceSession entry, LogInfo deviceInfo) {
   }

   public void onEntryAdded(int index, DeviceSession entry) {}

   public void onEntryReady(DeviceSession entry, ConfigBlock configBlock) {
   }

   public void onEntryRead(DeviceSession entry, DeviceStatus deviceStatus) {
   }

   public void onNotify(byte type, List data) {
   }

   public void onMessage(List payload) {
   }

   public void onResponse(DeviceSession entry, SysInfo sysInfo) {
   }

   public void onStatusReport(StatusReport report) {
   }

   public void onValue(int value, short valueHi) {}

   /**
    * Called from onCreate with a cached status once the label is bound, and later as an
    * EventListener callback; the label shows "Floor: " followed by the status's formatted floor
    * difference.
    */
   public void onConnected(SystemOutStatus status) {
      TextView floorInfoLabel = this.floorInfoLabel;
      if(floorInfoLabel != null) {
         String floorDiff = status.formatFloorDiff();
         floorInfoLabel.setText("Floor: ".concat(floorDiff));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("floorInfoLabel");
         throw null;
      }
   }

   public void onPacketUpdate(PacketUpdate packetInfo) {}

   /** Sends a car-panel button command to the lift (packet 69) through the proximity check view. */
   public final void sendCommand(ButtonCommand command) {
      this.getProximityCheckView().sendProximityCheck(command);
   }

   /** The controller ended the manual drive (signal 37): back to the start button. */
   public final void onDriveEnded() {
      this.driveState = DriveState.NotStarted;
      this.updateViewVisibility();
   }

   /**
    * Every controller signal is first forwarded to the proximity check view; after that, only 36
    * and 37 change the drive state and other values change nothing here.
    */
   public void onPacketReceived(byte command, List data, short value) {
      // Masks the signed byte to 0..255, so a byte of -1 becomes 255 before the comparison with
      // 20.
      int commandId = command & 255;
      if(Intrinsics.compare(commandId, 20) >= 0) {
         // The name lookup result is discarded. getOrNull returns null when the code falls outside
         // ButtonCommand.entries.
         Objects.toString(ByteConverters.getOrNull(commandId, ButtonCommand.entries));
      }

      this.getProximityCheckView().onSignal(command);
      if(command == 36) {
         // The guard skips a redundant refresh when repeated 36 signals arrive while already
         // Started.
         if(this.driveState != DriveState.Started) {
            this.driveState = DriveState.Started;
            this.updateViewVisibility();
         }
      } else if(command == 37) {
         this.onDriveEnded();
      }

   }

   /**
    * Views are looked up before onConnected and updateViewVisibility run, because both throw when
    * a field they read is still null.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492918);
      this.setupToolbar();
      this.setTitle("MANUAL MODE");
      View view = this.findViewById(2131297182);
      this.spinner = (ProgressBar)view;
      view = this.findViewById(2131296833);
      this.mainLabel = (TextView)view;
      view = this.findViewById(2131297408);
      this.warningView = view;
      view = this.findViewById(2131296674);
      this.floorInfoLabel = (TextView)view;
      DriveButtonAction.attach((HoldButton)this.findViewById(R.id.up_button), this, ButtonCommand.enum_cmd_button_up);
      DriveButtonAction.attach((HoldButton)this.findViewById(R.id.down_button), this, ButtonCommand.enum_cmd_button_down);
      // The proximity check view starts hidden; sendCommand still routes button commands through
      // it.
      this.getProximityCheckView().setVisibility(4);
      InfoView infoView = (InfoView)this.findViewById(2131296263);
      AppUtils.applyPaddingInsets((View)infoView);
      infoView.setInfo("Manual drive lets you manually drive the lift up and down. Ensure no person is in the risk zone, then press start to begin and follow the instructions. If needed a proximity check will be performed before manual drive is started.");
      view = this.findViewById(2131297197);
      this.startButton = (Button)view;
      Button button = this.startButton;
      if(button == null) {
         throw null;
      } else {
         button.setOnClickListener((View.OnClickListener)(new ActionClickListener2(13, this)));
         // If the session already holds a connection status, the floor label is filled at once
         // instead of waiting for the next onConnected callback.
         SystemOutStatus status = SessionState.connectionStatus;
         if(status != null) {
            this.onConnected(status);
         }

         this.updateViewVisibility();
      }
   }

   public void onResume() {
      super.onResume();
      // Done on every resume rather than once in onCreate, so the session's callback points at
      // this activity each time it returns to the foreground.
      SessionState.instance.setCallback((EventListener)this);
   }

   /** The up/down drive buttons' panel and the drive status of the layout (shown while Started). */
   public final View getDriveControls() {
      return requireView(R.id.drive_controls, "driveControls");
   }

   public final View getDriveStatusView() {
      return requireView(R.id.drive_status, "driveStatusView");
   }

   /**
    * Looks the view up on each call; findViewById yields null when the id is absent from the
    * current layout, and that is reported as an uninitialized property under the given name.
    */
   private View requireView(int id, String name) {
      View view = this.findViewById(id);
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException(name);
         throw null;
      }
      return view;
   }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import se.dorrizo.IoToDActivity;
import se.dorrizo.RemoteDeviceMasterActivity;
import se.dorrizo.etsstandalone.ETSStandaloneStartActivity;

/**
 * Action 0 hides the progress view; any other action disconnects the pending request, if there is
 * one.
 */
public final class ActivityRunnable implements Runnable {
   public final int action;
   public final IoToDActivity activity;

   public ActivityRunnable(IoToDActivity activity, int action) {
      this.action = action;
      this.activity = activity;
      this.etsActivity = null;
      this.masterActivity = null;
   }
   /** The emergency phone start screen: 0 shows the units that are connected, 1 the link between them. */
   public final ETSStandaloneStartActivity etsActivity;

   public ActivityRunnable(ETSStandaloneStartActivity activity, int action) {
      this.action = action;
      this.activity = null;
      this.etsActivity = activity;
      this.masterActivity = null;
   }

   /** The remote-access (master) screen: 0 ends a pairing that is not bridged (screen destroyed), 1 shows the code entry again. */
   public final RemoteDeviceMasterActivity masterActivity;

   public ActivityRunnable(RemoteDeviceMasterActivity activity, int action) {
      this.action = action;
      this.activity = null;
      this.etsActivity = null;
      this.masterActivity = activity;
   }

   @Override
   public final void run() {
      if (this.etsActivity != null) {
         runEts(this.etsActivity);
         return;
      }
      if (this.masterActivity != null) {
         RemoteDeviceSession pairing = this.masterActivity.pairingSession;
         if (this.action == 0) {
            // A running bridge belongs to the lift screen opened over it; a pending pairing ends here.
            if (pairing != null && pairing.state != BridgeState.BRIDGE) {
               pairing.close();
            }
         } else {
            this.masterActivity.showEnterCode();
         }
         return;
      }
      int action = this.action;
      IoToDActivity activity = this.activity;

      switch(action) {
         case 0:
            View v = activity.progressView;
            if (v == null) {
               // Reaching here means progressView was never assigned; this always throws.
               Intrinsics.throwUninitializedPropertyAccessException("progressView");
               throw null;
            }
            v.setVisibility(View.GONE);
            break;
         default:
            IoToDConnection task = activity.pendingRequest;
            if (task != null) {
               task.disconnect();
            }
            break;
      }
   }

   private void runEts(ETSStandaloneStartActivity activity) {
      SessionState state = SessionState.INSTANCE;
      DeviceSession mainUnit = state.findPrimaryEntry();
      DeviceSession voiceUnit = state.findEntryByName("DIEV");
      if (this.action == 0) {
         // Units that are connected fade in with their data, the others are hidden; with no unit
         // at all the empty message shows.
         if (mainUnit != null && activity.mainUnitView != null) {
            activity.mainUnitView.bindUnit(mainUnit);
         }
         if (voiceUnit != null && activity.voiceUnitView != null) {
            activity.voiceUnitView.bindUnit(voiceUnit);
         }
         showIf(activity.mainUnitView, mainUnit != null);
         showIf(activity.voiceUnitView, voiceUnit != null);
         showIf(activity.messageView, mainUnit == null && voiceUnit == null);
      } else if (activity.connectorView != null) {
         // The link drawing is active while both units are there.
         if (mainUnit != null && voiceUnit != null) {
            activity.connectorView.showActive(new FadeCallback(13));
         } else {
            activity.connectorView.showIdle(new FadeCallback(13));
         }
      }
   }

   private static void showIf(View view, boolean shown) {
      if (view == null) {
         return;
      }
      if (!shown) {
         view.setVisibility(View.GONE);
         view.setAlpha(0.0f);
      } else if (view.getVisibility() != View.VISIBLE || view.getAlpha() < 1.0f) {
         AppUtils.fadeIn(view, new FadeCallback(13));
      }
   }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import se.dorrizo.IoToDActivity;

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
   }
   @Override
   public final void run() {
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
}

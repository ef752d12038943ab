/*
 * Runnable that calls relayout on an ElevatorSetupView. Both branches make the same call, so the
 * kind value does not change what happens.
 */
package unnamed;

import se.dorrizo.ElevatorSetupView;

public final class ElevatorSetupRefresher implements Runnable {
   public final int kind;
   public final ElevatorSetupView view;

   public ElevatorSetupRefresher(ElevatorSetupView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      ElevatorSetupView view = this.view;
      switch (this.kind) {
         case 0: {
            view.relayout();
            return;
         }
         default: {
            view.relayout();
            return;
         }
      }
   }
}

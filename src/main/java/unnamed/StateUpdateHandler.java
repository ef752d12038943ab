/*
 * Function1 callback for ElevatorListFragment. Mode 0 writes a non-null Integer into the view
 * model's selectedIndex, while mode 1 and every other mode ignore their argument and only refresh
 * the adapter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StateUpdateHandler implements Function1 {
   public final int mode;
   public final ElevatorListFragment target;

   public StateUpdateHandler(ElevatorListFragment target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit unit = Unit.INSTANCE;
      ElevatorListFragment target = this.target;
      switch (this.mode) {
         case 0:
            Integer notePosition = (Integer) arg;
            // A null position throws here, before the selection changes.
            notePosition.getClass();
            target.getViewModel().selectedIndex.setValue(notePosition);
            return unit;
         case 1:
            SearchResult searchResult = (SearchResult) arg;
            target.refreshAdapter();
            return unit;
         default:
            String newData = (String) arg;
            target.refreshAdapter();
            return unit;
      }
   }
}

/*
 * Connects this fragment to its view model. onSetup stores an EventRecord in the view model. Once
 * the view exists, onViewCreated subscribes to four view-model states. Each is wrapped in a
 * StateObserverAdapter on this fragment with a distinct index from 0 to 3, inside a ValueObserver.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class TeachStepFragment extends BaseFragment {

   @Override
   public final void onSetup(EventRecord record) {
      getViewModel().eventRecord.setValue(record);
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      // The base class finishes its own view setup before any observer is attached.
      super.onViewCreated(view, bundle);
      this.getViewModel().stepState.observe(
         this.getLifecycleOwner(),
         new ValueObserver(new StateObserverAdapter(this, 0), 2)
      );
      this.getViewModel().statusState.observe(
         this.getLifecycleOwner(),
         new ValueObserver(new StateObserverAdapter(this, 1), 2)
      );
      this.getViewModel().progressState.observe(
         this.getLifecycleOwner(),
         new ValueObserver(new StateObserverAdapter(this, 2), 2)
      );
      this.getViewModel().messageState.observe(
         this.getLifecycleOwner(),
         new ValueObserver(new StateObserverAdapter(this, 3), 2)
      );
   }
}

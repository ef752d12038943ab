/*
 * Shows event-log records backed by an EventLogViewModel. The view model is created lazily by
 * ViewModelLazy from three ViewModelOwnerSupplier producers of kinds 0, 1 and 2. onViewCreated
 * registers the fragment, through a weak reference, as the records view's table-action listener.
 * It then observes the filter, records and progress live data with FragmentCallback kinds 0, 1 and
 * 2. The Listener methods read the current filter and records values and push incoming events into
 * statusData.
 */
package unnamed;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.LifecycleOwner;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;

import se.dorrizo.EventLogRecordsView;

public final class EventLogRecordsFragment extends EventLogFragment implements Listener {
   public final ViewModelLazy viewModelLazy;

   public EventLogRecordsFragment() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(EventLogViewModel.class);
      ViewModelOwnerSupplier storeProducer = new ViewModelOwnerSupplier(this, 0);
      ViewModelOwnerSupplier extrasProducer = new ViewModelOwnerSupplier(this, 1);
      ViewModelOwnerSupplier factoryProducer = new ViewModelOwnerSupplier(this, 2);
      // ViewModelLazy takes its producers in the order store, factory, extras, so the kind-2
      // supplier is passed third as the factory.
      viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // findViewById returns null when the layout has no such view; in that case no listener is
      // set.
      EventLogRecordsView recordsView = (EventLogRecordsView) view.findViewById(2131296638);
      if (recordsView != null) {
         // The weak reference lets the fragment be garbage-collected even while the view still
         // holds its listener.
         recordsView.setTableActionListener(new WeakReference<>(this));
      }

      MutableLiveData liveData = this.getViewModel().filterData;
      // Observing with the view lifecycle owner removes these observers when the fragment's view
      // is destroyed.
      LifecycleOwner owner = this.getViewLifecycleOwner();
      FragmentCallback callback = new FragmentCallback(this, 0);
      // Each callback is wrapped in a kind-5 ValueObserver; the three observers differ only by
      // callback kind.
      liveData.observe(owner, new ValueObserver(callback, 5));
      liveData = this.getViewModel().recordsData;
      owner = this.getViewLifecycleOwner();
      callback = new FragmentCallback(this, 1);
      liveData.observe(owner, new ValueObserver(callback, 5));
      liveData = this.getViewModel().progressData;
      owner = this.getViewLifecycleOwner();
      callback = new FragmentCallback(this, 2);
      liveData.observe(owner, new ValueObserver(callback, 5));
   }

   @Override
   public final RecordsFilter getRecordsFilter() {
      // This is null until filterData has received a value.
      return (RecordsFilter) this.getViewModel().filterData.getValue();
   }

   @Override
   public final RecordsData getLogState() {
      // This is null until recordsData has been given a value.
      return (RecordsData) this.getViewModel().recordsData.getValue();
   }

   @Override
   public final void onEvent(EventRecord record) {
      // LiveData.setValue must be called on the main thread.
      this.getViewModel().statusData.setValue(record);
   }

   public final EventLogViewModel getViewModel() {
      return (EventLogViewModel) this.viewModelLazy.getValue();
   }
}

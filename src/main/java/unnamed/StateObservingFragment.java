/*
 * Once its view exists, the fragment observes the view model's status and values LiveData through
 * two ViewStateHandler instances (kinds 0 and 1) and then calls loadData. getRequest supplies its
 * request by delegating to the view model's createRequest.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import android.os.Bundle;
import android.view.View;

public final class StateObservingFragment extends ViewModelFragment {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        MutableLiveData liveData = getViewModel().status;
        // The observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and do not pile up when the view is recreated.
        LifecycleOwner owner = getViewLifecycleOwner();
        ViewStateHandler statusHandler = new ViewStateHandler(this, 0);
        liveData.observe(owner, new ValueObserver(statusHandler, 2));
        MutableLiveData liveData2 = getViewModel().values;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        ViewStateHandler valuesHandler = new ViewStateHandler(this, 1);
        liveData2.observe(owner2, new ValueObserver(valuesHandler, 2));
        loadData();
    }

    @Override
    public final Pair2 getRequest() {
        return getViewModel().createRequest();
    }
}

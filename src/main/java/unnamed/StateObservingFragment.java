package unnamed;

import android.os.Bundle;
import android.view.View;

public final class StateObservingFragment extends ViewModelFragment {
    @Override
    public final void P(View view, Bundle bundle) {
        view.getClass();
        super.P(view, bundle);
        StateLiveData liveData = getViewModel().status;
        FragmentLifecycleOwner owner = q();
        ViewStateHandler statusHandler = new ViewStateHandler(this, 0);
        // Both observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed.
        liveData.e(owner, new ValueObserver(statusHandler, 2));
        StateLiveData liveData2 = getViewModel().values;
        FragmentLifecycleOwner owner2 = q();
        ViewStateHandler valuesHandler = new ViewStateHandler(this, 1);
        liveData2.e(owner2, new ValueObserver(valuesHandler, 2));
        loadData();
    }

    @Override
    public final Pair2 getRequest() {
        return getViewModel().createRequest();
    }
}

/*
 * Once the fragment's view is created, it subscribes callbacks 0 and 1 to the view model's primary
 * and secondary values, using the view's lifecycle as owner, then calls refreshUi. getDataSource
 * simply forwards to the view model.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import android.os.Bundle;
import android.view.View;

public final class ObserverFragment extends BaseFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObservableValue value = getViewModel().primaryValue;
        // The view lifecycle, not the fragment's own, bounds both subscriptions to the current
        // view.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ObserverCallback callback = new ObserverCallback(this, 0);
        value.observe(owner, new ValueObserver(callback, 2));
        value = getViewModel().secondaryValue;
        owner = this.getViewLifecycleOwner();
        callback = new ObserverCallback(this, 1);
        value.observe(owner, new ValueObserver(callback, 2));
        this.refreshUi();
    }

    @Override
    public final Pair2 getDataSource() {
        return getViewModel().getDataSource();
    }
}

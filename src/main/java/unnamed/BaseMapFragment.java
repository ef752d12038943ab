/*
 * Base fragment that owns a lazily created NodeLogbookController view model and toggles a progress
 * view and an error view found in its layout. Both views start hidden; showProgress and showError
 * flip them, and each access tolerates a layout that lacks either view.
 */
package unnamed;
import androidx.lifecycle.ViewModelLazy;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.view.View;

import se.dorrizo.ErrorView;
import se.dorrizo.ProgressView;

public class BaseMapFragment extends Fragment {
    public final ViewModelLazy viewModelLazy;
    public ErrorView errorView;
    public ProgressView progressView;

    public BaseMapFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(NodeLogbookController.class);
        ServiceAccessor viewModelAction = new ServiceAccessor(this, 0);
        ServiceAccessor viewModelAction2 = new ServiceAccessor(this, 1);
        final ServiceAccessor viewModelAction3 = new ServiceAccessor(this, 2);
        // androidx ViewModelLazy takes store, factory and extras producers in that order, so
        // ServiceAccessor mode 0 supplies the store, mode 2 the factory and mode 1 the extras.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, viewModelAction, viewModelAction3, viewModelAction2);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Throws NullPointerException on a null view before any lookup.
        view.getClass();
        // A lookup returns null when the layout lacks the view, which is why every use below
        // checks for null.
        ProgressView progressView = (ProgressView) view.findViewById(2131297055);
        this.progressView = progressView;
        if (progressView != null) {
            progressView.setVisibility(8);
        }
        ErrorView errorView = (ErrorView) view.findViewById(2131296633);
        this.errorView = errorView;
        if (errorView != null) {
            errorView.setVisibility(8);
        }
    }

    public final NodeLogbookController getViewModel() {
        // The first call builds the view model through the producers; later calls return the
        // cached instance.
        return (NodeLogbookController) this.viewModelLazy.getValue();
    }

    public final void showError(ErrorInfo errorInfo) {
        ProgressView progressView = this.progressView;
        // Progress is hidden even for a null errorInfo, which therefore just ends the loading
        // state.
        if (progressView != null) {
            progressView.setVisibility(8);
        }
        if (errorInfo != null) {
            ErrorView errorView = this.errorView;
            if (errorView != null) {
                errorView.setVisibility(0);
            }
            ErrorView errorView2 = this.errorView;
            if (errorView2 != null) {
                errorView2.setError("Nothing to display", errorInfo.message);
            }
        }
    }

    public final void showProgress() {
        ProgressView progressView = this.progressView;
        // Only the progress view changes; an error view shown earlier stays visible.
        if (progressView != null) {
            progressView.setVisibility(0);
        }
    }
}

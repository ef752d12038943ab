/*
 * Finds child views inside a fragment's root view. hasView lets callers check for that root first,
 * because findView reports a failure through Util.fail when the fragment has no view.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import android.view.View;

public final class FragmentViewContainer extends Uploader {
    public final Fragment fragment;

    public FragmentViewContainer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findView(int id) {
        Fragment fragment = this.fragment;
        View view = fragment.view;
        if (view != null) {
            return view.findViewById(id);
        }
        // If Util.fail returns normally, the caller receives null.
        Util.fail(IteratorUtils.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }

    @Override
    public final boolean hasView() {
        Fragment fragment = this.fragment;
        View view = fragment.view;
        return view != null;
    }
}

/*
 * Builds a screen with a toolbar above a container that fills the rest of the height, into which a
 * subclass puts its fragment. Each time the screen comes to the front it registers itself as the
 * session-state callback. setContainer must run before the fragment is added, because the
 * container with the given id only exists once this layout is the content view.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import se.dorrizo.R;

/**
 * A screen that shows one fragment under the toolbar and passes the lift's session events on
 * while it is in front.
 */
public abstract class FragmentHostActivity extends BaseSignalActivity implements EventListener {
    /**
     * Only declared here; this class neither sets nor reads it.
     */
    public Fragment hostedFragment;

    /** Lays out the toolbar over a full-size container with the given id for the fragment. */
    public final void setContainer(int containerId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        // A height of 0 with weight 1 lets the container take all the vertical space left below
        // the toolbar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Runs after setContentView, once the toolbar with R.id.toolbar is part of the content.
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and never cleared here, so events go to whichever host resumed last.
        SessionState.INSTANCE.setCallback(this);
    }
}

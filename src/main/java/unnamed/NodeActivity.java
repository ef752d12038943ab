/*
 * Provides the shared node-screen behaviour for nodes that show a function list below the node
 * controls. onCreate inserts that list into the layout, and onBoardReady hands control to the
 * subclass hook readNext. The base screen's reset hooks are made final here and routed to two
 * overridable methods. Subclasses therefore change reset behaviour only through isResetAvailable
 * and getResetDescription.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import se.dorrizo.FunctionalityListView;
import se.dorrizo.NodeControlView;

/**
 * Base of the node screens of the emergency-phone and ESP nodes (ETSNodeActivity, ESPNodeActivity):
 * the node screen of ElevatorBaseActivity with a function list under the node controls. The
 * subclass builds its status controller in readNext() (called once the node's device details are
 * known) and shows it with applyNext(); reset availability and text come from isResetAvailable()
 * and getResetDescription().
 */
public abstract class NodeActivity extends ElevatorBaseActivity {
    public FunctionalityListView functionalityView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The node layout has no function list of its own: it goes right below the node controls.
        NodeControlView control = getNodeControlView();
        ViewGroup parent = (ViewGroup) control.getParent();
        // The list goes right after the control in the same parent, at full width and as tall as
        // its content. This requires the control to sit in a ViewGroup once super.onCreate has
        // run.
        this.functionalityView = new FunctionalityListView(this, null);
        parent.addView(this.functionalityView, parent.indexOfChild(control) + 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onBoardReady() {
        readNext();
    }

    /** Sets up the status controller of the node; the default screen has none. */
    public void readNext() {
    }

    /** Shows the status panel for the controller readNext() has set, and starts its periodic requests. */
    public final void applyNext() {
        refreshExtraDataVisibility();
    }

    public boolean isResetAvailable() {
        return false;
    }

    public String getResetDescription() {
        // Calling the base class's explanation directly avoids looping back through this class's
        // getResetExplanation, which itself calls this method.
        return super.getResetExplanation();
    }

    @Override
    public final boolean canResetFileSystem() {
        return isResetAvailable();
    }

    @Override
    public final String getResetExplanation() {
        return getResetDescription();
    }

    public final NodeControlView getNodeControl() {
        return getNodeControlView();
    }
}

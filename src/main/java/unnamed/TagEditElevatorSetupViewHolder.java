/*
 * Inflates a fixed layout into a view holder and keeps a TagEditElevatorSetupView that is assigned
 * after construction. requireSetupView returns that view and throws if it has not been assigned
 * yet.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import se.dorrizo.TagEditElevatorSetupView;

public final class TagEditElevatorSetupViewHolder extends ViewHolderBase {

    public TagEditElevatorSetupView setupView;

    public TagEditElevatorSetupViewHolder(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is not added to container; the container only
        // supplies layout parameters.
        super(inflater.inflate(2131493044, container, false));
    }

    public final TagEditElevatorSetupView requireSetupView() {
        TagEditElevatorSetupView setupView = this.setupView;
        if (setupView == null) {
            Checks.throwUninitialized("setupView");
            throw null;
        }
        return setupView;
    }
}

/*
 * Shows the settings through the parent fragment first and then passes the same list to
 * DrawableUtil.applyTo.
 */
package unnamed;

import java.util.List;

public class ListSnapshotBase extends ParameterFragment {
    @Override
    public final void showSettingsAsync(List spec) {
        super.showSettingsAsync(spec);
        DrawableUtil.applyTo(spec);
    }
}

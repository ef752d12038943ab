/*
 * Reacts to the dismissal of an AutoCompleteTextView's dropdown by updating the shared
 * DropdownIconDelegate.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener
{
    public final DropdownIconDelegate delegate;
    
    public DropdownDismissListener(final DropdownIconDelegate delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void onDismiss() {
        final DropdownIconDelegate delegate = this.delegate;
        // Marks the popup dirty, records the dismissal time on the uptime clock, then unchecks the
        // icon.
        delegate.popupDirty = true;
        delegate.popupActivatedAt = SystemClock.uptimeMillis();
        delegate.setIconChecked(false);
    }
}

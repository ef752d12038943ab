/*
 * NumberPicker listener for a lock edit view. The picker's new value indexes LockState.ENTRIES,
 * and the state's ordinal picks a drawable resource. That drawable is set on the start icon when
 * kind is 0, or on the end icon otherwise, then view.applySelection runs. Both branches share the
 * same ordinal-to-resource mapping.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.NumberPicker;

import se.dorrizo.LockEditView;

public final class ValueChangeIconUpdater implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final LockEditView view;

    public ValueChangeIconUpdater(LockEditView lockEditView, int i) {
        this.kind = i;
        this.view = lockEditView;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int kind = this.kind;
        // This default resource stays in place when the state's ordinal is 0.
        int iconRes = 2131165416;
        kotlin.enums.EnumEntries entries = LockState.ENTRIES;
        LockEditView view = this.view;
        switch (kind) {
            case 0: {
                ImageView icon = view.startIcon;
                // newVal is a list index, so the picker range must stay within 0 to ENTRIES.size()
                // - 1 or get throws IndexOutOfBoundsException.
                LockState state = (LockState) entries.get(newVal);
                // pick the icon matching the chosen lock state
                switch (state.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        iconRes = 2131165414;
                        break;
                    case 2:
                        iconRes = 2131165417;
                        break;
                    case 3:
                        iconRes = 2131165415;
                        break;
                    default:
                        // Ordinals above 3 go to throwDefault and return before the icon or
                        // selection changes.
                        Checks.throwDefault();
                        return;
                }
                icon.setImageResource(iconRes);
                // applySelection runs only after the icon has been updated.
                view.applySelection();
                return;
            }
            default: {
                // Same mapping as the start picker; a change to one table must be made in both.
                ImageView icon = view.endIcon;
                LockState state = (LockState) entries.get(newVal);
                switch (state.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        iconRes = 2131165414;
                        break;
                    case 2:
                        iconRes = 2131165417;
                        break;
                    case 3:
                        iconRes = 2131165415;
                        break;
                    default:
                        Checks.throwDefault();
                        return;
                }
                icon.setImageResource(iconRes);
                view.applySelection();
                return;
            }
        }
    }
}

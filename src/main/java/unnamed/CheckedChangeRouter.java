/*
 * Routes a compound button's checked-change event by the kind chosen at construction. Any kind
 * other than 0 treats the held view as a NodeControlView and sends the new checked state to its
 * device session. The state goes out as packet type 6 with one byte: 1 for checked, 0 for
 * unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import se.dorrizo.NodeControlView;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 has its own case in onCheckedChanged; every other value takes the device path.
     */
    public final int kind;
    public final View view;

    public CheckedChangeRouter(View view, int i) {
        kind = i;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0 -> {
                // Material Chip's own checked-change relay (no app code creates kind 0); its listener is private to Chip
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
            }
            default -> {
                // The cast throws ClassCastException if a non-zero kind was built around another
                // view type.
                ElevatorControlLayout control = (NodeControlView) view;
                // getClass() here throws NullPointerException early if the button is null.
                compoundButton.getClass();
                DeviceSession cpuUnit = control.getCpuUnit();
                // With no session, the event is dropped and nothing is sent.
                if (cpuUnit != null) {
                    if (z) {
                        cpuUnit.sendPacket((byte) 6, java.util.Collections.singletonList(new ByteValue((byte) 1)));
                    } else {
                        cpuUnit.sendPacket((byte) 6, java.util.Collections.singletonList(new ByteValue((byte) 0)));
                    }
                }
            }
        }
    }
}

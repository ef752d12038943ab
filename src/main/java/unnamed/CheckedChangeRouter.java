package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import se.dorrizo.NodeControlView;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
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
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) view).s;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
            }
            default -> {
                ElevatorControlLayout control = (NodeControlView) view;
                compoundButton.getClass();
                DeviceSession cpuUnit = control.getCpuUnit();
                if (cpuUnit != null) {
                    if (z) {
                        cpuUnit.sendPacket((byte) 6, Preconditions2.toPayload(new ByteValue((byte) 1)));
                    } else {
                        cpuUnit.sendPacket((byte) 6, Preconditions2.toPayload(new ByteValue((byte) 0)));
                    }
                }
            }
        }
    }
}

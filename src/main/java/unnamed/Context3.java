/*
 * Packs several unrelated Kotlin callbacks into one class. kind picks the branch, and target must
 * be the matching activity, since each branch casts it. Every handled branch returns
 * Unit.INSTANCE, as a Kotlin function that returns nothing must.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.ETSNodeActivity;
import se.dorrizo.NearbyELevatorActivity;
import se.dorrizo.NodeActivity;
import se.dorrizo.NodesActivity;
import se.dorrizo.ProgramActivity;

/**
 * One-argument callbacks of several screens (kotlin Function1), chosen by kind.
 * 2: the nearby-lift lookup of NearbyELevatorActivity failed (ErrorInfo): the error is shown.
 * 4: a node was tapped in the node list (IssueAdapter of NodesActivity, with its DeviceSession):
 *    the node's screen (the emergency phone's own one for its main unit) opens for its unit number.
 * 7: a software entry was picked in ProgramActivity's list (FirmwareEntry): it becomes the
 *    software to install and the install button is enabled.
 */
public final class Context3 implements Function1 {
    public final int kind;
    public final Object target;

    public Context3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // A kind with no case here throws, so each kind must be paired with the target type its
        // case expects.
        switch (this.kind) {
            case 2: {
                NearbyELevatorActivity activity = (NearbyELevatorActivity) this.target;
                ErrorInfo error = (ErrorInfo) value;
                // Posted to the main looper so the error can be shown even when the lookup reports
                // from a background thread; a null ErrorInfo shows the title with no message.
                new Handler(Looper.getMainLooper()).post(() -> activity.showError("Could not look up nearby lifts", error != null ? error.message : null));
                return Unit.INSTANCE;
            }
            case 4: {
                NodesActivity activity = (NodesActivity) this.target;
                DeviceSession session = (DeviceSession) value;
                // The emergency phone's main unit (DIEM) has a node screen of its own, as in the standalone setup.
                LogInfo info = session.deviceInfo;
                // A session without device info opens the ordinary node screen.
                Intent intent = new Intent(activity, info != null && "DIEM".equals(info.model) ? ETSNodeActivity.class : NodeActivity.class);
                // The unit number goes as an unsigned 16-bit int, as ElevatorSetupActivity sends it.
                intent.putExtra("cpuUnitNo", session.sessionAddress & 65535);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 7: {
                ProgramActivity activity = (ProgramActivity) this.target;
                activity.pendingProgram = (FirmwareEntry) value;
                // A null entry clears the pending software and disables the install button.
                activity.progButton.setEnabled(value != null);
                return Unit.INSTANCE;
            }
            default:
                throw new UnsupportedOperationException("Context3 kind " + this.kind);
        }
    }
}

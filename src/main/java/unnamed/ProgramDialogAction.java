package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.ProgramActivity;

/**
 * The buttons of the node install screen's dialogs: 0-3 proceed with the install past a warning,
 * 4 and 5 restart the node after an install, 6 leave during an install (aborts it),
 * 7 restart the board after a successful install, 8 no restart, 9 OK after a successful install
 * (8 and 9 show the software list afresh), 10 stay (the dialog just closes).
 */
public final class ProgramDialogAction implements Function0 {
    public final ProgramActivity activity;
    public final int kind;

    public ProgramDialogAction(ProgramActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ProgramActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Proceed past a downgrade, version-mismatch or software-type warning.
                activity.startProgramming();
                break;
            case 6:
                activity.installing = false;
                activity.finish();
                break;
            // 4 and 5: OK on the restart notice after an install on a complex node restarts it.
            case 4:
            case 5:
            case 7: {
                DeviceSession session = activity.getSession();
                if (session != null) {
                    session.resetConfig();
                }
                activity.refreshSoftwareList();
                break;
            }
            case 8:
            case 9:
                activity.refreshSoftwareList();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}

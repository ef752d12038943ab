package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.dorrizo.ProgramActivity;

/**
 * The buttons of the node install screen's dialogs: 6 leave during an install (aborts it),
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
            case 6:
                activity.installing = false;
                activity.finish();
                break;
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

/*
 * Reads the selected row of the activity's lift list and, only when it points at a real item, puts
 * the Select button into progress. It then starts the write through DispatchCallbackApp, whose
 * completion is handed to ExportCallbackApp together with the activity.
 */
package unnamed;

/**
 * The Select button of the lift lists (NearbyELevatorActivity, SearchElevatorActivity; kind 0):
 * the lift picked in the list becomes the connected controller's fleet identity. Its object
 * number and id are written into the main node's custom data (DispatchCallback 4); once written
 * the lift is the current one and the screen closes with RESULT_OK (ExportCallback 8), which
 * also closes SelectElevatorActivity. Without a pick nothing happens.
 */
public final class ElevatorActivityAction implements ActionCallback {
    public final ElevatorBaseActivity2 activity;
    public final int kind;

    public ElevatorActivityAction(ElevatorBaseActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LiftList list = this.activity.getElevatorAdapter();
        int position = list.selectedPosition;
        // A negative position means nothing is picked. A position at or past the end is also
        // rejected, so the get below stays in range.
        if (position < 0 || list.items == null || position >= list.items.size()) {
            return kotlin.Unit.INSTANCE;
        }
        ExportContext lift = (ExportContext) list.items.get(position);
        // The button shows progress before the write starts, and nothing in this method sets it
        // back.
        this.activity.getSelectButton().setState(ButtonState.Progress);
        new DispatchCallbackApp(4, new ExportCallbackApp(8, this.activity), ExportGlobals.current).invoke(lift);
        // Kotlin's Unit is returned on both paths, as a callback with no result expects.
        return kotlin.Unit.INSTANCE;
    }
}

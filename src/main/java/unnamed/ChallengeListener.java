/*
 * One callback class serves four steps of the add-lift screen, told apart by kind. The answer
 * comes in untyped, and each branch casts it only when its type fits, so an answer of another type
 * becomes null and takes that branch's fallback. Kinds 0 to 2 post their work with runOnUiThread
 * before they touch dialogs or finish the screen.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import se.dorrizo.AddElevatorActivity;

/**
 * Answers for the add/edit lift screen:
 * kind 0 the fleet search for the entered manufacturer number: when a lift already has it the
 *   user confirms adding another, else the lift is saved;
 * kind 1 that search failed: the user is told;
 * kind 2 the lift identity was written to the main node (null) or failed (ErrorInfo);
 * kind 3 back was pressed: unsaved changes are confirmed before the screen closes.
 */
public final class ChallengeListener implements Function1 {
    public final AddElevatorActivity activity;
    public final int kind;

    public ChallengeListener(AddElevatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object answer) {
        AddElevatorActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // An answer that is not a SearchResult and a result with no lifts both lead
                // straight to saveLift.
                SearchResult result = answer instanceof SearchResult ? (SearchResult) answer : null;
                activity.runOnUiThread(() -> {
                    if (result != null && !result.elevators.isEmpty()) {
                        activity.showTwoButtonDialog(null,
                                "A lift with this manufacturer number is already present in the fleet. Do you want to add a new lift anyway?",
                                "Add", new AddElevatorActions(activity, 1), "Cancel", new AddElevatorActions(activity, 2));
                    } else {
                        activity.saveLift();
                    }
                });
                break;
            }
            case 1: {
                // A missing or differently typed answer shows the general message, and in both
                // cases the screen is refreshed after the dialog.
                ErrorInfo error = answer instanceof ErrorInfo ? (ErrorInfo) answer : null;
                activity.runOnUiThread(() -> {
                    activity.showOkDialog(null, null, error != null ? error.message : "The fleet could not be searched.");
                    activity.postRefresh();
                });
                break;
            }
            case 2: {
                // Here null means success: any answer that is not an ErrorInfo, not just null,
                // sets RESULT_OK and closes the screen.
                ErrorInfo error = answer instanceof ErrorInfo ? (ErrorInfo) answer : null;
                activity.runOnUiThread(() -> {
                    if (error != null) {
                        activity.showOkDialog(null, null, error.message);
                        activity.postRefresh();
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
                break;
            }
            default:
                // Kind 3 and any unknown kind end up here; confirmExit is called directly on the
                // calling thread, without runOnUiThread.
                activity.confirmExit();
                break;
        }
        return Unit.INSTANCE;
    }
}

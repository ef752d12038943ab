/*
 * Base activity that binds proximityCheckView whenever a layout is set and forwards ButtonCommand
 * values to it, marking modeCommandSent as it goes.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import se.dorrizo.ProximityCheckView;

/**
 * Marks that a mode command was sent through the proximity view, so stopping the activity
 * afterwards sends an app-abort command that ends the mode.
 */
public abstract class ProximityCheckActivity extends BaseSignalActivity {

    public boolean modeCommandSent;

    public ProximityCheckView proximityCheckView;

    @Override
    public final void onStop() {
        super.onStop();
        // The flag is not cleared here, so every later stop sends the abort again.
        if (modeCommandSent) {
            sendModeCommand(ButtonCommand.enum_app_abort);
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        View findViewById = findViewById(R.id.proximityCheckView);
        // Binds null if the layout has no view with this id, which makes the getter throw later; a
        // view of another type fails this cast.
        this.proximityCheckView = (ProximityCheckView) findViewById;
    }

    public final ProximityCheckView getProximityCheckView() {
        ProximityCheckView proximityCheckView = this.proximityCheckView;
        if (proximityCheckView != null) {
            return proximityCheckView;
        }
        // Kotlin's helper throws UninitializedPropertyAccessException, so the throw below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("proximityCheckView");
        throw null;
    }

    public final void sendModeCommand(ButtonCommand buttonCommand) {
        this.modeCommandSent = true;
        getProximityCheckView().sendProximityCheck(buttonCommand);
    }
}

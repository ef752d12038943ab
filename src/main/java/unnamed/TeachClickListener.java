package unnamed;

import android.view.View;

import se.dorrizo.CibesTeachActivity;

public final class TeachClickListener implements View.OnClickListener {
    /** 0 cancel (leave the screen), 1 abort the teach, 2 discard the result. */
    public final int kind;
    public final CibesTeachActivity activity;

    public TeachClickListener(int kind, CibesTeachActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int value = CibesTeachActivity.DEFAULT_NONE;
        if (this.kind == 0) {
            this.activity.finish();
        } else {
            // Stops the teach on the door and shows the start step again (TeachStepTask default).
            new TeachStepTask(3, this.activity).invoke();
        }
    }
}

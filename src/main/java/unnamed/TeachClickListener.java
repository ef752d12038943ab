package unnamed;

import android.view.View;

import se.dorrizo.CibesTeachActivity;

public final class TeachClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int value = CibesTeachActivity.DEFAULT_NONE;
    }
}

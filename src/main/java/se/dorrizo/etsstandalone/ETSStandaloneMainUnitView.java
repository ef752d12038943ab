/*
 * Sets up the shared UnitView as the main unit, with its flag, a "MAIN UNIT" label and the
 * main-unit top drawing, and lets any thread hand it a message to show.
 */
package se.dorrizo.etsstandalone;

import se.dorrizo.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.UiTaskRunner;
import unnamed.UnitView;

public final class ETSStandaloneMainUnitView extends UnitView {
    public static final int DEFAULT_CODE = 0;

    public ETSStandaloneMainUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag is set before the label and image so the rest of the constructor runs on a view
        // already marked as the main unit.
        setMainUnit$app(true);
        getTypeTV$app().setText("MAIN UNIT");
        ImageView imageView = getImage$app();
        Resources resources = getResources();
        imageView.setImageDrawable(resources.getDrawable(R.drawable.dwg_ets_main_top, null));
    }

    public final void showMessage(String message) {
        // The work is posted to a Handler on the main Looper, so showMessage can be called from a
        // background thread and the view is still only touched on the UI thread.
        new Handler(Looper.getMainLooper()).post(new UiTaskRunner(22, this, message));
    }
}

/*
 * Sets up the shared UnitView as the voice unit: the main-unit flag is cleared, the label reads
 * "VOICE UNIT", and the voice-unit top drawing is shown.
 */
package se.dorrizo.etsstandalone;

import se.dorrizo.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.UnitView;

public final class ETSStandaloneVoiceUnitView extends UnitView {
    public ETSStandaloneVoiceUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false sets this view apart from ETSStandaloneMainUnitView, which uses the same base
        // class.
        this.setMainUnit$app(false);
        this.getTypeTV$app().setText("VOICE UNIT");
        ImageView imageView = this.getImage$app();
        Resources resources = this.getResources();
        imageView.setImageDrawable(resources.getDrawable(R.drawable.dwg_ets_voice_top, null));
    }

}

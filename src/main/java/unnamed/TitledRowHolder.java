/*
 * Base holder that binds a title plus either a color swatch or a tinted toggle icon into views
 * found by resource id.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TitledRowHolder extends ViewHolderBase {
    public void bindTitleAndColor(String titleText, ColorEntry color) {
        View itemView = this.itemView;
        ((TextView) itemView.findViewById(2131296926)).setText(titleText);
        // One color fills both swatch views.
        int swatchColor = color.getColor();
        itemView.findViewById(2131296487).setBackgroundColor(swatchColor);
        itemView.findViewById(2131296488).setBackgroundColor(swatchColor);
    }

    public void bindTitleAndToggle(String titleText, Boolean toggleValue) {
        View itemView = this.itemView;
        ((TextView) itemView.findViewById(2131296926)).setText(titleText);
        // The tint is one color for null, another for false, and 0 (transparent) for true.
        int color = toggleValue != null ? !toggleValue.booleanValue() ? itemView.getContext().getColor(2131034137) : 0 : itemView.getContext().getColor(2131034247);
        ((ImageView) itemView.findViewById(2131296460)).setImageTintList(ColorStateList.valueOf(color));
    }

    public TitledRowHolder(View view) {
        super(view);
    }
}

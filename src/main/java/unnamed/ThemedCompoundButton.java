/*
 * A compound button that can tint itself with theme colors. When enabled, it builds a four-state
 * ColorStateList once from three resolved theme colors and sets it as the button tint. On attach
 * it sets the tint again if the flag is on and no tint is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public final class ThemedCompoundButton extends TintableCompoundButton {
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;
    /**
     * The rows run enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked; a
     * negated attribute means that state must be absent. ColorStateList uses the first row that
     * matches, and each row's index lines up with the colors array.
     */
    public static final int[][] STATE_LIST = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built only on first use and then cached, so later theme changes are not picked up.
        if (materialThemeTintList == null) {
            int[] colors = new int[STATE_LIST.length];
            int fillColor = ThemeColors.resolveColor(this, 2130903316);
            int surfaceColor = ThemeColors.resolveColor(this, 2130903336);
            int colorControlActivated = ThemeColors.resolveColor(this, 2130903359);
            // Checked and enabled gets colorControlActivated at full strength over fillColor.
            // Unchecked uses 0.54 over surfaceColor, and both disabled rows use 0.38 over
            // surfaceColor.
            colors[0] = ThemeColors.blend(colorControlActivated, 1.0F, fillColor);
            colors[1] = ThemeColors.blend(colorControlActivated, 0.54F, surfaceColor);
            colors[2] = ThemeColors.blend(colorControlActivated, 0.38F, surfaceColor);
            colors[3] = ThemeColors.blend(colorControlActivated, 0.38F, surfaceColor);
            materialThemeTintList = new ColorStateList(STATE_LIST, colors);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-apply the theme tint unless a tint was set explicitly.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one set from elsewhere.
            setButtonTintList(null);
        }
    }

    public ThemedCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

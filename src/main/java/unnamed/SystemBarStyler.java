/*
 * Applies edge-to-edge styling to a window's system bars. It stops the decor from fitting system
 * windows, then colours each bar with the dark or light colour of its BarStyle. An appearance
 * controller matched to the API level then sets light or dark bar icons. Each bar's
 * force-transparent flag decides both its colour and its icon appearance.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemBarStyler implements SystemBarStyleApplier {
    @Override // unnamed.SystemBarStyleApplier
    public void apply(BarStyle statusBarDetails, BarStyle navigationBarDetails, Window window, View view, boolean statusBarForceTransparentRequested, boolean navigationBarForceTransparentRequested) {
        BarAppearanceController controller;
        Preconditions2.setDecorFitsSystemWindows(window, false);
        // A true flag selects darkColor, and otherwise lightColor is used; the navigation bar
        // follows the same rule with its own flag.
        window.setStatusBarColor(statusBarForceTransparentRequested ? statusBarDetails.darkColor : statusBarDetails.lightColor);
        window.setNavigationBarColor(navigationBarForceTransparentRequested ? navigationBarDetails.darkColor : navigationBarDetails.lightColor);
        ViewInsetsHelper windowInsetsController = new ViewInsetsHelper(view);
        int i = Build.VERSION.SDK_INT;
        // API 35 and up, 30 to 34, 26 to 29 and below 26 each get their own controller.
        if (i >= 35) {
            controller = new BarAppearanceControllerApi35(window, windowInsetsController);
        } else {
            controller = i >= 30 ? new BarAppearanceControllerApi30(window, windowInsetsController) : i >= 26 ? new BarAppearanceControllerApi26(window, windowInsetsController) : new BarAppearanceControllerLegacy(window, windowInsetsController);
        }
        // Light bars are requested exactly when the dark colour was not chosen. A true status flag
        // gives darkColor with light bars turned off.
        controller.setLightStatusBars(!statusBarForceTransparentRequested);
        controller.setLightNavigationBars(!navigationBarForceTransparentRequested);
    }
}

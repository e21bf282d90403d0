// Small replacement for a library's window-appearance controller: hands on to
// androidx.core.view.WindowInsetsControllerCompat.
package compat;

import androidx.core.view.WindowInsetsControllerCompat;

/** Makes the status and navigation bars light or dark through its subclass's controller. */
public abstract class InsetsController {

    private final WindowInsetsControllerCompat controller;

    protected InsetsController(WindowInsetsControllerCompat controller) {
        this.controller = controller;
    }

    public final void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public final void setLightNavigationBars(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }
}

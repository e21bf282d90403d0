// Small replacement for a library's pre-API 26 window-appearance controller: hands on to
// androidx.core.view.WindowInsetsControllerCompat.
package insets;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import compat.InsetsController;
import helpers.WindowHelper;

/** Controller for versions below API 26. */
public final class LegacyInsetsController extends InsetsController {

    public LegacyInsetsController(Window window, WindowHelper helper) {
        super(new WindowInsetsControllerCompat(window, window.getDecorView()));
    }
}

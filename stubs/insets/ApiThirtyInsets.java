// Small replacement for a library's API 30 window-appearance controller: hands on to
// androidx.core.view.WindowInsetsControllerCompat over the platform controller.
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

import compat.InsetsController;
import helpers.WindowHelper;

/** Controller for API 30 and later; the caller also hands it the window. */
public final class ApiThirtyInsets extends InsetsController {

    public Window window;

    public ApiThirtyInsets(WindowInsetsController controller, WindowHelper helper) {
        super(WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller));
    }
}

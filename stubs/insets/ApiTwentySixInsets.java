// Small replacement for a library's API 26 window-appearance controller: hands on to
// androidx.core.view.WindowInsetsControllerCompat.
package insets;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import compat.InsetsController;
import helpers.WindowHelper;

/** Controller for API 26 to 29. */
public final class ApiTwentySixInsets extends InsetsController {

    public ApiTwentySixInsets(Window window, WindowHelper helper) {
        super(new WindowInsetsControllerCompat(window, window.getDecorView()));
    }
}

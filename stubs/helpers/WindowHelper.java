// Small replacement for a library's window helper: the controllers hand on to
// androidx.core.view.WindowInsetsControllerCompat, which needs nothing from it.
package helpers;

import android.view.View;

/** Passed to the window-appearance controllers; billing also takes one as a placeholder. */
public final class WindowHelper {

    public WindowHelper() {
    }

    public WindowHelper(View view) {
    }
}

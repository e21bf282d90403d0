package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the root view of a screen by the system bars' insets, so that its content stays clear of
 * the status and navigation bars when the window is drawn edge to edge.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final int action;

    public InsetsListener(int action) {
        this.action = action;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding the view had from its layout with the bar sizes.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}

// Small replacement for a library's size helper: reads the display density of the context.
package units;

import android.content.Context;

/** Converts dp to px. */
public final class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

package themes;

import models.ColorTheme;

/**
 * Told which theme row of a {@link ColorThemeAdapter} was clicked.
 */
public interface ThemeClickListener {

    /**
     * Called from a row's click listener, so it runs on the main thread.
     */
    void onThemeClicked(ColorTheme theme);
}

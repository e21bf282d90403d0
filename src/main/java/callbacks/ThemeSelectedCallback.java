package callbacks;

import android.graphics.Color;

import app.scoreboard.handlers.SettingsActionRunnable;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import models.ColorTheme;
import themes.ThemeClickListener;

/**
 * A theme picked in the themes sheet: sets and stores both team colours and the theme id, then
 * closes the sheet. A theme that needs the "for eternity" purchase, while it is not held, is
 * refused with a toast and changes nothing.
 */
public final class ThemeSelectedCallback implements ThemeClickListener {

    public final int action;
    public final ScoreboardSettings settings;
    public final BottomSheetDialog dialog;

    public ThemeSelectedCallback(int action, ScoreboardSettings settings, BottomSheetDialog dialog) {
        this.action = action;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onThemeClicked(ColorTheme theme) {
        final ScoreboardSettings settings = this.settings;
        // The check comes before any assignment, so a refused theme leaves fields, icons and
        // stored values untouched.
        if (theme.needsPurchase && !settings.preferences.getBoolean("SHOW_LIGHT_FOR_ETERNITY", false)) {
            new SettingsActionRunnable(settings, 1).run();
            return;
        }
        settings.teamOneHexColor = theme.teamOneHex;
        settings.teamTwoHexColor = theme.teamTwoHex;
        // Color.parseColor throws on a hex string it cannot read. By then the fields above are
        // already set, but nothing has been stored yet.
        settings.teamOneColorIcon.setColorFilter(Color.parseColor(theme.teamOneHex));
        settings.teamTwoColorIcon.setColorFilter(Color.parseColor(theme.teamTwoHex));
        // apply stores asynchronously. Both colours and the id go in one edit, so they are written
        // together.
        settings.preferences.edit()
                .putString("PREF_HEX_COLOR_TEAM_ONE", theme.teamOneHex)
                .putString("PREF_HEX_COLOR_TEAM_TWO", theme.teamTwoHex)
                .putLong("SELECTED_THEME_ID", theme.id)
                .apply();
        // The sheet stays open when the theme is refused, because that path returns earlier.
        dialog.dismiss();
    }
}

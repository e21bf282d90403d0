/*
 * Resets the settings screen to its default state when a dialog button is pressed. It updates the
 * ScoreboardSettings fields and views, and writes the stored preferences through one editor that
 * is applied at the end.
 */
package app.scoreboard.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.gartalor.all4s.scoreboard.ScoreboardSettings;

// Restores the default colours, theme, team names and scoring options when the dialog button is clicked.
public final class ThemeResetListener implements DialogInterface.OnClickListener {

    public final ScoreboardSettings settings;
    public final SharedPreferences.Editor editor;

    public ThemeResetListener(ScoreboardSettings settings, SharedPreferences.Editor editor) {
        this.settings = settings;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ScoreboardSettings settings = this.settings;
        // The fields are set first, so the colour filters, views and preference writes below all
        // read the defaults from them.
        settings.teamOneHexColor = "#5E0B15";
        settings.teamTwoHexColor = "#BC8034";
        settings.teamOneColorIcon.setColorFilter(Color.parseColor("#5E0B15"));
        settings.teamTwoColorIcon.setColorFilter(Color.parseColor(settings.teamTwoHexColor));
        settings.pointsToWin = 14;
        settings.incrementPointsBy = 1;
        settings.numberOfRounds = 0;
        settings.resetCheckBox.setChecked(false);
        editor.putString("PREF_HEX_COLOR_TEAM_ONE", settings.teamOneHexColor);
        editor.putString("PREF_HEX_COLOR_TEAM_TWO", settings.teamTwoHexColor);
        // Stored as a long, so readers of this key must use getLong.
        editor.putLong("SELECTED_THEME_ID", 8L);
        editor.putBoolean("PREF_RESET_SCOREBOARD_WHEN_ROUND_OVER", false);
        settings.roundsCard.setVisibility(View.GONE);
        // The team names are not put into this editor; only the input fields are updated.
        settings.teamOneNameInput.setText("Team One");
        settings.teamTwoNameInput.setText("Team Two");
        settings.incrementView.setText(String.valueOf(settings.incrementPointsBy));
        settings.pointsToWinView.setText(String.valueOf(settings.pointsToWin));
        settings.roundsView.setText(String.valueOf(settings.numberOfRounds));
        editor.putInt("PREF_NUMBER_OF_ROUNDS", settings.numberOfRounds);
        editor.putInt("PREF_POINTS_TO_WIN", settings.pointsToWin);
        editor.putInt("PREF_INCREMENT_POINTS_BY", settings.incrementPointsBy);
        // One apply commits every write from this click, including those queued before the views
        // were updated.
        editor.apply();
    }
}

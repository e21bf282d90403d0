/*
 * Steps the settings screen's counters up or down. Each click keeps three things in step: the
 * field on ScoreboardSettings, the TextView that shows it, and its preference written through the
 * given editor. Points to win and the points increment stop at 1, and the round count stops at 0.
 * Raising the round count clears the saved points and score totals, and lowering it to 0 clears
 * the rounds won. Any action outside the six constants opens a confirmation dialog, whose positive
 * button hands the editor to ThemeResetListener.
 */
package app.scoreboard.handlers;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.gartalor.all4s.scoreboard.ScoreboardSettings;

import java.util.Locale;

/**
 * Listens for clicks on user interaction elements that perform increments, decrements, or any
 * other computation on the app's variables.
 */
public final class SettingsCounterListener implements View.OnClickListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final ScoreboardSettings settings;
    public final int action;
    /**
     * The editor comes from the caller, and every branch calls apply() after its puts, so the
     * writes are saved without blocking the click.
     */
    public final SharedPreferences.Editor editor;

    /**
     * Values 0 to 5 pick the counter steps below; any other value opens the reset dialog.
     */
    private static final int POINTS_TO_WIN_INCREMENT = 0;
    private static final int POINTS_TO_WIN_DECREMENT = 1;
    private static final int INCREMENT_POINTS_BY_INCREMENT = 2;
    private static final int INCREMENT_POINTS_BY_DECREMENT = 3;
    private static final int ROUNDS_INCREMENT = 4;
    private static final int ROUNDS_DECREMENT = 5;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Instantiates a new listener to represent and perform a particular value operation.
     *
     * @param settings The context from which the {@link SettingsCounterListener} is created.
     * @param editor   An {@link SharedPreferences.Editor} used to write updates to the preference
     *                 file.
     * @param action   The action to performed. Can be
     *                 {@link SettingsCounterListener#POINTS_TO_WIN_INCREMENT},
     *                 {@link SettingsCounterListener#POINTS_TO_WIN_DECREMENT},
     *                 {@link SettingsCounterListener#INCREMENT_POINTS_BY_INCREMENT},
     *                 {@link SettingsCounterListener#INCREMENT_POINTS_BY_DECREMENT},
     *                 {@link SettingsCounterListener#ROUNDS_INCREMENT}, or
     *                 {@link SettingsCounterListener#ROUNDS_DECREMENT}. Any other value launches
     *                 the reset dialog.
     */
    public SettingsCounterListener(ScoreboardSettings settings, SharedPreferences.Editor editor,
                                   int action) {
        this.action = action;
        this.settings = settings;
        this.editor = editor;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onClick(View view) {
        final ScoreboardSettings settings = this.settings;

        switch (action) {

            case SettingsCounterListener.POINTS_TO_WIN_INCREMENT:
                // There is no upper limit on pointsToWin here.
                settings.pointsToWin += 1;
                settings.pointsToWinView.setText(String.format(Locale.ENGLISH, "%d", settings.pointsToWin));

                editor.putInt("PREF_POINTS_TO_WIN", settings.pointsToWin);
                editor.apply();

                break;

            // The floor is 1: at 1 the value is shown and saved unchanged. So a value of 3 steps
            // to 2, then to 1, and further clicks keep it at 1.
            case SettingsCounterListener.POINTS_TO_WIN_DECREMENT:

                // If the points to win are 1 do not decrement
                if (settings.pointsToWin == 1) {
                    settings.pointsToWinView.setText(String.format(Locale.ENGLISH, "%d", settings.pointsToWin));

                    editor.putInt("PREF_POINTS_TO_WIN", settings.pointsToWin);
                    editor.apply();
                } else {
                    settings.pointsToWin -= 1;
                    settings.pointsToWinView.setText(String.format(Locale.ENGLISH, "%d", settings.pointsToWin));

                    editor.putInt("PREF_POINTS_TO_WIN", settings.pointsToWin);
                    editor.apply();
                }

                break;

            case SettingsCounterListener.INCREMENT_POINTS_BY_INCREMENT:
                // The increment grows by one per click, with no upper limit.
                settings.incrementPointsBy += 1;
                settings.incrementView.setText(String.format(Locale.ENGLISH, "%d", settings.incrementPointsBy));

                editor.putInt("PREF_INCREMENT_POINTS_BY", settings.incrementPointsBy);
                editor.apply();

                break;

            // This has the same floor of 1 as points to win; at 1 the value is rewritten
            // unchanged.
            case SettingsCounterListener.INCREMENT_POINTS_BY_DECREMENT:

                // If the increment is 1 do not decrement
                if (settings.incrementPointsBy == 1) {
                    settings.incrementView.setText(String.format(Locale.ENGLISH, "%d", settings.incrementPointsBy));

                    editor.putInt("PREF_INCREMENT_POINTS_BY", settings.incrementPointsBy);
                    editor.apply();
                } else {
                    settings.incrementPointsBy -= 1;
                    settings.incrementView.setText(String.format(Locale.ENGLISH, "%d", settings.incrementPointsBy));

                    editor.putInt("PREF_INCREMENT_POINTS_BY", settings.incrementPointsBy);
                    editor.apply();
                }

                break;

            case SettingsCounterListener.ROUNDS_INCREMENT:
                settings.numberOfRounds += 1;
                settings.roundsView.setText(String.format(Locale.ENGLISH, "%d", settings.numberOfRounds));
                // The rounds card is shown as soon as the count is above zero.
                settings.roundsCard.setVisibility(View.VISIBLE);

                editor.putInt("PREF_NUMBER_OF_ROUNDS", settings.numberOfRounds);

                // Changing the round count starts the game over: the saved current points and
                // score totals of both teams are set to 0, while rounds won are kept.
                editor.putInt("PREF_TEAM_ONE_CURRENT_POINTS", 0);
                editor.putInt("PREF_TEAM_TWO_CURRENT_POINTS", 0);

                editor.putInt("PREF_SCORE_BTS_TEAM_ONE", 0);
                editor.putInt("PREF_SCORE_BTS_TEAM_TWO", 0);
                editor.apply();

                break;

            // The floor is 0; at 0 the value is only rewritten unchanged.
            case SettingsCounterListener.ROUNDS_DECREMENT:

                // If numberOfRounds is 0 do not decrement
                if (settings.numberOfRounds == 0) {
                    settings.roundsView.setText(String.format(Locale.ENGLISH, "%d", settings.numberOfRounds));

                    editor.putInt("PREF_NUMBER_OF_ROUNDS", settings.numberOfRounds);
                    editor.apply();
                } else {

                    settings.numberOfRounds -= 1;
                    settings.roundsView.setText(String.format(Locale.ENGLISH, "%d", settings.numberOfRounds));

                    editor.putInt("PREF_NUMBER_OF_ROUNDS", settings.numberOfRounds);
                    editor.apply();

                    // Reaching 0 here, for example by stepping from 1 to 0, turns rounds off. The
                    // card is hidden, the reset checkbox is cleared, and both teams' rounds won
                    // are saved as 0.
                    if (settings.numberOfRounds == 0) {
                        settings.roundsCard.setVisibility(View.GONE);

                        settings.resetCheckBox.setChecked(false);

                        editor.putInt("PREF_ROUNDS_WON_TEAM_ONE", 0);
                        editor.putInt("PREF_ROUNDS_WON_TEAM_TWO", 0);
                        // A second apply is needed because these puts come after the earlier
                        // apply.
                        editor.apply();
                    }

                }

                break;

            default:
                // The reset confirmation is rebuilt on each click. Only the positive button passes
                // the editor on, to ThemeResetListener, so nothing is reset here unless that
                // button is pressed.
                final AlertDialog.Builder resetDialog = new AlertDialog.Builder(settings);

                resetDialog.setTitle(2131886308);
                resetDialog.setMessage(2131886276);
                resetDialog.setPositiveButton(2131886303, new ThemeResetListener(settings, editor));
                resetDialog.setNegativeButton(2131886277, new DialogDismissListener(2));

                resetDialog.create().show();

                break;

        }

    }

}

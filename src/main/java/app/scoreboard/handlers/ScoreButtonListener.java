/*
 * Handles the scoreboard screen's buttons by writing directly into MainActivity's public fields,
 * choosing the branch by the action fixed at construction. A score press rebuilds the team's
 * points from its snapshot, refreshes the view, then calls saveAndCheckRound and the pulse
 * animation, in that order. A new-game press zeroes the points, snapshots, score totals and rounds
 * won, both in fields and in preferences. It may then show an interstitial ad, throttled by the
 * activity's adShown flag and by a delayed InterstitialAdTask that clears that flag.
 */
package app.scoreboard.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gartalor.all4s.scoreboard.MainActivity;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;

import java.util.Locale;

/**
 * A click listener of the main screen that opens the settings, starts a new game, or increments
 * a team's score when the team's button is pressed.
 */
public final class ScoreButtonListener implements View.OnClickListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final MainActivity activity;
    /**
     * The action is fixed for each button; 0, 1 and 2 pick the named branches, and any other
     * value, such as 3, adds points for team two.
     */
    public final int action;
    private static final int OPEN_SETTINGS = 0;
    private static final int PLAY_AGAIN = 1;
    private static final int ADD_POINTS_TEAM_ONE = 2;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates a new instance of {@link ScoreButtonListener}
     *
     * @param activity The {@link MainActivity} from which the listener is created.
     * @param action Can be {@link ScoreButtonListener#OPEN_SETTINGS},
     *               {@link ScoreButtonListener#PLAY_AGAIN}, or
     *               {@link ScoreButtonListener#ADD_POINTS_TEAM_ONE}. Any other value increments
     *               team two's score.
     */
    public ScoreButtonListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onClick(View view) {
        final MainActivity activity = this.activity;

        switch (action) {

            case ScoreButtonListener.OPEN_SETTINGS:
                Intent intent = new Intent(activity, ScoreboardSettings.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case ScoreButtonListener.ADD_POINTS_TEAM_ONE:

                // Points are rebuilt from the snapshot rather than the current value, and the
                // snapshot is then set to match, so repeated presses add up: a snapshot of 7 with
                // pointsIncrement 2 shows 9, and the next press shows 11.
                activity.teamOneCurrentPoints = activity.teamOnePointsSnapshot + activity.pointsIncrement;
                activity.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activity.teamOneCurrentPoints));
                activity.teamOnePointsSnapshot = activity.teamOneCurrentPoints;
                activity.teamOneScoreBts += activity.pointsIncrement;
                // This is called after all counters are updated, so it sees the new score; the
                // animation only starts once it returns.
                activity.saveAndCheckRound();
                activity.animateTeamOneScore();

                break;

            case ScoreButtonListener.PLAY_AGAIN:
                SharedPreferences.Editor editor = activity.preferences.edit();

                // The ad load starts on every reset, before the preference check below can end the
                // method early.
                activity.loadInterstitialAd();

                activity.teamOneCurrentPoints = 0;
                activity.teamTwoCurrentPoints = 0;

                activity.teamOnePointsSnapshot = 0;
                activity.teamTwoPointsSnapshot = 0;

                activity.teamOneScoreBts = 0;
                activity.teamTwoScoreBts = 0;

                activity.teamOneRoundsWon = 0;
                activity.teamTwoRoundsWon = 0;

                activity.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activity.teamOneCurrentPoints));
                activity.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activity.teamOneCurrentPoints));
                activity.teamOneRoundsView.setText(String.format(Locale.ENGLISH, "%d", activity.teamOneRoundsWon));
                activity.teamTwoRoundsView.setText(String.format(Locale.ENGLISH, "%d", activity.teamTwoRoundsWon));

                editor.putInt("PREF_ROUNDS_WON_TEAM_ONE", 0);
                editor.putInt("PREF_ROUNDS_WON_TEAM_TWO", 0);
                editor.putInt("PREF_SCORE_BTS_TEAM_ONE", 0);
                editor.putInt("PREF_SCORE_BTS_TEAM_TWO", 0);

                editor.apply();

                // This runs with every counter already at zero, so the round check sees a fresh
                // game.
                activity.saveAndCheckRound();

                // When this preference is true the method ends here, and every ad step below is
                // skipped.
                if (activity.preferences.getBoolean("SHOW_LIGHT_FOR_ETERNITY", false)) {
                    return;
                }

                // While adShown stays true, later resets skip this block. Both branches below set
                // it, and the task posted here sets it back to false after 60 seconds.
                if (!activity.adShown) {
                    new Handler().postDelayed((new InterstitialAdTask(activity, InterstitialAdTask.RELOAD_AD_AFTER_RESET)), 60 * 1000);

                    // A loaded but invalidated ad triggers a fresh load instead of being shown. A
                    // valid one is shown by a task posted two seconds later on the main looper. A
                    // null or unloaded ad just starts a load.
                    if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
                        // if the ad is in an invalidated state, do not show the ad
                        if (activity.interstitialAd.isAdInvalidated()) {
                            activity.loadInterstitialAd();
                        } else {
                            // Show the ad 2 seconds later
                            (new Handler(Looper.getMainLooper())).postDelayed((new InterstitialAdTask(activity, InterstitialAdTask.SHOW_AD_AFTER_RESET)), 2 * 1000);
                        }

                        activity.adShown = true;
                    } else {
                        activity.loadInterstitialAd();
                        activity.adShown = true;
                    }
                }

                break;

            default:

                // This is the same rebuild-from-snapshot as team one, applied to team two's
                // fields.
                activity.teamTwoCurrentPoints = activity.teamTwoPointsSnapshot + activity.pointsIncrement;
                activity.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activity.teamTwoCurrentPoints));
                activity.teamTwoPointsSnapshot = activity.teamTwoCurrentPoints;
                activity.teamTwoScoreBts += activity.pointsIncrement;
                activity.saveAndCheckRound();
                activity.animateTeamTwoScore();

                break;
        }

    }

}

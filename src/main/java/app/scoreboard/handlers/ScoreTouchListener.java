package app.scoreboard.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gartalor.all4s.scoreboard.MainActivity;

import java.util.Locale;

/**
 * A {@link View.OnTouchListener} that adds touch gesture functionality to the view that shows
 * the current score of a team. The gestures are passed to a {@link ScoreGestureListener}, which
 * increments or decrements the team's points.
 */
public final class ScoreTouchListener implements View.OnTouchListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final MainActivity activity;
    /**
     * The detector turns raw touch events into gestures for the ScoreGestureListener, which is
     * given this listener.
     */
    public final GestureDetector gestureDetector;

    /**
     * TEAM_ONE (0) selects team one's fields; every other value selects team two's.
     */
    public final int team;

    private static final int TEAM_ONE = 0;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Constructs a new instance of {@link ScoreTouchListener}.
     *
     * @param activity The {@link MainActivity} whose scores are changed.
     * @param context The context used by the {@link GestureDetector}.
     * @param team {@link ScoreTouchListener#TEAM_ONE} for team one; any other value for team two.
     */
    public ScoreTouchListener(MainActivity activity, MainActivity context,
                              int team) {
        this.team = team;
        this.activity = activity;
        // The detector uses context, while scores are written to activity. The two
        // may be the same object.
        this.gestureDetector = new GestureDetector(context, new ScoreGestureListener(this));
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's result tells the view whether the touch was consumed. When false is
        // returned, the view's own touch handling still runs.
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Decrements the team's score by one, then triggers <code>saveAndCheckRound()</code> and
     * animates the score view.
     *
     * @see MainActivity#saveAndCheckRound()
     */
    public void decrementScore() {
        switch (team) {
            case TEAM_ONE:
                MainActivity activityTeamOne = activity;

                // There is no lower bound, so a snapshot of 0 becomes -1.
                activityTeamOne.teamOneCurrentPoints = activityTeamOne.teamOnePointsSnapshot - 1;
                activityTeamOne.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamOne.teamOneCurrentPoints));
                activityTeamOne.teamOnePointsSnapshot = activityTeamOne.teamOneCurrentPoints;

                // ScoreBts drops by exactly 1 here, matching the one-point drop rather than
                // pointsIncrement.
                activityTeamOne.teamOneScoreBts -= 1;

                // The save and round check run after the view, the snapshot and ScoreBts all hold
                // the new value.
                activityTeamOne.saveAndCheckRound();
                activityTeamOne.animateTeamOneScore();

                break;

            default:
                MainActivity activityTeamTwo = activity;

                activityTeamTwo.teamTwoCurrentPoints = activityTeamTwo.teamTwoPointsSnapshot - 1;
                activityTeamTwo.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamTwo.teamTwoCurrentPoints));
                activityTeamTwo.teamTwoPointsSnapshot = activityTeamTwo.teamTwoCurrentPoints;

                activityTeamTwo.teamTwoScoreBts -= 1;

                activityTeamTwo.saveAndCheckRound();
                activityTeamTwo.animateTeamTwoScore();

                break;
        }
    }

    /**
     * Decrements the team's score by one, then triggers <code>saveAndCheckRound()</code> and
     * animates the score view.
     */
    public void decrementScoreRetry() {
        // Same steps and result as decrementScore for the same team.
        switch (team) {
            case TEAM_ONE:
                MainActivity activityTeamOne = activity;

                activityTeamOne.teamOneCurrentPoints = activityTeamOne.teamOnePointsSnapshot - 1;
                activityTeamOne.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamOne.teamOneCurrentPoints));
                activityTeamOne.teamOnePointsSnapshot = activityTeamOne.teamOneCurrentPoints;
                activityTeamOne.teamOneScoreBts -= 1;
                activityTeamOne.saveAndCheckRound();
                activityTeamOne.animateTeamOneScore();

                break;

            default:
                MainActivity activityTeamTwo = activity;

                activityTeamTwo.teamTwoCurrentPoints = activityTeamTwo.teamTwoPointsSnapshot - 1;
                activityTeamTwo.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamTwo.teamTwoCurrentPoints));
                activityTeamTwo.teamTwoPointsSnapshot = activityTeamTwo.teamTwoCurrentPoints;
                activityTeamTwo.teamTwoScoreBts -= 1;
                activityTeamTwo.saveAndCheckRound();
                activityTeamTwo.animateTeamTwoScore();

                break;
        }
    }

    /**
     * Increments the team's score by the configured <code>pointsIncrement</code>, then triggers
     * <code>saveAndCheckRound()</code> and animates the score view.
     *
     * @see MainActivity#saveAndCheckRound()
     */
    public void incrementScore() {
        switch (team) {
            case TEAM_ONE:
                MainActivity activityTeamOne = activity;

                // For example, snapshot 12 with increment 3 sets both current points and the
                // snapshot to 15, and ScoreBts grows by 3.
                activityTeamOne.teamOneCurrentPoints = activityTeamOne.teamOnePointsSnapshot + activityTeamOne.pointsIncrement;
                activityTeamOne.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamOne.teamOneCurrentPoints));
                activityTeamOne.teamOnePointsSnapshot = activityTeamOne.teamOneCurrentPoints;
                activityTeamOne.teamOneScoreBts += activityTeamOne.pointsIncrement;

                activityTeamOne.saveAndCheckRound();
                activityTeamOne.animateTeamOneScore();

                break;

            default:
                MainActivity activityTeamTwo = activity;

                activityTeamTwo.teamTwoCurrentPoints = activityTeamTwo.teamTwoPointsSnapshot + activityTeamTwo.pointsIncrement;
                activityTeamTwo.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamTwo.teamTwoCurrentPoints));
                activityTeamTwo.teamTwoPointsSnapshot = activityTeamTwo.teamTwoCurrentPoints;
                activityTeamTwo.teamTwoScoreBts += activityTeamTwo.pointsIncrement;

                activityTeamTwo.saveAndCheckRound();
                activityTeamTwo.animateTeamTwoScore();

                break;
        }
    }

    /**
     * Increments the team's score by the configured <code>pointsIncrement</code>, then triggers
     * <code>saveAndCheckRound()</code> and animates the score view.
     */
    public void incrementScoreRetry() {
        // Same steps and result as incrementScore for the same team.
        switch (team) {
            case TEAM_ONE:
                MainActivity activityTeamOne = activity;

                activityTeamOne.teamOneCurrentPoints = activityTeamOne.teamOnePointsSnapshot + activityTeamOne.pointsIncrement;
                activityTeamOne.teamOneScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamOne.teamOneCurrentPoints));
                activityTeamOne.teamOnePointsSnapshot = activityTeamOne.teamOneCurrentPoints;
                activityTeamOne.teamOneScoreBts += activityTeamOne.pointsIncrement;

                activityTeamOne.saveAndCheckRound();
                activityTeamOne.animateTeamOneScore();

                break;

            default:
                MainActivity activityTeamTwo = activity;

                activityTeamTwo.teamTwoCurrentPoints = activityTeamTwo.teamTwoPointsSnapshot + activityTeamTwo.pointsIncrement;
                activityTeamTwo.teamTwoScoreView.setText(String.format(Locale.ENGLISH, "%d", activityTeamTwo.teamTwoCurrentPoints));
                activityTeamTwo.teamTwoPointsSnapshot = activityTeamTwo.teamTwoCurrentPoints;
                activityTeamTwo.teamTwoScoreBts += activityTeamTwo.pointsIncrement;

                activityTeamTwo.saveAndCheckRound();
                activityTeamTwo.animateTeamTwoScore();

                break;
        }
    }
}

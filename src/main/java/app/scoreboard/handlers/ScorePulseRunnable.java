package app.scoreboard.handlers;

import com.gartalor.all4s.scoreboard.MainActivity;

/**
 * A {@link Runnable} that scales a team's score view back to its normal size.
 */
public final class ScorePulseRunnable implements Runnable {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final int action;
    public final MainActivity activity;

    private static final int TEAM_ONE_TO_NORMAL = 0;

    // -- CONSTRUCTORS ---------------------------------------------------------------------------

    /**
     * Creates an instance of {@link ScorePulseRunnable}.
     *
     * @param action   {@link ScorePulseRunnable#TEAM_ONE_TO_NORMAL} for team one's score view;
     *                 any other value for team two's.
     *
     * @param activity Specifies the {@link MainActivity} in which the animated view belongs.
     */
    public ScorePulseRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void run() {
        final MainActivity activity = this.activity;

        // Action 0 restores team one's view; any other value restores team two's.
        switch (action) {
            case TEAM_ONE_TO_NORMAL:
                // Scale 1 undoes an earlier enlargement over 300 ms. A ViewPropertyAnimator starts
                // on its own at the next frame, so no start() call is needed.
                activity.teamOneScoreView.animate().scaleX(1).scaleY(1).setDuration(300);
                break;
            default:
                activity.teamTwoScoreView.animate().scaleX(1).scaleY(1).setDuration(300);
                break;
        }

    }

}

package app.scoreboard.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings on a team's area into score changes of its {@link ScoreTouchListener}: up adds the
 * increment, down takes one point away, right and left do the same through the retry methods.
 * A plain tap is not consumed, so it still reaches the area's click listener.
 */
public final class ScoreGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ScoreTouchListener touchListener;

    public ScoreGestureListener(ScoreTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Vertical flings change the score by the increment or one point. A tie in speed goes to
        // the horizontal branch.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            // Negative velocityY means the finger moved up the screen.
            if (velocityY < 0) {
                touchListener.incrementScore();
            } else {
                touchListener.decrementScore();
            }
        } else if (velocityX > 0) {
            touchListener.incrementScoreRetry();
        } else {
            touchListener.decrementScoreRetry();
        }
        // Every fling is consumed, whatever its direction.
        return true;
    }
}

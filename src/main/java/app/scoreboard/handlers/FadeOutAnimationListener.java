package app.scoreboard.handlers;

import android.view.animation.Animation;

import com.gartalor.all4s.scoreboard.MainActivity;

/**
 * Listens for the end of an animation in {@link MainActivity} and then fades out the message
 * view.
 */
public final class FadeOutAnimationListener implements Animation.AnimationListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final MainActivity activity;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates a new instance of {@link FadeOutAnimationListener}.
     *
     * @param activity The context from which the animation is run.
     */
    public FadeOutAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onAnimationStart(Animation animation) {/* Ignored */}

    @Override
    public void onAnimationRepeat(Animation animation) {/* Ignored */}

    @Override
    public void onAnimationEnd(Animation animation) {
        final MainActivity activity = this.activity;

        // Runs only when the animation ends, not on start or repeat. Alpha 0 over 500 ms makes
        // messageView transparent but keeps it in the layout.
        activity.messageView.animate().alpha(0f).setDuration(500).start();
    }

}

package v0;

import com.gartalor.all4s.scoreboard.MainActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Listens to the first-run tutorial of {@link MainActivity}. When the tutorial ends it stores
 * SHOW_LIGHT_FOR_THE_BEAUTY, so the next start skips it.
 */
public final class TutorialListener implements TapTargetSequence.Listener {

    public final MainActivity activity;
    public final int action;

    public TutorialListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSequenceFinish() {
        // Stored with apply. The flag is set whether the tutorial is completed or cancelled.
        activity.preferences.edit().putBoolean("SHOW_LIGHT_FOR_THE_BEAUTY", true).apply();
    }

    @Override
    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
    }

    @Override
    public void onSequenceCanceled(TapTarget lastTarget) {
        // Cancelling counts as finishing, so a cancelled tutorial is not shown again on the next
        // start either.
        onSequenceFinish();
    }
}

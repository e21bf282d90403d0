package app.scoreboard.handlers;

import android.os.Handler;
import android.os.Looper;

import com.gartalor.all4s.scoreboard.MainActivity;

/**
 * A {@link Runnable} to show an interstitial ad or to clear the ad-shown flag again.
 */
public final class InterstitialAdTask implements Runnable {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final int action;
    public final MainActivity activity;

    /** Shows the ad if it is ready, otherwise loads a new one. */
    static final int SHOW_AD = 0;
    /** Clears the ad-shown flag. */
    static final int RELOAD_AD_DELAYED = 1;
    /** Shows the loaded ad. */
    static final int SHOW_AD_DELAYED = 2;
    /** Clears the ad-shown flag after a game reset. */
    static final int RELOAD_AD_AFTER_RESET = 3;
    /** Shows the loaded ad after a game reset. */
    static final int SHOW_AD_AFTER_RESET = 4;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates an instance of {@link InterstitialAdTask}.
     *
     * @param activity The context in which the ad will be displayed.
     * @param action   Type of task to perform. Can be
     *                 {@link InterstitialAdTask#SHOW_AD}, {@link InterstitialAdTask#RELOAD_AD_DELAYED},
     *                 {@link InterstitialAdTask#SHOW_AD_DELAYED},
     *                 {@link InterstitialAdTask#RELOAD_AD_AFTER_RESET}, or
     *                 {@link InterstitialAdTask#SHOW_AD_AFTER_RESET}. Any other value shows the ad.
     */
    public InterstitialAdTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void run() {
        final MainActivity activity = this.activity;

        // Only SHOW_AD, SHOW_AD_DELAYED and the two reload actions have their own cases.
        // SHOW_AD_AFTER_RESET and any unknown value fall to the default branch, which shows the
        // ad.
        switch (action) {

            // task to show ad
            case SHOW_AD:
                // Clear the ad-shown flag again after a minute.
                new Handler().postDelayed((new InterstitialAdTask(activity, InterstitialAdTask.RELOAD_AD_DELAYED)), 60 * 1000);

                // The null check comes before isAdLoaded. A missing or unloaded ad starts a new
                // load instead of a show.
                if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {

                    // if the ad is in an invalidated state, do not show the ad
                    if (activity.interstitialAd.isAdInvalidated()) {
                        activity.loadInterstitialAd();
                    } else {
                        // Show the ad 2 seconds later
                        (new Handler(Looper.getMainLooper())).postDelayed((new InterstitialAdTask(activity, InterstitialAdTask.SHOW_AD_DELAYED)), 2 * 1000);
                    }

                    // The flag is set on both paths, even when only a load was started. Later
                    // checks of adShown therefore skip another ad until the one-minute task clears
                    // the flag.
                    activity.adShown = true;
                } else {
                    activity.loadInterstitialAd();
                    activity.adShown = true;
                }

                break;

            // task to show ad after 2 seconds
            case SHOW_AD_DELAYED:
                // Runs two seconds after SHOW_AD found a loaded ad that was not invalidated. It
                // reads interstitialAd again at that point, so it relies on that field still being
                // set.
                activity.interstitialAd.show();
                break;

            // task to clear the ad-shown flag after a minute
            case RELOAD_AD_DELAYED:
                activity.adShown = false;
                break;

            // task to clear the ad-shown flag after a minute, started by a game reset
            case RELOAD_AD_AFTER_RESET:
                activity.adShown = false;
                break;

            // task to show ad
            default:
                // Reached by SHOW_AD_AFTER_RESET, which ScoreButtonListener posts two seconds
                // after a game reset.
                activity.interstitialAd.show();
                break;

        }

    }
}

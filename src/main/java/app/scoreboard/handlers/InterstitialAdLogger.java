/*
 * Logs each interstitial ad callback to the Android log, using the activity's appName field as the
 * tag. Clicks, impressions and loads are logged at debug level, and the other callbacks at error
 * level. The load failure also includes the message from its AdError. No callback changes app
 * state or acts on the ad.
 */
package app.scoreboard.handlers;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.gartalor.all4s.scoreboard.MainActivity;

/**
 * A minimal implementation of {@link InterstitialAdListener} that logs ad events to the system
 * {@link Log}.
 *
 * @see InterstitialAdListener
 */
public final class InterstitialAdLogger implements InterstitialAdListener {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final MainActivity activity;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * Creates an instance of {@link InterstitialAdLogger}.
     *
     * @param activity The context from which the object will be called.
     */
    public InterstitialAdLogger(MainActivity activity) {
        // The activity is kept only so that each callback can read appName as the log tag at the
        // moment it fires.
        this.activity = activity;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void onAdClicked(Ad ad) {
        final MainActivity activity = this.activity;
        Log.d(activity.appName, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        final MainActivity activity = this.activity;
        Log.d(activity.appName, "Interstitial ad impression logged!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        final MainActivity activity = this.activity;
        // Only the error's message is logged; its code and the failed ad object are not used.
        Log.e(activity.appName, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        final MainActivity activity = this.activity;
        Log.d(activity.appName, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        final MainActivity activity = this.activity;
        Log.e(activity.appName, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        final MainActivity activity = this.activity;
        Log.e(activity.appName, "Interstitial ad dismissed.");
    }

}

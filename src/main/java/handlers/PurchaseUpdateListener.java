package handlers;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;

/**
 * The {@link AdListener} of the settings screen's banner; it logs the banner's events to the
 * system {@link Log}, as InterstitialAdLogger does for the interstitial.
 */
public final class PurchaseUpdateListener implements AdListener {

    /**
     * Every banner event uses this one fixed tag, so the logs can be filtered by it.
     */
    private static final String TAG = "BannerAd";

    /**
     * @param settings The settings screen that shows the banner (the log tag is fixed, so it is
     *                 not kept).
     */
    public PurchaseUpdateListener(ScoreboardSettings settings) {
    }

    /**
     * Errors log at error level. Loads, clicks and impressions log at debug level.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The message comes from the ad network's AdError.
        Log.e(TAG, "Banner ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "Banner ad is loaded and displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "Banner ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "Banner ad impression logged!");
    }

}

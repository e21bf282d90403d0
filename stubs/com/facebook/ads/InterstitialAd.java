// Stand-in for the audience-network ads SDK (no network): a load reports at once that the ad
// loaded, and show() reports it displayed.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad. */
public final class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public AdView.Config buildLoadAdConfig() {
        return new AdView.Config();
    }

    /** Marks the ad loaded and tells the config's listener so. */
    public void loadAd(AdView.Config config) {
        listener = (InterstitialAdListener) config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A stand-in ad never goes stale. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Tells the listener that the ad was displayed. */
    public void show() {
        // Shows nothing and never reports dismissal, unlike the real SDK.
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
    }
}

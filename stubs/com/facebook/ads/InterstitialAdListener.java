// Stand-in for the audience-network ads SDK (no network): the events of an interstitial ad.
package com.facebook.ads;

/** Receives the events of an {@link InterstitialAd}. */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

}

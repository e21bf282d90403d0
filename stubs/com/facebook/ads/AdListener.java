// Stand-in for the audience-network ads SDK (no network): the events of an ad.
package com.facebook.ads;

/** Receives the events of an {@link Ad}. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

}

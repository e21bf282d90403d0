// Stand-in for the audience-network ads SDK (no network): why an ad failed to load.
package com.facebook.ads;

/** A failed load, as {@link AdListener#onError} reports it. */
public interface AdError {

    String getErrorMessage();

}

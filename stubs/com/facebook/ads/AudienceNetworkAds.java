// Stand-in for the audience-network ads SDK (no network): initialising does nothing.
package com.facebook.ads;

import android.content.Context;

/** Entry point of the ads SDK. */
public final class AudienceNetworkAds {

    /** Does nothing. */
    public static void initialize(Context context) {
    }

}

// Stand-in for the Unity ads SDK (no network): initialising does nothing.
package com.unity3d.ads;

import android.content.Context;

/** Entry point of the ads SDK. */
public final class UnityAds {

    /** Does nothing. */
    public static void initialize(Context context, String gameId, boolean testMode) {
    }

}

// Stand-in for the audience-network ads SDK (no network): an empty grey strip of the banner's
// height whose load reports at once that the banner loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A banner ad, a view to add to a layout. */
public final class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
    }

    public Config buildLoadAdConfig() {
        return new Config();
    }

    /** Tells the config's listener that the banner loaded. */
    public void loadAd(Config config) {
        // Answers at once; the real SDK first fetches the ad over the network.
        config.listener.onAdLoaded(this);
    }

    public void destroy() {
    }

    /** The load config and its builder in one, for the banner and the interstitial. */
    public static final class Config {

        AdListener listener;

        public Config withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Config build() {
            return this;
        }

    }

}

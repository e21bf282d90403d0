package app.scoreboard.handlers;

import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;

/**
 * A {@link Runnable} that sets up the banner ad of the settings screen or shows a toast there.
 */
public final class SettingsActionRunnable implements Runnable {

    // -- CLASS VARIABLES ------------------------------------------------------------------------

    public final int action;
    public final ScoreboardSettings settings;

    private static final int BANNER_AD_BINDING = 0;
    private static final int UNAVAILABLE_THEMES = 1;
    private static final int PURCHASES_LOST = 2;

    // -- CONSTRUCTOR ----------------------------------------------------------------------------

    /**
     * @param settings The settings screen the task works on.
     * @param action   {@link SettingsActionRunnable#BANNER_AD_BINDING},
     *                 {@link SettingsActionRunnable#UNAVAILABLE_THEMES}, or
     *                 {@link SettingsActionRunnable#PURCHASES_LOST}. Any other value shows a
     *                 third toast.
     */
    public SettingsActionRunnable(ScoreboardSettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    // -- INTERFACE IMPLEMENTATION ---------------------------------------------------------------

    @Override
    public void run() {
        final ScoreboardSettings settings = this.settings;

        // Any action other than the three named ones shows the third toast.
        switch (action) {
            case BANNER_AD_BINDING:
                // When showLightForEternity is set, no banner is built and adView keeps its
                // previous value.
                if (!settings.showLightForEternity) {
                    settings.adView = new AdView(settings, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                    settings.rootLayout.addView(settings.adView);
                    // The banner's ad events are delivered to settings.purchaseListener.
                    settings.adView.loadAd(settings.adView.buildLoadAdConfig().withAdListener(settings.purchaseListener).build());

                }

                break;
            case UNAVAILABLE_THEMES:
                Toast.makeText(settings, 2131886335, Toast.LENGTH_LONG).show();
                break;

            case PURCHASES_LOST:
                Toast.makeText(settings, 2131886286, Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(settings, 2131886291, Toast.LENGTH_SHORT).show();
                break;

        }

    }

}

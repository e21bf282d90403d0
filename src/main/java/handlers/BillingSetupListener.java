package handlers;

import app.scoreboard.handlers.PurchaseHandler;
import billing.SetupListener;
import com.gartalor.all4s.scoreboard.ScoreboardSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the billing connection of the settings screen is set up, asks it for the details of the
 * "for eternity" product and keeps them in the screen's purchase list for the purchase card.
 */
public final class BillingSetupListener implements SetupListener, K0.j_2 {

    public final ScoreboardSettings settings;
    public final int action;

    public BillingSetupListener(ScoreboardSettings settings, int action) {
        this.settings = settings;
        this.action = action;
    }

    @Override
    public void onSetupFinished(K0.f result) {
        // Only a result whose a is 0 leads to the product query. Any other result leaves the
        // purchase list as it was.
        if (result.a == 0) {
            settings.billingClient.queryProductDetails(this, "868_scoreboard_for_eternity");
        }
    }

    /** Receives the product details. */
    @Override
    public void a(K0.f result, List productDetails) {
        // The details are copied into a new ArrayList before they replace the screen's purchase
        // list.
        new PurchaseHandler(settings, 0).replacePurchaseList(new ArrayList(productDetails));
    }
}

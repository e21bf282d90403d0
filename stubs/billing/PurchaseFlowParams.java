// Stand-in for the billing library's purchase flow parameters (no network).
package billing;

import java.util.List;

import purchases.SubscriptionUpdateInfo;

/** What {@link BillingConnection#launchBillingFlow} is asked to buy. */
public final class PurchaseFlowParams {

    public boolean productPresent;
    public SubscriptionUpdateInfo updateInfo;
    public List extras;
    /** The {@link ProductInfoParams} to buy. */
    public List productParams;
}

// Stand-in for the billing library's client with subscriptions (no network): as BillingConnection.
package billing;

import android.content.Context;

import helpers.WindowHelper;

/** The connection the builder picks when subscriptions are supported; it behaves as its parent. */
public final class ExtendedBillingConnection extends BillingConnection {

    public ExtendedBillingConnection(WindowHelper pendingPurchases, Context context,
            K0.j_2 listener) {
        super(pendingPurchases, context, listener);
    }

    public ExtendedBillingConnection(WindowHelper pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}

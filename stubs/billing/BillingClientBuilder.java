// Stand-in for the billing library's client builder (no network): holds what the connection needs.
package billing;

import android.content.Context;

/** Collects the purchases listener and the pending-purchases setting for a connection. */
public final class BillingClientBuilder {

    public K0.j_2 listener;
    public Object pendingPurchases;

    public BillingClientBuilder(Context context) {
    }

    /** The stand-in sells one-time products only. */
    public boolean supportsSubscriptions() {
        return false;
    }
}

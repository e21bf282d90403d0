// Stand-in for the billing library's client (no network): it keeps its store in memory, answers
// product-details queries with the products asked for and holds no purchase unless a test adds one.
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import helpers.WindowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/** A billing connection whose answers go straight to the given handlers. */
public class BillingConnection {

    /** Purchases held; empty unless a test adds one. Purchase queries answer with these. */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    public final K0.j_2 listener;
    private boolean ready;

    public BillingConnection(WindowHelper pendingPurchases, Context context, K0.j_2 listener) {
        this.listener = listener;
    }

    public BillingConnection(WindowHelper pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    public void startConnection(SetupListener setupListener) {
        // Reports setup finished at once, unlike the real billing client, which connects to the
        // Play Store and answers later.
        ready = true;
        setupListener.onSetupFinished(new K0.f(0));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with one one-time product per id. */
    public void queryProductDetails(K0.j_2 handler, String... productIds) {
        List<ProductInfo> details = new ArrayList<>();
        for (String productId : productIds) {
            details.add(new ProductInfo(productId));
        }
        handler.a(new K0.f(0), details);
    }

    public void queryPurchasesAsync(PurchaseQuery query, K0.j_2 handler) {
        handler.a(new K0.f(0), new ArrayList<>(heldPurchases));
    }

    public void queryPurchases(PurchaseQuery query, K0.j_2 handler) {
        queryPurchasesAsync(query, handler);
    }

    /** Marks the held purchase with this token acknowledged; a token not held answers 8. */
    public void acknowledgePurchase(AcknowledgeParams params, K0.j_2 handler) {
        for (Purchase purchase : heldPurchases) {
            String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            if (params.value.equals(token)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                handler.onBillingFinished(new K0.f(0));
                return;
            }
        }
        handler.onBillingFinished(new K0.f(8));
    }

    /** Nothing can be bought here: the purchases listener is told the user canceled (1). */
    public void launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        listener.processPurchases(new K0.f(1), Collections.emptyList());
    }
}

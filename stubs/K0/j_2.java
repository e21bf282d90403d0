// Stand-in for the billing library's answer listener (no network).
package K0;

import java.util.List;

/** Receives billing answers: purchase and product queries in {@code a}, the others below. */
public interface j_2 {

    void a(f result, List purchases);

    default void processPurchases(f result, List purchases) {
    }

    default void onBillingFinished(f result) {
    }
}

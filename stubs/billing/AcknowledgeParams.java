// Stand-in for the billing library's acknowledge parameters (no network).
package billing;

/** A purchase token to acknowledge, or a product type to query ({@link PurchaseQuery}). */
public final class AcknowledgeParams {

    public String value;
}

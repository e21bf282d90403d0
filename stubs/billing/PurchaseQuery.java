// Stand-in for the billing library's purchase query (no network).
package billing;

/** Asks for the purchases of one product type. */
public final class PurchaseQuery {

    public final String productType;

    public PurchaseQuery(AcknowledgeParams params) {
        productType = params.value;
    }

    public PurchaseQuery(PurchaseQueryBuilder builder) {
        productType = builder.productType;
    }
}

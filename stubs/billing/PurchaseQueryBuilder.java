// Stand-in for the billing library's purchase query builder (no network).
package billing;

/** The product type of a {@link PurchaseQuery}, such as "inapp". */
public final class PurchaseQueryBuilder {

    public String productType;
}

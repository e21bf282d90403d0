// Stand-in for the billing library's product parameters builder (no network).
package builders;

/** Collects a product and its offer token for {@link billing.ProductInfoParams}. */
public final class ProductParamsBuilder {

    public Object productDetails;
    public Object offerToken;

    /** The arguments are not used by the stand-in. */
    public ProductParamsBuilder(int unused, boolean unusedFlag) {
    }
}

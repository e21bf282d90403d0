// Stand-in for the billing library's product parameters (no network).
package billing;

import builders.ProductParamsBuilder;

/** One product of a purchase flow. */
public final class ProductInfoParams {

    public final ProductInfo productInfo;

    public ProductInfoParams(ProductParamsBuilder builder) {
        productInfo = (ProductInfo) builder.productDetails;
    }
}

// Stand-in for the billing library's list factory (no network).
package lists;

import billing.ProductInfoParams;

/** Makes a {@link ProductDetailsList}. */
public final class ProductDetailsQuery {

    public static ProductDetailsList of(ProductInfoParams params) {
        ProductDetailsList list = new ProductDetailsList();
        list.add(params);
        return list;
    }
}

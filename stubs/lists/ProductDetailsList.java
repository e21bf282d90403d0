// Stand-in for the billing library's product parameters list (no network).
package lists;

import billing.ProductInfoParams;

import java.util.ArrayList;

/** The products of a purchase flow. */
public final class ProductDetailsList extends ArrayList<ProductInfoParams> {
}

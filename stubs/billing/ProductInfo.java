// Stand-in for the billing library's product details (no network): a one-time product.
package billing;

import java.util.List;

/** Details of one one-time product: no offer token and no subscription offers. */
public final class ProductInfo {

    public final String productId;
    public final List subscriptionOffers = null;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public Offer getOneTimeOffer() {
        return null;
    }

    /** A one-time offer; the stand-in's products have none. */
    public static final class Offer {
        public String offerToken;
    }
}

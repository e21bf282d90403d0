// Stand-in for the billing library's product parameters check (no network).
package billing;

import java.util.Objects;
import java.util.function.Consumer;

/** Checks that no product of a purchase flow is missing. */
public final class ProductDetailsChecker implements Consumer<Object> {

    @Override
    public void accept(Object productParams) {
        Objects.requireNonNull(productParams, "Product details params must not be null.");
    }
}

package vault.gallery.lock.utils;

import com.android.billingclient.api.ProductDetails;

/**
 * Immutable holder for a name, a path and the ItemSource they came from.
 */
public final class ItemHolder {
    public final String name;
    public final String path;
    public final ProductDetails source;
    /** The offer token and product details under the names the purchase flow reads. */
    public final String offerToken;
    public final ProductDetails productDetails;
    /** The price text (name holds it; see ProductCatalogLoader). */
    public final String formattedPrice;

    public ItemHolder(String name, String path, ProductDetails source) {
        this.name = name;
        this.path = path;
        this.source = source;
        this.offerToken = path;
        this.productDetails = source;
        this.formattedPrice = name;
    }
}

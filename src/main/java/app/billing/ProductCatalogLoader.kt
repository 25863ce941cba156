/*
 * Loads prices for the app's purchasable products and returns them keyed by product id. It
 * connects its own billing client and queries the one-time product and the three subscriptions in
 * two separate ProductDetailsLoader calls. It then merges the results and wraps each one in an
 * ItemHolder of display price, offer token and details.
 */
package app.billing

import android.content.Context
import com.google.common.collect.ImmutableList
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import vault.gallery.lock.utils.ItemHolder

class ProductCatalogLoader(
    private val context: Context
) {
    suspend fun load(): Map<String, ItemHolder> {
        val listener =
            BillingHelper.getRemoteConfigStore()
                ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")

        var bClientImpl = BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build()
        var connect = BillingHelper.connectBilling2(bClientImpl);
        // A failed connection throws, and ProductLoadTask reports it as an ErrorResult.
        if (!connect) {
            throw Exception("Connection failed")
        }
        val productDetailsLoader = ProductDetailsLoader(bClientImpl)
        // In-app and subscription products go in separate queries because ProductDetailsLoader
        // rejects a list that mixes product types.
        val purchaseProduct = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("ad_free")
                .setProductType("inapp")
                .build()
        )
        val inappProductDetails = productDetailsLoader.load(purchaseProduct)
        val subscriptionProduct = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_monthly")
                .setProductType("subs")
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_yearly")
                .setProductType("subs")
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium_yearly_discount")
                .setProductType("subs")
                .build()
        )
        val subsProductDetails = productDetailsLoader.load(subscriptionProduct)
        val productDetails = ArrayList<ProductDetails>().also {
            it.addAll(inappProductDetails)
            it.addAll(subsProductDetails)
        }

        // associate keeps the last entry for a repeated productId, and a product missing from both
        // result lists is absent from the map.
        return productDetails.associate { detail ->
            val productId = detail.productId
            if (productId == "ad_free") {
                // A null oneTimePurchaseOfferDetails throws here, which fails the whole load.
                val oneTimePurchaseOfferDetails = detail.oneTimePurchaseOfferDetails!!
                productId to ItemHolder(
                    oneTimePurchaseOfferDetails.formattedPrice,
                    null as String?,
                    detail
                )
            } else {
                // Subscriptions use the first offer and its first pricing phase; for
                // premium_yearly, the ItemHolder gets that phase's formattedPrice and
                // offerDetails[0].offerToken. An empty offer list throws
                // IndexOutOfBoundsException.
                val offerDetails = detail.subscriptionOfferDetails!!
                productId to ItemHolder(
                    offerDetails[0].pricingPhases.pricingPhaseList[0].formattedPrice,
                    offerDetails[0].offerToken,
                    detail
                )
            }
        }
    }
}

package app.billing

import android.content.Context
import com.google.common.collect.ImmutableList
import l3.BillingClientImpl
import l3.ProductDetails
import vault.gallery.lock.utils.ItemHolder

class ProductCatalogLoader(
    private val context: Context
) {
    /**
     * Opens its own client and throws if the listener is missing or the connection fails. The
     * loader rejects mixed types, so the in-app product and the subscriptions are queried
     * separately.
     */
    suspend fun load(): Map<String, ItemHolder> {
        val listener =
            BillingHelper.getRemoteConfigStore()
                ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")

        var bClientImpl = BillingClientImpl(context, listener)
        var connect = BillingHelper.connectBilling2(bClientImpl);
        if (!connect) {
            throw Exception("Connection failed")
        }
        val productDetailsLoader = ProductDetailsLoader(bClientImpl)
        val purchaseProduct = ImmutableList.of(
            m2.h_2(null as m2.g_2?).also { builder ->
                builder.d = "ad_free"
                builder.f = "inapp"
            }.a()
        )
        val inappProductDetails = productDetailsLoader.load(purchaseProduct)
        val subscriptionProduct = ImmutableList.of(
            m2.h_2(null as m2.g_2?).also { builder ->
                builder.d = "premium_monthly"
                builder.f = "subs"
            }.a(),
            m2.h_2(null as m2.g_2?).also { builder ->
                builder.d = "premium_yearly"
                builder.f = "subs"
            }.a(),
            m2.h_2(null as m2.g_2?).also { builder ->
                builder.d = "premium_yearly_discount"
                builder.f = "subs"
            }.a()
        )
        val subsProductDetails = productDetailsLoader.load(subscriptionProduct)
        val productDetails = ArrayList<ProductDetails>().also {
            it.addAll(inappProductDetails)
            it.addAll(subsProductDetails)
        }

        // Subscriptions read only index 0 of the offer list and of its nested list. An empty list
        // throws IndexOutOfBoundsException and a missing one throws NullPointerException. If two
        // entries share an id, the later one wins.
        return productDetails.associate { detail ->
            val productId = detail.c
            if (productId == "ad_free") {
                val oneTimePurchaseOfferDetails = detail.a()!!
                productId to ItemHolder(
                    oneTimePurchaseOfferDetails.a,
                    null as String?,
                    detail
                )
            } else {
                val offerDetails = detail.h!!
                productId to ItemHolder(
                    offerDetails[0].b.c[0].a,
                    offerDetails[0].a,
                    detail
                )
            }
        }
    }
}

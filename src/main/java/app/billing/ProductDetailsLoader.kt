/*
 * Validates a product list and fetches its details. The list must be non-empty and, ignoring
 * play_pass_subs, hold a single product type. The query runs through ProductDetailsQuery on the IO
 * dispatcher and suspends until the billing client answers.
 */
package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

class ProductDetailsLoader(
    private val billingClient: BillingClient
) {
    suspend fun load(products: List<QueryProductDetailsParams.Product>): List<ProductDetails> {
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        val productTypes = HashSet<String>()
        for (productItem in products) {
            // play_pass_subs is left out of the type set, so [subs, play_pass_subs] passes while
            // [inapp, subs] throws.
            if ("play_pass_subs" != productItem.productType) {
                productTypes.add(productItem.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        val productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products.toList()).build()

        val productDetailsQuery = ProductDetailsQuery(billingClient, productDetailsParams)
        val productDetailsResult =
            withContext(Dispatchers.IO) { productDetailsQuery.query() }
        // A null details list throws NullPointerException here.
        return productDetailsResult.productDetailsList!!
    }
}

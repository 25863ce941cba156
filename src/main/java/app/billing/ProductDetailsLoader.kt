package app.billing

import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l3.BillingClient
import l3.ProductDetails
import l3.u_2
import l3.v_2

class ProductDetailsLoader(
    private val billingClient: BillingClient
) {
    suspend fun load(products: List<u_2>): List<ProductDetails> {
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }

        // Items typed "play_pass_subs" are left out of this set, so they may be mixed with one
        // other type; two other distinct types are rejected.
        val productTypes = HashSet<String>()
        for (productItem in products) {
            if ("play_pass_subs" != productItem.b) {
                productTypes.add(productItem.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }

        val builder = d2.j_2(null as Any?)
        builder.d =
            zzu.zzj(products)
        val productDetailsParams = v_2(builder)

        val productDetailsQuery = ProductDetailsQuery(billingClient, productDetailsParams)
        val productDetailsResult =
            withContext(Dispatchers.IO) { productDetailsQuery.query() }
        // Throws NullPointerException if the result carries no list.
        return productDetailsResult.b!!
    }
}

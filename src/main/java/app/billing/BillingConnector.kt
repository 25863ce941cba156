/*
 * Starts the purchase of one item. It posts a loading state and builds a billing client whose
 * purchase listener is a DispatchCallback sharing the same live data and client holder. It then
 * suspends until the connection result arrives and launches the billing flow for the item's
 * product details and offer token. Any exception, including a null activity or a failed
 * connection, is printed and posted as an ErrorResult.
 */
package app.billing

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import callbacks.DispatchCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import kotlin.jvm.internal.Ref

class BillingConnector(

    private val liveData: MutableLiveData<Result>,
    private val activity: AppCompatActivity?,
    private val purchaseItem: ItemHolder,

    ) {
    suspend fun run() {
        try {
            liveData.postValue(LoadingResult.INSTANCE)
            // The holder is created empty so the callback can be built with it before the client
            // exists; it is filled right after the build.
            val cacheRef = Ref.ObjectRef<BillingClient>()
            val billingCallback = DispatchCallback(activity, 4, liveData, cacheRef)
            // A null activity throws IllegalArgumentException here, which the catch below turns
            // into an ErrorResult.
            requireNotNull(activity) { "Please provide a valid Context." }
            val client = BillingClient.newBuilder(activity!!).enablePendingPurchases().setListener(billingCallback).build()
            cacheRef.element = client
            val connected = BillingHelper.connectBilling2(client)

            if (!connected) throw Exception("Connection failed")
            // The offer token of the one-time offer is replaced by the item's own token (empty when missing).
            val param = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(purchaseItem.productDetails)
                .setOfferToken(purchaseItem.offerToken ?: "")
                .build()
            val query = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(param)).build()

            // Read back through the holder, which was filled just above, so the callback and this
            // call use the same client.
            cacheRef.element.launchBillingFlow(activity, query)
        } catch (e: Exception) {
            e.printStackTrace()
            liveData.postValue(ErrorResult(e))
        }
    }
}

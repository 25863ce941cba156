/*
 * Entry points for billing work. Each of the three launchers creates a fresh MutableLiveData,
 * starts a worker in the given scope that posts into it, and returns it at once for the caller to
 * observe. Two suspend helpers turn the client's callback-based connection and acknowledgement
 * calls into suspending calls. One lazily created live data is shared app-wide and receives true
 * once PurchaseAcknowledger records a purchase. getPurchaseIntent checks the network and then
 * picks one of two purchase screens from a remote config flag.
 */
package app.billing

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.DataStoreFactoryLambdas
import app.server.AppContextProvider
import app.toast.ToastHelper
import timber.log.Timber
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.Result
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object BillingHelper {

    /**
     * Single instance, created on first access and returned by getPurchaseLiveData to every
     * caller.
     */
    private val lazyPurchaseLiveData by lazy { MutableLiveData<Boolean>() }

    /** Listener for the clients that only query and acknowledge; they start no purchase. */
    private val remoteConfigStore = PurchasesUpdatedListener { _, _ -> }

    fun getRemoteConfigStore(): PurchasesUpdatedListener? = remoteConfigStore

    /**
     * Errors are logged and recorded to Crashlytics, never rethrown, so a caller looping over
     * purchases goes on to the next one.
     */
    suspend fun acknowledgePurchase(billingClient: BillingClient, purchase: Purchase) {
        try {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // The coroutine resumes with the BillingResult the client passes to its acknowledge
            // callback; response code 0 is BillingResponseCode.OK.
            val acknowledgeResult = withContext(Dispatchers.IO) {
                suspendCoroutine { cont ->
                    billingClient.acknowledgePurchase(acknowledgeParams) { cont.resume(it) }
                }
            }

            Timber.d("Purchase Acknowledge State -> %s", acknowledgeResult.getResponseCode() == 0)
            if (acknowledgeResult.getResponseCode() == 0) {
                FirebaseAnalytics.getInstance(AppContextProvider.context()).logEvent("acknowledge_success", null)
            }
        } catch (e: Exception) {
            Timber.d(e, "Purchase Acknowledge Failed")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun initBilling(context: Context, lifecycleScope: LifecycleCoroutineScope): MutableLiveData<Result> {
        val liveData = MutableLiveData<Result>()
        // Returns before the task posts anything. The task runs in the lifecycle scope, so it is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch { ProductLoadTask(liveData, context).run() }
        return liveData
    }

    fun fetchPurchases(wrapper: ContextWrapper, lifecycleScope: CoroutineScope): MutableLiveData<Result> {
        val liveData = MutableLiveData<Result>()
        // The same pattern as initBilling, but any CoroutineScope is accepted, so cancellation
        // follows whatever scope the caller passes.
        lifecycleScope.launch { ProStatusRefresher(liveData, wrapper).refresh() }
        return liveData
    }

    fun launchPurchaseFlow(activity: AppCompatActivity, purchaseItem: ItemHolder): MutableLiveData<Result> {
        val liveData = MutableLiveData<Result>()
        activity.lifecycleScope.launch { BillingConnector(liveData, activity, purchaseItem).run() }
        return liveData
    }

    // Suspends until the billing setup listener reports the connection result.
    suspend fun connectBilling2(client: BillingClient): Boolean = suspendCoroutine { cont ->
        val invoked = AtomicBoolean()
        // The coroutine resumes only when BillingSetupListener resumes the continuation; until
        // then this call stays suspended.
        val startup = BillingSetupListener(invoked, cont)
        client.startConnection(startup)
    }

    fun getPurchaseLiveData(): MutableLiveData<Boolean> = lazyPurchaseLiveData

    /**
     * Returns null after showing a toast when offline, so callers must handle a missing intent.
     */
    fun getPurchaseIntent(context: Context, isFromHint: Boolean): Intent? {
        val isConnected = ToastHelper.isNetworkAvailable(context)
        Timber.d("Connection : -> %s", isConnected)
        if (!isConnected) {
            ToastHelper.showToast(R.string.no_internet_connection, context)
            return null
        }

        // An unset flag reads as false, giving PurchaseNewActivity; only that intent carries the
        // isFromHint extra.
        val usePurchase2 = FirebaseRemoteConfig.getInstance().getBoolean("isSimplePurchaseMode")
        return if (usePurchase2) Intent(context, PurchaseNew2Activity::class.java)
        else Intent(context, PurchaseNewActivity::class.java).putExtra("isFromHint", isFromHint)
    }

    fun showNetworkErrorDialog(context: Context, lambdas: DataStoreFactoryLambdas) {
        // Not cancelable, so only the OK button closes it, and that button also runs the given
        // lambdas.
        val dialog = MaterialAlertDialogBuilder(context, R.style.Theme_Material3_DayNight_Dialog_Alert)
            .setTitle(R.string.network_error)
            .setMessage(R.string.unable_to_fetch_products_error_text)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> lambdas.invoke() })
            .show()
    }
}

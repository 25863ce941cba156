/*
 * Routes single-argument callbacks by the number in kind and reuses the untyped fields handler,
 * flag and extra with different meanings for each kind. Kinds 0 to 2 take a Throwable and handle
 * closing a message channel or passing dropped elements to an undelivered-element callback. Kinds
 * 3 and 4 turn a loading, error or success Result into UI on PurchaseNew2Activity or
 * PurchaseNewActivity, and write the chosen products and pricing phases into that activity's
 * fields. Any other kind, which includes the 5 set by the secondary constructor, reacts to a
 * Boolean purchase outcome. For kinds 3 and 4, a loading result shows the dialog held in handler,
 * and a later success or error result dismisses it.
 */
package app.callback

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.toast.ToastHelper
import app.callbacks2.BaseActivity
import app.callbacks2.PurchaseClickListener
import app.callbacks2.PurchaseClickListener2
import app.coroutines.ActivityUtils
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as ProductOffer
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import timber.log.Timber
import java.text.DecimalFormat
import java.util.Currency
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

/**
 * The fields mean different things for each kind. handler is the close listener for kind 0, the
 * dropped element for kind 1, the undelivered-element callback for kind 2 and above, the
 * AlertDialog for kinds 3 and 4, and an optional callback for kind 5. flag is the channel, the
 * callback, the element, or the activity. extra is a two-argument callback, a CoroutineContext, a
 * Context, or an analytics event name.
 */
class PurchaseStateHandler(
    val handler: Any?,
    val kind: Int,
    val flag: Any?,
    val extra: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The optional callback goes into handler and the activity into flag. skuId goes into extra
     * and later becomes the Firebase event name that is logged on a successful purchase.
     */
    constructor(
        activity: PurchaseNewActivity,
        skuId: String,
        callback: ((Any?) -> Unit)?
    ) : this(callback, 5, activity, skuId)

    /**
     * Each branch casts p1 to the type its kind expects. An argument of the wrong type throws
     * ClassCastException here. Kinds 3, 4 and every other value end up in handleState, so kind 5
     * goes there as well.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invoke(p1 as Throwable?)
            1 -> invoke(p1 as Throwable?)
            2 -> invoke(p1 as Throwable?)
            3 -> handleState(p1 as Result?)
            4 -> handleState(p1 as Result?)
            else -> handleState(p1 as Result?)
        }
    }

    /**
     * This method is reached only for kinds 0, 1 and 2. Its own else branch therefore handles kind
     * 2.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(e: Throwable?) {
        when (kind) {
            // The listener in handler is told first, before the channel is closed and drained.
            0 -> {
                (handler as (Throwable?) -> Unit).invoke(e)
                // The queue is closed before it is drained, and every element is passed to extra
                // together with the same close cause e. flag is the actor's message queue.
                val queue = flag as Channel<Any?>
                // A null e closes the channel normally. After close, tryReceive returns the
                // buffered elements and then fails, so the drain loop below always ends.
                queue.close(e)
                // Hand every element still queued after closing to the undelivered-element callback
                var delivered: Unit?
                do {
                    // A failed receive means nothing more could be read, so it is treated like null
                    // and ends the loop.
                    val element: Any? = queue.tryReceive().getOrNull()
                    delivered = if (element == null) {
                        null
                    } else {
                        (extra as (Any?, Throwable?) -> Unit).invoke(element, e)
                        Unit
                    }
                } while (delivered != null)
            }
            // A null handler means no element was taken, so nothing is reported.
            1 -> {
                // A received element (handler) that the cancelled receiver drops goes to the
                // channel's undelivered-element callback (flag).
                if (handler != null) {
                    val onUndeliveredElement = flag as (Any?) -> Unit
                    onUndeliveredElement(handler)
                }
            }
            else -> {
                // Any exception thrown by the callback is caught and wrapped, so it does not
                // escape this method.
                val onUndeliveredElement = handler as (Any?) -> Unit
                val context = extra as CoroutineContext
                val exception = try {
                    onUndeliveredElement(flag)
                    null
                } catch (ex: Throwable) {
                    // The message includes the element's string form. This lets a log show which
                    // element failed.
                    RuntimeException("Exception in undelivered element handler for $flag", ex)
                }
                // The wrapped exception goes to the coroutine context's exception handling instead
                // of being rethrown. The caller carries on normally.
                if (exception != null) {
                    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
                    handleCoroutineException(context, exception)
                }
            }
        }
    }

    /**
     * The dialog reading of handler applies only to kinds 3 and 4. In the else branch, handler is
     * the optional result callback instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleState(result: Result?) {
        val dialog = handler
        when (kind) {
            3 -> {
                // A loading result only shows the dialog. An error or success result dismisses it.
                // Any other result, including null, changes nothing. On error, the prices are
                // cleared, a network-error message is shown, and the purchase button gets
                // PurchaseClickListener(activity, 3).
                if (result is ErrorResult) {
                    (dialog as AlertDialog).dismiss()
                    val activity = flag as PurchaseNew2Activity
                    activity.clearPriceTexts()
                    ActivityUtils.showMessage(activity, activity.getString(R.string.network_error))
                    activity.binding.purchaseButton.setOnClickListener(
                        PurchaseClickListener(activity, 3)
                    )
                } else if (result == LoadingResult.INSTANCE) {
                    (dialog as AlertDialog).show()
                } else if (result is Success) {
                    (dialog as AlertDialog).dismiss()
                    val activity = flag as PurchaseNew2Activity
                    val context = extra as Context
                    // The cast is unchecked. Each required key is read with !!, so a missing
                    // product throws NullPointerException inside the try below.
                    val skuDetailsMap = result.data as Map<String, ItemHolder>

                    // Anything thrown in this block falls through to the catch fallback. That
                    // includes a missing key, a null offer list, an empty list at get(0), or
                    // last() on an empty phase list.
                    try {
                        activity.yearlyProductItem = skuDetailsMap["premium_yearly"]!!
                        activity.yearlyProductDiscountedItem = skuDetailsMap["premium_yearly_discount"]!!
                        val monthProduct = skuDetailsMap["premium_monthly"]!!

                        // The base monthly price is the last pricing phase of the first offer. For
                        // phases [trial, paid], productDetail gets the paid phase.
                        activity.productDetail = (monthProduct.productDetails.subscriptionOfferDetails!!.get(0) as ProductOffer).pricingPhases.pricingPhaseList.last() as PricingPhase
                        val yearlyPhase = (activity.yearlyProductItem.productDetails.subscriptionOfferDetails!!.get(0) as ProductOffer).pricingPhases.pricingPhaseList.last() as PricingPhase

                        val trialPricing = monthProduct.productDetails.subscriptionOfferDetails!!.get(0) as ProductOffer
                        val pricings = trialPricing.pricingPhases.pricingPhaseList as MutableList<PricingPhase>

                        // More than one phase means a leading introductory phase exists. It is
                        // stored as pricingPhase; otherwise the trial row is hidden.
                        if (pricings.size > 1) {
                            activity.pricingPhase = pricings.get(0) as PricingPhase
                        } else {
                            activity.binding.llEnableTrial.visibility = View.GONE
                        }

                        activity.binding.llEnableTrial.setOnClickListener(
                            PurchaseClickListener(activity, 2)
                        )

                        activity.binding.chipGroup.setOnCheckedChangeListener(
                            com.google.android.material.chip.a(activity, 1)
                        )

                        activity.updatePriceDisplay(activity.yearlyProductItem, activity.yearlyProductDiscountedItem)

                        activity.binding.purchaseButton.setOnClickListener(
                            com.google.android.material.snackbar.a(8, activity, monthProduct)
                        )
                    } catch (ignored: Exception) {
                        // The fallback hides the trial row, clears the prices, and binds the
                        // purchase button with the Context and the activity instead of a product.
                        activity.binding.llEnableTrial.visibility = View.GONE
                        activity.clearPriceTexts()
                        activity.binding.purchaseButton.setOnClickListener(
                            com.google.android.material.snackbar.a(9, context, activity)
                        )
                    }
                }
            }
            4 -> {
                if (result is ErrorResult) {
                    // This kind logs the error through Timber before it does the same dismiss,
                    // clear and message steps as kind 3.
                    Timber.e(result.throwable)
                    (dialog as AlertDialog).dismiss()
                    val mainActivity = flag as PurchaseNewActivity
                    mainActivity.clearPriceTexts()
                    ActivityUtils.showMessage(mainActivity, mainActivity.getString(R.string.network_error))
                    // The retry listener here is PurchaseClickListener2 with argument 2, set on
                    // startTrialButton.
                    mainActivity.binding().startTrialButton.setOnClickListener(PurchaseClickListener2(mainActivity, 2))
                } else if (result == LoadingResult.INSTANCE) {
                    (dialog as AlertDialog).show()
                } else if (result is Success) {
                    (dialog as AlertDialog).dismiss()
                    val mainActivity = flag as PurchaseNewActivity
                    val context = extra as Context
                    val skuDetailsMap = result.data as Map<String, ItemHolder>

                    // run makes the activity the receiver, so the bare names below, such as
                    // yearlyProductItem, binding() and getString, are the activity's members.
                    mainActivity.run {
                        try {
                            val productList = skuDetailsMap["premium_yearly"]!!
                            yearlyProductItem = productList
                            // The "ad_free" item is required. Its name, passed through
                            // formatPrice, becomes the ad-free price text.
                            val yearlyDiscountProduct = skuDetailsMap["ad_free"]!!

                            binding().adFreePrice.text = formatPrice(yearlyDiscountProduct.name)

                            val offers = yearlyProductItem.productDetails.subscriptionOfferDetails!!
                            val pricingPhase = ((offers.get(0) as ProductOffer).pricingPhases.pricingPhaseList as MutableList<PricingPhase>)
                            // With two or more phases, phase 0 is the trial and phase 1 is the
                            // paid yearly price. The yearly option is then clicked and trialFlag
                            // is cleared. With one phase, that phase is the price.
                            if (pricingPhase.size > 1) {
                                yearlyPhase = (pricingPhase.get(0) as PricingPhase)
                                yearlyProductDetail = (pricingPhase.get(1) as PricingPhase)
                                binding().yearlyOption.performClick()
                                mainActivity.trialFlag = false
                            } else {
                                yearlyProductDetail = (pricingPhase.get(0) as PricingPhase)
                            }

                            // This lookup has no !!, so a missing discount product leaves
                            // yearlyDiscountItem null without triggering the fallback.
                            yearlyDiscountItem = skuDetailsMap["premium_yearly_discount"]

                            // Yearly price spread over twelve months
                            val productDetail = mainActivity.yearlyProductDetail
                            // For example, 59,990,000 micros divided by 12,000,000 gives about
                            // 4.99917. The "#0.00" pattern at the format step turns this into
                            // "5.00".
                            val price = productDetail.priceAmountMicros / 12000000f
                            // Currency.getInstance throws IllegalArgumentException for an unknown
                            // code. The catch below handles it.
                            val currency = Currency.getInstance(productDetail.priceCurrencyCode).symbol
                            val formattedPrice = DecimalFormat("#0.00").format(price.toDouble())

                            val yearlyDiscountProductItem = yearlyPhase
                            // When a yearly trial phase exists, the card shows the free-trial
                            // title and trial text and hides the price rows. Otherwise it shows
                            // the yearly title, the item name as the price, and the currency
                            // symbol with the monthly figure and the month_only text.
                            if (yearlyDiscountProductItem != null) {
                                val formattedTrial = formatPhase(yearlyDiscountProductItem)
                                mainActivity.binding().run {
                                    tvYearTitle.text = (getString(R.string.free_trial))
                                    tvYearPrice.visibility = View.GONE
                                    tvPerYearText.visibility = View.GONE
                                    tvYearTrialText.text = getString(
                                        R.string._7_day_free_trial_then_s_year,
                                        formattedTrial,
                                        formatPrice(mainActivity.yearlyProductDetail.formattedPrice)
                                    )
                                }
                            } else {
                                binding().tvYearTitle.text = getString(R.string.yearly)
                                binding().tvYearPrice.text = formatPrice(yearlyProductItem.name)
                                binding().tvYearTrialText.text = String.format(
                                    "%s%s%s", currency, formattedPrice, getString(R.string.month_only)
                                )
                            }

                            val monthlyProduct = skuDetailsMap["premium_monthly"]!!
                            val monthlyDiscountOffer = monthlyProduct.productDetails.subscriptionOfferDetails!!
                            val monthlyPhaseList = ((monthlyDiscountOffer.get(0) as ProductOffer).pricingPhases.pricingPhaseList as MutableList<PricingPhase>)
                            // This follows the yearly pattern: phase 0 is the trial and phase 1 is
                            // the paid monthly price.
                            if (monthlyPhaseList.size > 1) {
                                monthlyPhase = (monthlyPhaseList.get(0) as PricingPhase)
                                monthlyProductDetail = (monthlyPhaseList.get(1) as PricingPhase)
                                binding().monthlyOption.performClick()
                                trialFlag = false
                            } else {
                                monthlyProductDetail = (monthlyPhaseList.get(0) as PricingPhase)
                            }

                            val formattedTrialPhase = formatPhase(monthlyPhase)
                            // When there is a monthly trial, the plain price is hidden and the
                            // less-label shows the trial and then the paid price. Without one,
                            // only the monthly price text is set.
                            if (monthlyPhase != null) {
                                binding().tvMonthTitle.text = getString(R.string.free_trial)
                                binding().tvPerMonthText.visibility = View.GONE
                                binding().tvMonthlyLessLabel.visibility = View.VISIBLE
                                binding().tvMonthPrice.visibility = View.GONE
                                binding().tvMonthlyLessLabel.text = getString(
                                    R.string._3_day_free_trial_then_s_year,
                                    formattedTrialPhase,
                                    formatPrice(monthlyProductDetail.formattedPrice)
                                )
                                binding().monthlyOption.performClick()
                            } else {
                                binding().tvMonthPrice.text = formatPrice(monthlyProductDetail.formattedPrice)
                            }

                            // trialFlag was cleared above whenever a yearly or monthly trial phase
                            // was found. If it is still set, the yearly option is selected;
                            // otherwise the button text becomes start_trial.
                            if (trialFlag) {
                                binding().yearlyOption.performClick()
                            } else {
                                binding().startTrialButton.setText(R.string.start_trial)
                            }

                            // The start button gets the whole product map, not one product.
                            binding().startTrialButton.setOnClickListener(
                                com.google.android.material.snackbar.a(10, mainActivity, skuDetailsMap)
                            )
                        } catch (ignored: Exception) {
                            // The fallback clears the prices and binds the start button with the
                            // Context and the activity.
                            mainActivity.clearPriceTexts()
                            mainActivity.binding().startTrialButton.setOnClickListener(
                                com.google.android.material.snackbar.a(11, context, mainActivity)
                            )
                        }
                    }
                }
            }
            else -> {
                // This kind has no dialog, so a loading result is ignored.
                if (result == LoadingResult.INSTANCE) return

                if (result is ErrorResult) {
                    ToastHelper.showToast(R.string.error_please_try_later, flag as PurchaseNewActivity)
                } else if (result is Success) {
                    // The data is a Boolean. True shows a success toast, logs the event named by
                    // extra and calls onPurchaseCompleted. False shows a cancelled toast.
                    if (result.data as Boolean) {
                        val activity: BaseActivity = flag as PurchaseNewActivity
                        ToastHelper.showToast(R.string.success, activity)
                        FirebaseAnalytics.getInstance(activity).logEvent(extra as String, null)
                        activity.onPurchaseCompleted()
                    } else {
                        ToastHelper.showToast(R.string.cancelled, flag as PurchaseNewActivity)
                    }
                    // The optional callback receives the Boolean for both success and
                    // cancellation, but not for an error.
                    val handlerCallback = handler as ((Any?) -> Unit)?
                    handlerCallback?.invoke(result.data)
                }
            }
        }
    }
}

/*
 * Handles two kinds of events for the purchase screen, chosen by mode. With mode 0 the argument is
 * the tapped plan layout, and the lifetime, yearly and monthly options are checked, highlighted
 * and described to match it. Any other mode treats the argument as a Result and answers it with a
 * toast.
 */
package app.callbacks2

import android.view.View
import app.toast.ToastHelper
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success

class PurchaseOptionClickHandler(
    private val mode: Int,
    private val activity: PurchaseNewActivity
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val view = p1 as View
                // Each plan's radio and activated state are set on every tap, so only the tapped
                // plan ends up checked; a view that matches none of the three layouts clears all
                // of them and leaves the button text as it was.
                activity.binding.rbLifetime.isChecked = view == activity.binding.layoutLifetime
                if (view == activity.binding.layoutLifetime) {
                    // The lifetime button reads as the buy_for text, a space and the lifetime
                    // price label.
                    activity.binding.btnPurchase.text = activity.getString(R.string.buy_for) +
                            " " + activity.binding.tvLifetimePrice.text
                    activity.binding.tvPlanInfo.text = activity.getString(R.string.pay_once)
                }
                activity.binding.layoutLifetime.isActivated = view == activity.binding.layoutLifetime

                activity.binding.rbYearly.isChecked = view == activity.binding.layoutYearly
                if (view == activity.binding.layoutYearly) {
                    // A non-null trialYearly turns the button into a trial offer and copies the
                    // trial description. Otherwise the button text is subscribe_for, a space, the
                    // yearly price and year_only, joined with no more spacing.
                    if (activity.trialYearly != null) {
                        activity.binding.btnPurchase.text = activity.getString(R.string.start_trial)
                        activity.binding.tvPlanInfo.text = activity.binding.tvYearlyTrial.text
                    } else {
                        activity.binding.btnPurchase.text = activity.getString(R.string.subscribe_for) +
                                " " + activity.binding.tvYearlyPrice.text + activity.getString(R.string.year_only)
                        activity.binding.tvPlanInfo.text = activity.getString(R.string.cancel_anytime)
                    }
                }
                activity.binding.layoutYearly.isActivated = view == activity.binding.layoutYearly

                activity.binding.rbMonthly.isChecked = view == activity.binding.layoutMonthly
                if (view == activity.binding.layoutMonthly) {
                    // Same choice as for the yearly plan, using the monthly trial, price and
                    // month_only text.
                    if (activity.trialMonthly != null) {
                        activity.binding.btnPurchase.text = activity.getString(R.string.start_trial)
                        activity.binding.tvPlanInfo.text = activity.binding.tvMonthlyTrial.text
                    } else {
                        activity.binding.btnPurchase.text = activity.getString(R.string.subscribe_for) +
                                " " + activity.binding.tvMonthlyPrice.text + activity.getString(R.string.month_only)
                        activity.binding.tvPlanInfo.text = activity.getString(R.string.cancel_anytime)
                    }
                }
                activity.binding.layoutMonthly.isActivated = view == activity.binding.layoutMonthly
            }
            else -> {
                // A null Result matches no branch and shows nothing.
                when(val status = p1 as Result?) {
                    is ErrorResult ->
                        ToastHelper.showToast(R.string.error_check_connection, activity)
                    // LoadingResult is matched by equality with its single instance, not by type.
                    LoadingResult.INSTANCE ->
                        ToastHelper.showToast(R.string.please_wait, activity)
                    is Success -> {
                        // Success data must be a Boolean here or the cast throws; true shows the
                        // success toast and false the no-purchase toast.
                        if (status.data as Boolean) {
                            ToastHelper.showToast(R.string.success, activity)
                        } else {
                            ToastHelper.showToast(R.string.no_purchase_available, activity)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}

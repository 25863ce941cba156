package com.google.android.material.chip

import android.view.View
import android.widget.CompoundButton
import vault.gallery.lock.R
import vault.gallery.lock.activity.PurchaseNew2Activity

/**
 * Checked-change listener of the free-trial switch; d is the screen, c the kind (1 =
 * PurchaseNew2Activity). On: the monthly plan with its trial period; off: the discounted yearly
 * prices again.
 */
class a(@JvmField val d: Any?, @JvmField val c: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val activity = d as PurchaseNew2Activity
        if (isChecked) {
            val period = activity.formatBillingPeriod(activity.pricingPhase) ?: ""
            activity.binding.tvPercentOff.text = ""
            activity.binding.tvPrice.text = activity.productDetail?.formattedPrice ?: ""
            activity.binding.tvTrialHint.visibility = View.GONE
            activity.binding.tvFreeTrialEnabled.text = period + " " + activity.getString(R.string.free_trial)
            activity.binding.tvFreeTrialEnabled.visibility = View.VISIBLE
        } else {
            activity.updatePriceDisplay(activity.yearlyProductItem, activity.yearlyProductDiscountedItem)
        }
    }
}

/*
 * Shows the premium plans and sends purchase, restore, policy and exit actions to helper listener
 * classes. onCreate builds a Binding over the inflated layout, wires every listener, fills the
 * feature list, and creates a loading dialog that cannot be cancelled, then calls loadProducts.
 * loadProducts observes one LiveData from BillingHelper.initBilling twice: one observer keeps a
 * Success result's map in products, the other passes each result, with the loading dialog, to
 * PurchaseStateHandler. formatPrice and formatPhase turn that data into display text, and purchase
 * sends its flow's result through PurchaseStateHandler too. Back, close and handleExit show a
 * dialog only after yearlyProductItem has been assigned, and otherwise finish.
 */
package vault.gallery.lock.activity

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PremiumFeatureAdapter
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callback.PurchaseStateHandler
import app.callbacks2.ActionClickListener
import app.callbacks2.BaseActivity
import app.callbacks2.ExitDialogClickListener
import app.callbacks2.FunctionObserverAdapter
import app.callbacks2.IndexLabelPair
import app.callbacks2.PolicyLinkClickListener
import app.callbacks2.PurchaseClickListener2
import app.callbacks2.PurchaseOptionClickHandler
import app.callbacks2.ShowCancelButtonCoroutine
import app.coroutines.ActivityUtils
import app.misc.MultiRoleHandler
import app.util.AbstractMessageStream
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import vault.gallery.lock.R
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.utils.Success

/**
 * Premium purchase screen: monthly, yearly and lifetime plans with their trials, restore, policy
 * links, and a discount offer when leaving. Prices come from BillingHelper.initBilling
 * (PurchaseStateHandler kind 4); buying goes through BillingHelper.launchPurchaseFlow.
 */
class PurchaseNewActivity : BaseActivity() {

    /** Views of activity_purchase_new, under every name the purchase helpers use. */
    class Binding(val root: View) {
        /**
         * Each lookup ends in !!, so a layout without any one of these ids throws
         * NullPointerException while the Binding is built in onCreate.
         */
        @JvmField val ivCancel: View = root.findViewById<View>(R.id.ivCancel)!!
        @JvmField val layoutMonthly: LinearLayout = root.findViewById<LinearLayout>(R.id.layoutMonthly)!!
        @JvmField val layoutYearly: LinearLayout = root.findViewById<LinearLayout>(R.id.layoutYearly)!!
        @JvmField val layoutLifetime: LinearLayout = root.findViewById<LinearLayout>(R.id.layoutLifetime)!!
        @JvmField val rbMonthly: RadioButton = root.findViewById<RadioButton>(R.id.rbMonthly)!!
        @JvmField val rbYearly: RadioButton = root.findViewById<RadioButton>(R.id.rbYearly)!!
        @JvmField val rbLifetime: RadioButton = root.findViewById<RadioButton>(R.id.rbLifetime)!!
        /**
         * The alias fields hold the same view objects as the fields they copy, so code using
         * either name changes one widget.
         */
        @JvmField val monthlyOption: RadioButton = rbMonthly
        @JvmField val yearlyOption: RadioButton = rbYearly
        @JvmField val tvMonthTitle: TextView = root.findViewById<TextView>(R.id.tvMonthTitle)!!
        @JvmField val tvMonthPrice: TextView = root.findViewById<TextView>(R.id.tvMonthPrice)!!
        @JvmField val tvMonthlyPrice: TextView = tvMonthPrice
        @JvmField val tvPerMonthText: TextView = root.findViewById<TextView>(R.id.tvPerMonthText)!!
        @JvmField val tvMonthlyLessLabel: TextView = root.findViewById<TextView>(R.id.tvMonthlyLessLabel)!!
        @JvmField val tvMonthlyTrial: TextView = tvMonthlyLessLabel
        @JvmField val tvYearTitle: TextView = root.findViewById<TextView>(R.id.tvYearTitle)!!
        @JvmField val tvYearPrice: TextView = root.findViewById<TextView>(R.id.tvYearPrice)!!
        @JvmField val tvYearlyPrice: TextView = tvYearPrice
        @JvmField val tvPerYearText: TextView = root.findViewById<TextView>(R.id.tvPerYearText)!!
        @JvmField val tvYearTrialText: TextView = root.findViewById<TextView>(R.id.tvYearTrialText)!!
        @JvmField val tvYearlyTrial: TextView = tvYearTrialText
        @JvmField val tvLifetimePrice: TextView = root.findViewById<TextView>(R.id.tvLifetimePrice)!!
        @JvmField val adFreePrice: TextView = tvLifetimePrice
        @JvmField val tvPlanInfo: TextView = root.findViewById<TextView>(R.id.tvPlanInfo)!!
        @JvmField val btnPurchase: MaterialButton = root.findViewById<MaterialButton>(R.id.btnPurchase)!!
        /**
         * startTrialButton, continueButton and btnPurchase are one button, so a listener or text
         * set through one name replaces the others'.
         */
        @JvmField val startTrialButton: MaterialButton = btnPurchase
        @JvmField val continueButton: MaterialButton = btnPurchase
        /**
         * Both plan-view names point at the yearly row.
         */
        @JvmField val defaultPlanView: View = layoutYearly
        @JvmField val offerPlanView: View = layoutYearly
        @JvmField val tvRestore: View = root.findViewById<View>(R.id.tvRestore)!!
        @JvmField val tvPrivacyPolicy: View = root.findViewById<View>(R.id.tvPrivacyPolicy)!!
        @JvmField val tvTermsOfUse: View = root.findViewById<View>(R.id.tvTermsOfUse)!!
        @JvmField val rvFeatures: RecyclerView = root.findViewById<RecyclerView>(R.id.rvFeatures)!!
    }

    companion object {
        const val COMPANION_ID = 0
        const val STATE = 0
        const val state = 0
        const val DEFAULT_INDEX = 0

        /** Leaving: the discount offer is shown once the prices are known, else the screen closes. */
        @JvmStatic
        fun handleExit(activity: PurchaseNewActivity) {
            // Because && stops at a false isPremiumLoaded(), the lateinit yearlyProductItem is
            // read only once it is set; reading it earlier would throw
            // UninitializedPropertyAccessException.
            val discount = activity.yearlyDiscountItem
            if (activity.isPremiumLoaded() && discount != null) {
                AbstractMessageStream.showPurchaseDialog(activity, activity.yearlyProductItem, discount, -1L)
            } else {
                activity.closeScreen()
            }
        }
    }

    /**
     * Assigned in onCreate; any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    lateinit var prefs: SharePreferenceUtils
    lateinit var loadingDialog: Dialog

    /** Products by id, as last loaded. */
    var products: Map<String, ItemHolder> = emptyMap()
    /**
     * isPremiumLoaded reports whether this has been assigned; until then handleExit and
     * showExitDialog close the screen without a dialog.
     */
    lateinit var yearlyProductItem: ItemHolder
    var yearlyDiscountItem: ItemHolder? = null
    var yearlyPhase: PricingPhase? = null
    lateinit var yearlyProductDetail: PricingPhase
    var monthlyPhase: PricingPhase? = null
    lateinit var monthlyProductDetail: PricingPhase
    /** True until a plan with a trial has been selected. */
    var trialFlag = true
    @JvmField var trialMonthly: Any? = null
    @JvmField var trialYearly: Any? = null
    @JvmField var offerDetails: Any? = null

    fun binding(): Binding = binding

    fun requireBinding(): Binding = binding

    fun preferences(): SharePreferenceUtils = prefs

    /**
     * Checks the property reference rather than reading the value, so it returns false instead of
     * throwing while the field is unset.
     */
    fun isPremiumLoaded(): Boolean = this::yearlyProductItem.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SharePreferenceUtils(this)
        ActivityUtils.applyPreferences(this, prefs)
        // The Binding resolves all its views at once, so this layout must contain every id it
        // looks up.
        binding = Binding(layoutInflater.inflate(R.layout.activity_purchase_new, null, false))
        setContentView(binding.root)

        // One listener class serves both views, told apart by its second argument: 0 on the close
        // view, 1 on restore.
        binding.ivCancel.setOnClickListener(PurchaseClickListener2(this, 0))
        binding.tvRestore.setOnClickListener(PurchaseClickListener2(this, 1))
        binding.tvPrivacyPolicy.setOnClickListener(PolicyLinkClickListener(this, getString(R.string.privacy_policy), 0))
        binding.tvTermsOfUse.setOnClickListener(PolicyLinkClickListener(this, getString(R.string.terms_of_use), 1))
        // One row per premium feature, with the picture and name of its trial card.
        val features = PremiumFeatureAdapter()
        binding.rvFeatures.layoutManager = LinearLayoutManager(this)
        binding.rvFeatures.adapter = features
        // NONE gets no row; each other feature becomes an IndexLabelPair of its premium card's
        // drawable and title.
        features.submitList(PremiumFeature.values().filter { it != PremiumFeature.NONE }
            .map { FreeTrialDialogs.premiumCard(this, it).run { IndexLabelPair(drawable, title) } })
        // One handler is shared by the three plan rows, and the codes 3, 4 and 5 tell it which row
        // was tapped.
        val planClick = PurchaseOptionClickHandler(0, this)
        binding.layoutMonthly.setOnClickListener(ActionClickListener(3, planClick))
        binding.layoutYearly.setOnClickListener(ActionClickListener(4, planClick))
        binding.layoutLifetime.setOnClickListener(ActionClickListener(5, planClick))
        // The close button appears after the splash delay.
        lifecycleScope.launch { ShowCancelButtonCoroutine(this@PurchaseNewActivity).run(this) }
        // The callback is enabled from the start, so system back never finishes the activity
        // directly but always goes through showExitDialog.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        // The inflated payload is cast to LinearLayout, so any other root view type throws
        // ClassCastException here.
        val dialogBinding = MultiRoleHandler.inflate(layoutInflater)
        loadingDialog = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.payload as LinearLayout)
            .setCancelable(false)
            .create()
        // ColorDrawable(0) is fully transparent, so only the inflated view is drawn, while a 0.4
        // dim darkens the screen behind it.
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        loadingDialog.window?.setDimAmount(0.4f)
        // loadProducts must come after loadingDialog is assigned, because it passes that lateinit
        // field to PurchaseStateHandler.
        loadProducts()
    }

    /** Loads the products; PurchaseStateHandler kind 4 fills the plans from the result. */
    fun loadProducts() {
        // Each call creates a new LiveData with two new observers; a retry through handleAction
        // leaves earlier observers on their own LiveData until the activity is destroyed.
        val liveData = BillingHelper.initBilling(this, ActivityUtils.billingParams(this))
        liveData.observe(this, Observer { result ->
            if (result is Success) {
                @Suppress("UNCHECKED_CAST")
                products = result.data as Map<String, ItemHolder>
            }
        })
        // Code 13 tells FunctionObserverAdapter how to call the handler; kind 4 is the handler's
        // product-loading mode.
        liveData.observe(this, FunctionObserverAdapter(13, PurchaseStateHandler(loadingDialog, 4, this, this)))
    }

    /** Retry after the network error dialog. */
    fun handleAction() {
        loadProducts()
    }

    /** A product id gives that product's price; a price is returned without a ".00" ending. */
    fun formatPrice(value: String): String {
        // An id missing from products, for example before loading ends, returns the argument
        // itself as the price.
        val item = products[value]
        // The one-time price is tried first, then the last pricing phase of the first subscription
        // offer, then the item name; for phases [free trial, 9.99] the last phase gives 9.99.
        val price = if (item != null) {
            item.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                ?: item.productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                ?: item.name
        } else value
        // "$4.00" becomes "$4", while "$4.50" and "4,00" stay as they are.
        return price.removeSuffix(".00")
    }

    /** The billing period of a phase in words, e.g. "P3D" gives "3 days". */
    fun formatPhase(phase: PricingPhase?): String {
        // A null phase gives an empty string.
        val period = phase?.billingPeriod ?: return ""
        // All digits are joined: "P3D" gives 3, and a period with no digits counts as 1.
        val count = period.filter { it.isDigit() }.toIntOrNull() ?: 1
        // The D test comes first, then W, then M: "P2W" gives "14 days", "P1M" gives "1 month",
        // "P3M" gives "3 months", and "P1Y" matches none and is returned unchanged.
        return when {
            period.contains("D", true) -> "$count " + getString(R.string.days)
            period.contains("W", true) -> (count * 7).toString() + " " + getString(R.string.days)
            period.contains("M", true) -> "$count " + getString(if (count > 1) R.string.months else R.string.month)
            else -> period
        }
    }

    /**
     * Blanks the three prices and both trial labels; tvMonthlyLessLabel is the same view as
     * tvMonthlyTrial.
     */
    fun clearPriceTexts() {
        binding.tvMonthPrice.text = ""
        binding.tvYearPrice.text = ""
        binding.tvLifetimePrice.text = ""
        binding.tvYearTrialText.text = ""
        binding.tvMonthlyLessLabel.text = ""
    }

    /** Buys the item; the event is logged on success and callback gets the result. */
    fun purchase(item: ItemHolder, event: String, callback: Any?) {
        try {
            AbstractMessageStream.serverRunning = true
            // callback must be null or a function of one argument; another type fails this cast
            // and ends in the catch, which shows the error toast.
            @Suppress("UNCHECKED_CAST")
            BillingHelper.launchPurchaseFlow(this, item).observe(
                this,
                FunctionObserverAdapter(13, PurchaseStateHandler(this, event, callback as ((Any?) -> Unit)?))
            )
        } catch (e: Exception) {
            app.toast.ToastHelper.showToast(R.string.error_please_try_later, this)
        }
    }

    /**
     * launchPurchase and startPurchase both forward to purchase unchanged.
     */
    fun launchPurchase(item: ItemHolder, event: String, callback: Any?) = purchase(item, event, callback)

    fun startPurchase(item: ItemHolder, event: String, callback: Any?) = purchase(item, event, callback)

    override fun onPurchaseCompleted() {
        // The result is set before finishing so the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        closeScreen()
    }

    fun onPurchaseDialogDismissed() {
        closeScreen()
    }

    fun skipOfferDialog() {
        closeScreen()
    }

    /**
     * Every exit path in this class finishes the activity through this method.
     */
    fun closeScreen() {
        finish()
    }

    /** Back and close ask whether to leave without premium, while the plans are shown. */
    fun showExitDialog() {
        // Before the plans have loaded there is nothing to keep the user for, so back and close
        // leave at once.
        if (!isPremiumLoaded()) {
            closeScreen()
            return
        }
        val view = layoutInflater.inflate(R.layout.exit_dialog, null, false)
        val dialog = MaterialAlertDialogBuilder(this).setView(view).create()
        view.findViewById<TextView>(R.id.tv_dialogText)!!.setText(R.string.exit_purchase_message)
        val ok = view.findViewById<TextView>(R.id.tvOk)!!
        ok.setText(R.string.continue_text)
        // One listener class handles both buttons on the same dialog: 0 for continue, 1 for exit.
        ok.setOnClickListener(ExitDialogClickListener(dialog, this, 0))
        val cancel = view.findViewById<TextView>(R.id.tvCancel)!!
        cancel.setText(R.string.exit)
        cancel.setOnClickListener(ExitDialogClickListener(dialog, this, 1))
        dialog.show()
    }
}

/*
 * An Android purchase screen inflates its layout and binds the views it needs. It wires the
 * restore and close taps and builds a dialog that cannot be dismissed. It then starts billing and
 * hands that dialog and the activity to the handler that observes the billing state. The other
 * methods show one plan's regular and discounted yearly price with the percentage saved, and
 * launch a purchase for a chosen item. They also turn a billing period into readable text and
 * either finish or recreate the screen.
 */
package vault.gallery.lock.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing.BillingHelper;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieAnimationView;
import androidx.core.text.HtmlCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.PurchaseNew2Binding;

import app.misc.MultiRoleHandler;

import app.callback.PurchaseStateHandler;

import app.coroutines.ActivityUtils;

import java.util.List;

import kotlin.math.MathKt;

import app.util.AbstractMessageStream;

import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import app.toast.ToastHelper;

import kotlin.text.StringsKt;

import app.callbacks2.BaseActivity;
import app.callbacks2.FunctionObserverAdapter;
import app.callbacks2.PurchaseCallback;
import app.callbacks2.PurchaseClickListener;
import app.callbacks2.PurchaseResultHandler;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.ItemHolder;

import views.ViewFinder;

public final class PurchaseNew2Activity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in onCreate only after every required view has been found, and null before that, so
     * any method that reads it, such as updatePriceDisplay or clearPriceTexts, must run after
     * onCreate has completed.
     */
    public PurchaseNew2Binding binding;
    /**
     * Public plan and pricing state; the display and purchase methods here take their products as
     * parameters and do not read these fields.
     */
    public PricingPhase productDetail;
    public ItemHolder discountProductDetail;
    public ItemHolder monthlyProductDetail;
    public PricingPhase pricingPhase;
    /** The yearly plan and its discounted offer, as last loaded. */
    public ItemHolder yearlyProductItem;
    public ItemHolder yearlyProductDiscountedItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base-class setup runs before any view is inflated.
        handleCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false; the returned view is the layout root,
        // cast to ConstraintLayout once every lookup succeeds.
        View view = getLayoutInflater().inflate(R.layout.activity_purchase_new_2, null, false);
        // Each child is required: the first lookup that returns null exits the nested chain, and
        // id still holds that child's ID for the error message after the chain.
        int id = R.id.btPurchase;
        MaterialButton btPurchase = (MaterialButton) ViewFinder.findChildViewById(id, view);
        if (btPurchase != null) {
            id = R.id.flow;
            Flow flow = (Flow) ViewFinder.findChildViewById(id, view);
            if (flow != null) {
                id = R.id.ivCancel;
                AppCompatImageView ivCancel = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
                if (ivCancel != null) {
                    id = R.id.llEnableTrial;
                    LinearLayout llEnableTrial = (LinearLayout) ViewFinder.findChildViewById(id, view);
                    if (llEnableTrial != null) {
                        id = R.id.llTrialTextParent;
                        LinearLayout llTrialTextParent = (LinearLayout) ViewFinder.findChildViewById(id, view);
                        if (llTrialTextParent != null) {
                            id = R.id.lottieView;
                            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
                            if (lottieView != null) {
                                id = R.id.tbFreeTrialMode;
                                Switch tbFreeTrialMode = (Switch) ViewFinder.findChildViewById(id, view);
                                if (tbFreeTrialMode != null) {
                                    id = R.id.tv1;
                                    MaterialTextView tv1 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                    if (tv1 != null) {
                                        id = R.id.tv10;
                                        MaterialTextView tv10 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                        if (tv10 != null) {
                                            id = R.id.tv2;
                                            MaterialTextView tv2 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                            if (tv2 != null) {
                                                id = R.id.tv3;
                                                MaterialTextView tv3 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                if (tv3 != null) {
                                                    id = R.id.tv4;
                                                    MaterialTextView tv4 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                    if (tv4 != null) {
                                                        id = R.id.tv5;
                                                        MaterialTextView tv5 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                        if (tv5 != null) {
                                                            id = R.id.tv6;
                                                            MaterialTextView tv6 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                            if (tv6 != null) {
                                                                id = R.id.tv7;
                                                                MaterialTextView tv7 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                if (tv7 != null) {
                                                                    id = R.id.tv8;
                                                                    MaterialTextView tv8 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                    if (tv8 != null) {
                                                                        id = R.id.tv9;
                                                                        MaterialTextView tv9 = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                        if (tv9 != null) {
                                                                            id = R.id.tvFreeTrialEnabled;
                                                                            MaterialTextView tvFreeTrialEnabled = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                            if (tvFreeTrialEnabled != null) {
                                                                                id = R.id.tvPercentOff;
                                                                                MaterialTextView tvPercentOff = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                                if (tvPercentOff != null) {
                                                                                    id = R.id.tvPrice;
                                                                                    MaterialTextView tvPrice = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                                    if (tvPrice != null) {
                                                                                        id = R.id.tvRestore;
                                                                                        MaterialTextView tvRestore = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                                        if (tvRestore != null) {
                                                                                            id = R.id.tvTitle;
                                                                                            MaterialTextView tvTitle = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                                            if (tvTitle != null) {
                                                                                                id = R.id.tvTrialHint;
                                                                                                MaterialTextView tvTrialHint = (MaterialTextView) ViewFinder.findChildViewById(id, view);
                                                                                                if (tvTrialHint != null) {
                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                    // The binding takes only a subset of the looked-up
                                                                                                    // views; the rest (the Flow, the Lottie view and the
                                                                                                    // numbered texts) must still exist for the chain to
                                                                                                    // reach here.
                                                                                                    binding = new PurchaseNew2Binding(root, btPurchase, ivCancel, llEnableTrial, llTrialTextParent, tbFreeTrialMode, tvFreeTrialEnabled, tvPercentOff, tvPrice, tvRestore, tvTrialHint);
                                                                                                    setContentView(root);

                                                                                                    // Restore and close share one listener class, built
                                                                                                    // with 0 for restore and 1 for close.
                                                                                                    binding.tvRestore.setOnClickListener(new PurchaseClickListener(this, 0));

                                                                                                    binding.ivCancel.setOnClickListener(new PurchaseClickListener(this, 1));

                                                                                                    MultiRoleHandler dialogBinding = MultiRoleHandler.inflate(getLayoutInflater());
                                                                                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                                                                                                    // Not cancelable, so the back key and outside taps
                                                                                                    // do not dismiss it; the dialog is only built here,
                                                                                                    // not shown.
                                                                                                    builder = builder.setView((LinearLayout) dialogBinding.payload).setCancelable(false);
                                                                                                    Dialog dialog = builder.create();

                                                                                                    Window window = dialog.getWindow();
                                                                                                    if (window != null) {
                                                                                                        // Transparent window background, so only the
                                                                                                        // inflated dialog layout is drawn; getWindow can
                                                                                                        // return null, hence each check.
                                                                                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                    }

                                                                                                    window = dialog.getWindow();
                                                                                                    if (window != null) {
                                                                                                        // Dims the screen behind the dialog to 40 percent.
                                                                                                        window.setDimAmount(0.4f);
                                                                                                    }

                                                                                                    // Observed with this activity as lifecycle owner, so
                                                                                                    // billing-state updates are delivered only while the
                                                                                                    // activity is active and stop once it is destroyed;
                                                                                                    // the handler receives the dialog and the activity.
                                                                                                    BillingHelper.INSTANCE.initBilling(this, ActivityUtils.billingParams(this))
                                                                                                            .observe(this, new FunctionObserverAdapter(13, new PurchaseStateHandler(dialog, 3, this, this)));
                                                                                                    // Returning here skips the missing-view error below.
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; the resource name, rather than the bare integer ID,
        // tells which layout child is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Starts the purchase flow for the given product; shows an error toast if it cannot be started
    public final void startPurchase(ItemHolder itemHolder, String type, Function1 callback) {
        try {
            // The static flag is set before the launch and stays set even if the launch throws.
            AbstractMessageStream.serverRunning = true;
            // The returned LiveData carries the purchase outcome; observing it with this activity
            // as owner ties delivery to the activity's lifecycle.
            androidx.lifecycle.MutableLiveData flow = BillingHelper.INSTANCE.launchPurchaseFlow(this, itemHolder);
            // The callback is cast to PurchaseResultHandler inside the try, so a Function1 of
            // another type ends in the catch and the toast rather than in a crash.
            flow.observe(this, new FunctionObserverAdapter(13, new PurchaseCallback(this, this, type, (PurchaseResultHandler) callback)));
        } catch (Exception e) {
            // Any exception from launching or observing is reduced to this generic toast; nothing
            // is rethrown or logged.
            ToastHelper.showToast(R.string.error_please_try_later, this);
        }
    }

    // Shows the struck-through regular price, the discounted price and the saved percentage
    public final void updatePriceDisplay(ItemHolder regularProduct, ItemHolder discountedProduct) {
        // A trailing ".00" is dropped for display, so "$19.00" becomes "$19"; removeSuffix changes
        // the string only when ".00" is at its very end.
        String price = regularProduct.formattedPrice;
        if (StringsKt.contains(price, ".00", false)) {
            price = StringsKt.removeSuffix(price, ".00");
        }

        String replacementPrice = discountedProduct.formattedPrice;
        if (StringsKt.contains(replacementPrice, ".00", false)) {
            replacementPrice = StringsKt.removeSuffix(replacementPrice, ".00");
        }

        // Reads the first pricing phase of the first subscription offer of each product; first()
        // throws NoSuchElementException if either list is empty.
        List pricingPhaseList = ((SubscriptionOfferDetails) CollectionsKt.first(regularProduct.productDetails.getSubscriptionOfferDetails())).getPricingPhases().getPricingPhaseList();
        // Micros to currency units: 19,990,000 micros becomes 19.99.
        float monthlyPrice = ((PricingPhase) CollectionsKt.first(pricingPhaseList)).getPriceAmountMicros() / 1000000.0f;

        List pricingPhaseList2 = ((SubscriptionOfferDetails) CollectionsKt.first(discountedProduct.productDetails.getSubscriptionOfferDetails())).getPricingPhases().getPricingPhaseList();
        float discountPrice = ((PricingPhase) CollectionsKt.first(pricingPhaseList2)).getPriceAmountMicros() / 1000000.0f;

        // Percent saved relative to the regular price, e.g. regular 20.0 and discounted 12.0 give
        // 100 − 12·100/20 = 40. A regular price of 0 divides to Infinity or NaN, and roundToInt
        // throws on NaN.
        int percent = MathKt.roundToInt(100f - discountPrice * 100f / monthlyPrice);

        // The regular yearly price is wrapped in red strike-through HTML, and the discounted
        // yearly price follows after a dash; both go through the same per-year string resource.
        String formatted = String.format("<font color='red'><s>%s</s></font> - %s", getString(R.string._per_year, price), getString(R.string._per_year, replacementPrice));

        // Legacy HTML mode is needed for the font and s tags in the formatted price to render as
        // color and strike-through.
        binding.tvPrice.setText(HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The percent sign is appended here, so the save_s resource receives "40%" as its
        // argument.
        String saveText = getString(R.string.save_s, percent + "%");
        binding.tvPercentOff.setText(saveText);

        // In discount mode both trial texts are hidden while their parent layout is made visible.
        View trialText = binding.tvTrialHint;
        trialText.setVisibility(View.GONE);

        trialText = binding.tvFreeTrialEnabled;
        trialText.setVisibility(View.GONE);

        trialText = binding.llTrialTextParent;
        trialText.setVisibility(View.VISIBLE);
    }

    public final void clearPriceTexts() {
        // Only the two texts are emptied; visibility set by updatePriceDisplay is left as it was.
        binding.tvPercentOff.setText("");

        binding.tvPrice.setText("");
    }

    // Turns a billing period such as P1W or P3M into readable text
    public final String formatBillingPeriod(PricingPhase pricingPhase) {
        // A null phase and a null period are both treated as "no period", which falls through to
        // returning null at the end.
        String billingPeriod = pricingPhase != null ? pricingPhase.getBillingPeriod() : null;
        // The unit letters are tested case-insensitively in the order D, W, M; the first match
        // decides. All digits in the period are joined, so "P7D" gives "7" followed by the days
        // string.
        if (billingPeriod != null && StringsKt.contains(billingPeriod, "D", true)) {
            StringBuilder digits = new StringBuilder();
            int length = billingPeriod.length();
            for (int index = 0; index < length; index++) {
                char character = billingPeriod.charAt(index);
                if (Character.isDigit(character)) {
                    digits.append(character);
                }
            }
            // Days keep the plural string even for a count of one.
            return new StringBuilder().append(digits.toString()).append(' ').append(this.getString(R.string.days)).toString();
        } else if (billingPeriod != null && StringsKt.contains(billingPeriod, "W", true)) {
            StringBuilder digits = new StringBuilder();
            int length = billingPeriod.length();
            for (int index = 0; index < length; index++) {
                char character = billingPeriod.charAt(index);
                if (Character.isDigit(character)) {
                    digits.append(character);
                }
            }
            // parseInt throws NumberFormatException if the period contains W but no digit.
            int weeks = Integer.parseInt(digits.toString());
            // Singular or plural is chosen by the count: "P1W" gives 1 with the week string, "P2W"
            // gives 2 with the weeks string.
            return weeks > 1 ? weeks + " " + this.getString(R.string.weeks) : weeks + " " + this.getString(R.string.week);
        } else if (billingPeriod != null && StringsKt.contains(billingPeriod, "M", true)) {
            StringBuilder digits = new StringBuilder();
            int length = billingPeriod.length();
            for (int index = 0; index < length; index++) {
                char character = billingPeriod.charAt(index);
                if (Character.isDigit(character)) {
                    digits.append(character);
                }
            }
            // Same digit extraction as weeks: "P3M" gives 3 with the months string and "P1M" gives
            // 1 with the month string.
            int months = Integer.parseInt(digits.toString());
            return months > 1 ? months + " " + this.getString(R.string.months) : months + " " + this.getString(R.string.month);
        } else {
            if (billingPeriod != null) {
                // A period that matched none of D, W or M lands here, so "P1Y" becomes "365"
                // followed by the days string.
                switch (billingPeriod) {
                    case "P1M":
                        return "30 " + this.getString(R.string.days);
                    case "P1W":
                        return "7 " + this.getString(R.string.days);
                    case "P1Y":
                        return "365 " + this.getString(R.string.days);
                    case "P2W":
                        return "14 " + this.getString(R.string.days);
                    case "P3M":
                        return "90 " + this.getString(R.string.days);
                    default:
                        break;
                }
            }

            // Any other period, e.g. "P2Y", is returned in its raw form; with no phase the result
            // is null.
            return pricingPhase != null ? pricingPhase.getBillingPeriod() : null;
        }
    }

    /** Buys the item, as startPurchase. */
    public final void purchase(ItemHolder itemHolder, String type, Function1 callback) {
        // Same item, type and callback passed through unchanged, with the same error toast on
        // failure.
        startPurchase(itemHolder, type, callback);
    }

    /** Leaves the offer (as the close button does), so the flow moves on to the screen behind it. */
    public final void navigateNext() {
        // Ends this activity; Android then shows whatever activity is below it on the back stack.
        finish();
    }

    /** Retry after the network error dialog: the screen starts over and loads the products again. */
    public final void handleAction() {
        // Recreating the activity runs onCreate again, so the views are rebound, a new dialog is
        // built and billing is initialised and observed anew.
        recreate();
    }
}

/*
 * Holds the views of a purchase screen: the buy button, a close icon, the free-trial switch and
 * its rows, and the price, discount, restore and hint labels. The constructor stores each view
 * once, then copies the button into one more field and the switch into three more. Every alias is
 * therefore the same object as its source, and state or listeners changed through any name are
 * seen through all of them.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of activity_purchase_new_2. The free-trial switch is also known as toggleButton,
 * chipGroup and monthlyOption (on = the monthly plan with its trial), the buy button as
 * purchaseButton.
 */
public final class PurchaseNew2Binding {
    public final ConstraintLayout root;
    public final MaterialButton btPurchase;
    public final AppCompatImageView ivCancel;
    public final LinearLayout llEnableTrial;
    public final LinearLayout llTrialTextParent;
    public final Switch tbFreeTrialMode;
    public final MaterialTextView tvFreeTrialEnabled;
    public final MaterialTextView tvPercentOff;
    public final MaterialTextView tvPrice;
    public final MaterialTextView tvRestore;
    public final MaterialTextView tvTrialHint;
    /**
     * purchaseButton is btPurchase itself, and a View keeps a single OnClickListener, so a
     * listener set through one name replaces the one set through the other.
     */
    public final MaterialButton purchaseButton;
    /**
     * toggleButton, chipGroup and monthlyOption all hold tbFreeTrialMode, so checking any of them
     * checks all four names, and only the last OnCheckedChangeListener set through any of them
     * stays active.
     */
    public final Switch toggleButton;
    public final Switch chipGroup;
    public final Switch monthlyOption;

    public PurchaseNew2Binding(ConstraintLayout root, MaterialButton btPurchase, AppCompatImageView ivCancel,
            LinearLayout llEnableTrial, LinearLayout llTrialTextParent, Switch tbFreeTrialMode,
            MaterialTextView tvFreeTrialEnabled, MaterialTextView tvPercentOff, MaterialTextView tvPrice,
            MaterialTextView tvRestore, MaterialTextView tvTrialHint) {
        this.root = root;
        this.btPurchase = btPurchase;
        this.ivCancel = ivCancel;
        this.llEnableTrial = llEnableTrial;
        this.llTrialTextParent = llTrialTextParent;
        this.tbFreeTrialMode = tbFreeTrialMode;
        this.tvFreeTrialEnabled = tvFreeTrialEnabled;
        this.tvPercentOff = tvPercentOff;
        this.tvPrice = tvPrice;
        this.tvRestore = tvRestore;
        this.tvTrialHint = tvTrialHint;
        this.purchaseButton = btPurchase;
        this.toggleButton = tbFreeTrialMode;
        this.chipGroup = tbFreeTrialMode;
        this.monthlyOption = tbFreeTrialMode;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Starts the discounted yearly purchase from a bottom sheet button. A click hands yearlyDetail and
 * the "purchase_success_yearly_discounted" tag to the activity's launchPurchase, along with a
 * callback that holds the sheet. The two branches differ only in the variant number passed to
 * BottomSheetPurchaseCallback.
 */
package app.billing;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import vault.gallery.lock.activity.PurchaseNewActivity;
import vault.gallery.lock.utils.ItemHolder;

public final class PurchaseBottomSheetClickHandler implements View.OnClickListener {
    public final int variant;
    public final PurchaseNewActivity activity;
    public final ItemHolder yearlyDetail;
    public final BottomSheetDialog dialog;

    public PurchaseBottomSheetClickHandler(PurchaseNewActivity activity, ItemHolder yearlyDetail, BottomSheetDialog dialog, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.yearlyDetail = yearlyDetail;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.activity.launchPurchase(this.yearlyDetail, "purchase_success_yearly_discounted", new BottomSheetPurchaseCallback(this.dialog, 0));
                return;
            default:
                this.activity.launchPurchase(this.yearlyDetail, "purchase_success_yearly_discounted", new BottomSheetPurchaseCallback(this.dialog, 1));
                return;
        }
    }
}

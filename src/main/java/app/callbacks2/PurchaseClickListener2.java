/*
 * Handles clicks on the purchase screen by id. Id 0 goes back through the back-press dispatcher.
 * Id 1 fetches purchases and passes the result to a purchase-option handler. Any other id shows an
 * error toast and closes the screen.
 */
package app.callbacks2;

import android.view.View;

import androidx.lifecycle.LiveData;

import vault.gallery.lock.R;
import vault.gallery.lock.activity.PurchaseNewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener2 implements View.OnClickListener {

    public final int id;

    public final PurchaseNewActivity purchaseNewActivity;

    public PurchaseClickListener2(PurchaseNewActivity purchaseNewActivity, int id) {
        this.id = id;
        this.purchaseNewActivity = purchaseNewActivity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        PurchaseNewActivity purchaseNewActivity = this.purchaseNewActivity;
        switch (id) {
            case 0:
                {
                    int companionId = PurchaseNewActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default back handling.
                    purchaseNewActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 1:
                {
                    int companionId = PurchaseNewActivity.COMPANION_ID;
                    Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                    app.billing.BillingHelper repository = app.billing.BillingHelper.INSTANCE;
                    // The fetch runs in the activity's lifecycle scope. Observing the returned
                    // LiveData with the activity as owner delivers values only while the activity
                    // is at least started, and drops the observer when it is destroyed.
                    LiveData liveData = repository.fetchPurchases(purchaseNewActivity, app.coroutines.ActivityUtils.getLifecycleScope(purchaseNewActivity));
                    PurchaseOptionClickHandler callback = new PurchaseOptionClickHandler(1, purchaseNewActivity);
                    // The handler is built with 1 and wrapped with 14 as the observer; both
                    // numbers are passed through unchanged.
                    liveData.observe(purchaseNewActivity, new FunctionObserverAdapter(14, callback));
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                // The message is queued first, then the screen is closed.
                app.coroutines.ActivityUtils.showToast(purchaseNewActivity, purchaseNewActivity.getString(R.string.something_went_wrong));
                purchaseNewActivity.closeScreen();
                return;
        }
    }
}

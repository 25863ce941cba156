/*
 * Handles taps on the purchase screen, with the id from construction picking the action. The
 * actions are fetching purchases, going back, flipping the toggle, or reporting an error and
 * moving on.
 */
package app.callbacks2;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.billing.BillingHelper;
import app.databinding.PurchaseNew2Binding;
import app.coroutines.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.PurchaseNew2Activity;

public final class PurchaseClickListener implements View.OnClickListener {

    public final int actionId;
    public final PurchaseNew2Activity activity;

    public PurchaseClickListener(PurchaseNew2Activity purchaseNew2Activity, int i) {
        this.actionId = i;
        this.activity = purchaseNew2Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                // Fetches purchases in the activity's lifecycle scope and observes the result with
                // the activity as owner, so updates stop once it is destroyed. Each value reaches
                // PurchaseResultHandler mode 2 through the observer adapter.
                LiveData purchaseState = BillingHelper.INSTANCE.fetchPurchases(activity,
                        ActivityUtils.getLifecycleScope(activity));
                PurchaseResultHandler callback = new PurchaseResultHandler(activity, 2);
                purchaseState.observe(activity, new FunctionObserverAdapter(13, callback));
                return;
            }
            case 1:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2: {
                PurchaseNew2Binding binding = activity.binding;
                // binding is a lateinit property; reading it before it is assigned throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.toggleButton.toggle();
                return;
            }
            default:
                // Any other id shows the something-went-wrong toast and then still continues with
                // navigateNext.
                ActivityUtils.showToast(activity, activity.getString(R.string.something_went_wrong));
                activity.navigateNext();
                return;
        }
    }
}

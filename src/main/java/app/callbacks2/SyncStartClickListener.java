/*
 * Handles clicks on the sync start screen. actionId 0 goes back, and any other value starts
 * cloud-backup sign-in. Sign-in needs premium or an active cloud-backup trial plus a network
 * connection. It then opens the Google account chooser limited to com.google accounts; the result
 * returns to the activity under its requestAccount code.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.AccountPicker;

import app.billing.PremiumFeature;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastHelper;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.SyncStartActivity;
import vault.gallery.lock.utils.SharePreferenceUtils;
import vault.gallery.lock.view.PremiumContentView;

public final class SyncStartClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick; 0 means back and every other value means sign-in.
     */
    public final int actionId;
    public final SyncStartActivity activity;

    public SyncStartClickListener(SyncStartActivity syncStartActivity, int i) {
        this.actionId = i;
        this.activity = syncStartActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                SyncStartActivity activity = this.activity;
                int constant = SyncStartActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                SyncStartActivity activity = this.activity;
                int constant = SyncStartActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharePreferenceUtils sharePreferenceUtils = activity.preferenceUtils;
                // If the activity has not set preferenceUtils, an
                // UninitializedPropertyAccessException is thrown before any premium or network
                // check.
                if (sharePreferenceUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                    throw null;
                } else if (sharePreferenceUtils.isPremium() || PremiumFeature.CLOUD_BACKUP.isTrialActive()) {
                    // Without a network connection a short toast appears and no chooser opens.
                    if (!ToastHelper.isNetworkAvailable(activity)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection), 0).show();
                        return;
                    }
                    AccountPicker.AccountChooserOptions.Builder builder = new AccountPicker.AccountChooserOptions.Builder();
                    // Only accounts of type com.google are offered in the chooser.
                    builder.setAllowableAccountsTypes(kotlin.collections.CollectionsKt.listOf("com.google"));
                    Intent newChooseAccountIntent = AccountPicker.newChooseAccountIntent(builder.build());
                    Intrinsics.checkNotNullExpressionValue(newChooseAccountIntent, "newChooseAccountIntent(\n…build()\n                )");
                    try {
                        // If starting the chooser throws, for example because no activity can
                        // handle it, the exception is dropped and the click does nothing.
                        activity.startActivityForResult(newChooseAccountIntent, activity.requestAccount);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    ((PremiumContentView) activity.getBinding().premiumContentView).launchPremiumActivity();
                    return;
                }
            }
        }
    }
}

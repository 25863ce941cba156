/*
 * Opens PrivacyPolicyActivity from the purchase screen with a page title and address. Mode 0 loads
 * the privacy-policy page and any other mode loads the terms-of-use page. text is passed through
 * unchanged as the title extra.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.activity.PrivacyPolicyActivity;
import vault.gallery.lock.activity.PurchaseNewActivity;

public final class PolicyLinkClickListener implements View.OnClickListener {
    /**
     * 0 selects the privacy-policy page; any other value selects terms of use.
     */
    public final int mode;
    public final PurchaseNewActivity activity;
    public final String text;

    public PolicyLinkClickListener(PurchaseNewActivity purchaseNewActivity, String str, int i) {
        this.mode = i;
        this.activity = purchaseNewActivity;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        String str = this.text;
        PurchaseNewActivity purchaseNewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PurchaseNewActivity.STATE;
                // Throws NullPointerException if the activity or text is null, before any intent
                // is built.
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$privacyPolicyString");
                // Extras go under the keys title and url. The two branches differ only in the
                // address given as url.
                Intent intent = new Intent(purchaseNewActivity, PrivacyPolicyActivity.class);
                intent.putExtra("title", str);
                intent.putExtra("url", "https://app-docs.example/privacy-policy.html");
                purchaseNewActivity.startActivity(intent);
                return;
            default:
                int i3 = PurchaseNewActivity.STATE;
                Intrinsics.checkNotNullParameter(purchaseNewActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$tosString");
                Intent intent2 = new Intent(purchaseNewActivity, PrivacyPolicyActivity.class);
                intent2.putExtra("title", str);
                intent2.putExtra("url", "https://app-docs.example/terms_of_use.html");
                purchaseNewActivity.startActivity(intent2);
                return;
        }
    }
}

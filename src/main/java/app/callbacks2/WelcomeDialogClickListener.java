/*
 * Handles a button of the welcome dialog by id. Id 0 records in shared preferences that the policy
 * was accepted, and any other id closes the welcome screen. The which argument, the index of the
 * clicked button, is not read.
 */
package app.callbacks2;

import android.content.DialogInterface;

import vault.gallery.lock.activity.WelcomeActivity;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class WelcomeDialogClickListener implements DialogInterface.OnClickListener {

    public final int id;

    public final WelcomeActivity welcomeActivity;

    public WelcomeDialogClickListener(WelcomeActivity welcomeActivity, int id) {
        this.id = id;
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.id;
        WelcomeActivity welcomeActivity = this.welcomeActivity;
        switch (id) {
            case 0:
                {
                    int companionId = WelcomeActivity.COMPANION_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                    // The preferences field must be set before the dialog can be clicked; if it is
                    // still null, the click throws an uninitialized-property error that names
                    // sharePreferenceUtils.
                    SharePreferenceUtils sharePreferenceUtils = welcomeActivity.sharePreferenceUtils;
                    if (sharePreferenceUtils != null) {
                        // Only true is ever written under isPolicyAccepted; the other branch
                        // writes nothing.
                        sharePreferenceUtils.putBoolean("isPolicyAccepted", true);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharePreferenceUtils");
                        throw null;
                    }
                }
            default:
                {
                    int companionId = WelcomeActivity.COMPANION_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                    welcomeActivity.closeScreen();
                    return;
                }
        }
    }
}

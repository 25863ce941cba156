/*
 * Handles three kinds of click on the app-lock screen, chosen by the action type fixed at
 * construction: going back, opening pattern verification, or erasing the last PIN digit. All the
 * state it touches lives on the AppLockActivity it was given, so several instances can serve one
 * screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import secret.applock.lockpattern.LockPatternActivity;

import vault.gallery.lock.activity.AppLockActivity;

public final class AppLockClickListener implements View.OnClickListener {
    /**
     * 0 means back, 1 means pattern verification, and any other value means delete one digit.
     */
    public final int actionType;
    public final AppLockActivity activity;

    public AppLockClickListener(AppLockActivity appLockActivity, int actionType) {
        this.actionType = actionType;
        this.activity = appLockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppLockActivity appLockActivity = this.activity;
        switch (this.actionType) {
            case 0: {
                int lockState = AppLockActivity.LOCK_STATE;
                appLockActivity.onBackPressed();
                return;
            }
            case 1: {
                int lockState = AppLockActivity.LOCK_STATE;
                // The pattern screen is started for a result with request code 70, so its outcome
                // reaches the activity's onActivityResult under that code.
                Intent intent = new Intent(LockPatternActivity.ACTION_VERIFY, null, appLockActivity.getApplicationContext(), LockPatternActivity.class);
                intent.putExtra("isStealthMode", appLockActivity.preferenceUtils.get("stealthMode", Boolean.FALSE));
                intent.putExtra("isFromLock", true);
                intent.putExtra("colorCode", 0);
                appLockActivity.startActivityForResult(intent, 70);
                return;
            }
            default:
                // Remove the last entered digit and its indicator dot
                appLockActivity.pin = appLockActivity.pin.replaceFirst(".$", "");
                // The regex drops only the final character, so "1234" becomes "123". An empty PIN
                // has no match and stays empty. The dot count is checked separately so that an
                // empty row is left alone.
                if (appLockActivity.dotsLayout.getChildCount() > 0) {
                    ViewGroup viewGroup = appLockActivity.dotsLayout;
                    ImageView imageView = (ImageView) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                    appLockActivity.dotsLayout.removeView(imageView);
                    return;
                }
                return;
        }
    }
}

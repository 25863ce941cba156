/*
 * Runs when the user confirms a dialog button. It turns off the one premium feature named in
 * value, mostly by clearing that feature's preference flag, and then calls common so the caller
 * can react. Turning off place-down lock also sends a broadcast.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

import vault.gallery.lock.R;
import vault.gallery.lock.utils.SharePreferenceUtils;

public final class FeatureToggleConfirmListener implements DialogInterface.OnClickListener {
    public final PremiumFeature value;
    public final SharePreferenceUtils sharePreferenceUtils;
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final kotlin.jvm.functions.Function0 common;

    public FeatureToggleConfirmListener(PremiumFeature value, SharePreferenceUtils sharePreferenceUtils, androidx.appcompat.app.AppCompatActivity activity, kotlin.jvm.functions.Function0 common) {
        this.value = value;
        this.sharePreferenceUtils = sharePreferenceUtils;
        this.activity = activity;
        this.common = common;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each named feature gets its own branch. Every other value, including NONE, falls through
        // to cancelling all scheduled work.
        if (this.value == PremiumFeature.PLACE_DOWN_LOCK) {
            this.sharePreferenceUtils.setPlaceDownLockEnabled(false);
            Intent intent = new Intent();
            // The action string is read from resources, so any receiver must register for the same
            // R.string entry to get this refresh.
            intent.setAction(this.activity.getResources().getString(R.string.ACTION_REFRESH_PLACE_DOWN));
            this.activity.sendBroadcast(intent);
        } else if (this.value == PremiumFeature.INTRUDER_PHOTOS) {
            // Intruder photos have no dedicated setter here, so the "isSelfie" key is written
            // straight into the shared preferences object.
            base.PrefsHelper.putBoolean(this.sharePreferenceUtils.prefs, "isSelfie", false);
        } else if (this.value == PremiumFeature.GUEST_LOCKER) {
            this.sharePreferenceUtils.setGuestLockerEnabled(false);
        } else {
            androidx.work.WorkManager.getInstance(this.activity).cancelAllWork();
        }
        // common runs after every branch, including the cancel-all fallback, so the caller is
        // notified whatever feature was chosen.
        this.common.invoke();
    }
}

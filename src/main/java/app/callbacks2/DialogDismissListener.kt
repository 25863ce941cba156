/*
 * One listener serves several dialogs and picks its behaviour from the integer type, casting
 * target (and extra) to whatever that type expects. On dismissal, type 0 refreshes an
 * IntruderActivity's attempts label, 1 refreshes SettingsActivity's interval label, 2 finishes a
 * ShareFromGalleryActivity, 3 clears a PermissionBuilder's current dialog, and any other type
 * reads a Ref.BooleanRef. On click, type 4 handles an expired trial, and every other type
 * dismisses target as a Dialog. A type that does not match its target fails with
 * ClassCastException.
 */
package app.callbacks2

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingHelper
import app.billing.PremiumFeature

import app.billing.FreeTrialDialogs
import kotlin.jvm.internal.Ref
import com.permissionx.guolindev.request.PermissionBuilder
import vault.gallery.lock.R
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.SettingsActivity
import vault.gallery.lock.activity.ShareFromGalleryActivity

class DialogDismissListener(val target: Any?, val type: Int) : DialogInterface.OnDismissListener, View.OnClickListener {
    var feature: PremiumFeature = PremiumFeature.NONE
    var extra: Any? = null

    /** Try-now button of a trial dialog: kind 4 (activity, feature, dialog), kind 5 (dialog, feature, context). */
    constructor(target: Any?, type: Int, feature: PremiumFeature, extra: Any?) : this(target, type) {
        this.feature = feature
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (type) {
            4 -> {
                // Expired trial: close the dialog and open the purchase screen.
                (extra as Dialog).dismiss()
                val act = target as AppCompatActivity
                // The flag is cleared before the purchase intent is fetched, so it ends up false
                // even when getPurchaseIntent returns null and nothing is started.
                FreeTrialDialogs.trialCheckRunning.set(false)
                BillingHelper.getPurchaseIntent(act, false)?.let { act.startActivity(it) }
            }
            else -> (target as Dialog).dismiss()
        }
    }
    override fun onDismiss(di: DialogInterface?) {
        when (type) {
            0 -> {
                val act = target as IntruderActivity
                // This falls back to 3 when no tryCount is stored; a stored 5 shows as "5 "
                // followed by the attempts string.
                act.binding.tvAttempts.text = act.preferenceUtils.getIntPref(
                    "tryCount",
                    3
                ).toString() + " " + act.resources.getString(R.string.attempts)
            }

            1 -> {
                val act = target as SettingsActivity
                val binding = act.binding
                val prefs = act.preferenceUtils
                // The two_sec string is the default when interval_s is missing, and it is read
                // through the preference helper's own context.
                binding.tvInterval.text = prefs.getStringPref(
                    "interval_s",
                    prefs.context.resources.getString(R.string.two_sec)
                )
            }
            2 -> {
                val act = target as ShareFromGalleryActivity
                act.finish()
            }
            3 -> {
                val holder = target as PermissionBuilder
                // This drops the builder's reference to the dialog that was just dismissed.
                holder.currentDialog = null
            }
            else -> {
                val ans = target as Ref.BooleanRef
                // The running flag is reset only when the ref holds false; when it holds true, the
                // flag is left as it is.
                if (!ans.element) {
                   FreeTrialDialogs.trialCheckRunning.set(false)
                }
            }
        }
    }


}

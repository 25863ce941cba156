/*
 * Handles clicks for two premium-feature prompts, with the branch fixed by whichever public
 * constructor was used. Branch 0 shows an alert built from an HTML message, and its turn-off
 * button hands off to FeatureToggleConfirmListener. Branch 1 logs an analytics event, sets the
 * shared flag and dismisses the dialog. It then starts a three-day trial if none is active and
 * reports the feature to the callback. The untyped payload, extra and callback fields are cast
 * back per branch, so they only hold the right types when set by the matching constructor.
 */
package app.billing

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import timber.log.Timber
import vault.gallery.lock.R
import vault.gallery.lock.utils.SharePreferenceUtils

// Branch 0 asks to confirm turning a feature off, branch 1 starts a free trial.
class TrialClickListener private constructor(
    val activity: AppCompatActivity,
    val payload: Serializable,
    val trialType: PremiumFeature,
    val extra: Any,
    val callback: Function<*>,
    val branch: Int
) : View.OnClickListener {

    /**
     * Stores the message as payload and the preferences helper as extra.
     */
    constructor(
        activity: AppCompatActivity,
        message: String,
        value: PremiumFeature,
        sharePreferenceUtils: SharePreferenceUtils,
        common: () -> Unit
    ) : this(activity, message, value, sharePreferenceUtils, common, 0)

    /**
     * Stores the BooleanRef as payload and the dialog as extra.
     */
    constructor(
        activity: AppCompatActivity,
        type: PremiumFeature,
        ans: Ref.BooleanRef,
        dialog: Dialog,
        onResult: (PremiumFeature) -> Unit
    ) : this(activity, ans, type, dialog, onResult, 1)

    override fun onClick(v: View?) {
        when (branch) {
            1 -> {
                val ans = payload as Ref.BooleanRef
                val dialog = extra as Dialog
                val callback = callback as (PremiumFeature) -> Unit
                val analytics = FirebaseAnalytics.getInstance(activity)
                val tag = trialType.getFeatureName()
                // A feature named "x" gives the event "trial_x", logged without parameters.
                val fullTag = "trial_" + tag
                val params = null
                analytics.logEvent(fullTag, params)
                // Lets whoever holds this BooleanRef see that the trial button was pressed.
                ans.element = true
                dialog.dismiss()
                // NONE and features whose trial is already running skip setup but still reach the
                // callback.
                if (trialType != PremiumFeature.NONE && !trialType.isTrialActive()) {
                    // Three days is 259,200,000 ms added to the current time.
                    val expiryTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3L)
                    FreeTrialDialogs.prefs.edit().putLong(trialType.trialExpiryKey, expiryTime).apply()
                    Timber.d("Free trial started for -> %s", trialType)
                    
                    // Works on a copy, so the set held by FreeTrialDialogs is only replaced when
                    // the new one is stored.
                    val blockedTrials = HashSet(FreeTrialDialogs.blockedTrials)
                    // Entries are ordinals as strings, e.g. "2" for the third constant.
                    blockedTrials.add(trialType.ordinal.toString())
                    FreeTrialDialogs.prefs.edit().putStringSet("trial_block_list", blockedTrials).apply()
                    
                    // Re-sets the current purchase value, or false when unset, so observers run
                    // again.
                    BillingHelper.getPurchaseLiveData().setValue(BillingHelper.getPurchaseLiveData().getValue() ?: false) // Trigger refresh
                }
                callback.invoke(trialType)
            }
            else -> {
                val message = payload as String
                val prefs = extra as SharePreferenceUtils
                val callback = callback as () -> Unit
                val builder = AlertDialog.Builder(activity, R.style.CustomDialogThemePrimaryButton)
                builder.setMessage(androidx.core.text.HtmlCompat.fromHtml(message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY))
                builder.setPositiveButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                // Turning the feature off sits on the negative button, while the positive Cancel
                // button only closes the alert.
                builder.setNegativeButton(R.string.turn_off, FeatureToggleConfirmListener(trialType, prefs, activity, callback))
                builder.show()
            }
        }
    }
}

/*
 * Updates the premium markers on the settings screen, choosing by kind. Kind 0 takes the premium
 * flag: each of the eight badges is shown only when the user is not premium and that feature's
 * trial is inactive, and the remove-ads card is hidden for premium users. Any other kind takes a
 * PremiumFeature and, unless it is NONE, puts the free-trial extra on the intent and shows the
 * trial success dialog.
 */
package app.callbacks2

import android.view.View
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import kotlin.jvm.internal.Lambda
import vault.gallery.lock.activity.SettingsActivity

class SettingsPremiumCallback(private val activity: SettingsActivity, private val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val isPremium = p1 as Boolean
                // For example, a user without premium whose guest locker trial is active gets GONE
                // here, while a badge whose trial is inactive stays VISIBLE.
                activity.binding.ivPremium1.visibility = if (!isPremium && !PremiumFeature.GUEST_LOCKER.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium2.visibility = if (!isPremium && !PremiumFeature.REPLACE_ICON.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium3.visibility = if (!isPremium && !PremiumFeature.APP_THEMES.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium4.visibility = if (!isPremium && !PremiumFeature.INTRUDER_PHOTOS.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium5.visibility = if (!isPremium && !PremiumFeature.PLACE_DOWN_LOCK.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium6.visibility = if (!isPremium && !PremiumFeature.CLOUD_BACKUP.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium7.visibility = if (!isPremium && !PremiumFeature.WIRELESS_TRANSFER.isTrialActive()) View.VISIBLE else View.GONE
                activity.binding.ivPremium8.visibility = if (!isPremium && !PremiumFeature.FOLDER_STYLE.isTrialActive()) View.VISIBLE else View.GONE
                // This card depends only on the premium flag and ignores trials.
                activity.binding.cvRemoveAds.visibility = if (isPremium) View.GONE else View.VISIBLE
            }
            else -> {
                val type = p1 as PremiumFeature
                if (type != PremiumFeature.NONE) {
                    activity.intent.putExtra("is_from_free_trial",true)
                    FreeTrialDialogs.showTrialSuccess(activity.context,PremiumFeature.PLACE_DOWN_LOCK)
                }
            }
        }
    }
}

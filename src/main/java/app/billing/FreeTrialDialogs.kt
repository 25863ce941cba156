/*
 * Shows the dialogs around per-feature free trials of premium features: the offer of a new trial,
 * the notice that one has started, and the notice that one has expired. offerFreeTrial picks a
 * feature in enum order, skipping those in the blocked set and those whose trial is active, then
 * either shows an offer dialog or reports NONE to its caller. showExpiredTrial scans the stored
 * expiry times and shows a card for the first feature whose trial has passed. The persistent state
 * lives in the "free_trial" SharedPreferences reached through prefs: one expiry time per feature
 * and a string set of blocked feature ordinals. The in-memory trialCheckRunning flag lets only one
 * offerFreeTrial call past its check while it stays set.
 */
package app.billing

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import ads.AdsOrganiser
import androidx.core.text.HtmlCompat
import vault.gallery.lock.utils.MyApplication
import app.callbacks2.DialogDismissListener
import app.browser.DialogClickListener
import vault.gallery.lock.R
import vault.gallery.lock.databinding.Dialog3DayTrialSucessBinding
import vault.gallery.lock.databinding.DialogExpireTrialBinding
import vault.gallery.lock.databinding.DialogFreeTrialHintBinding
import vault.gallery.lock.utils.SharePreferenceUtils

object FreeTrialDialogs {
    /**
     * Opened on first use and kept for the life of the process, using the app-wide instance from
     * MyApplication; every read and write in this object goes through prefs below, which forces
     * this delegate.
     */
    @JvmField
    val prefsDelegate: Lazy<SharedPreferences> = lazy {
        MyApplication.getInstance().getSharedPreferences("free_trial", Context.MODE_PRIVATE)
    }

    /**
     * The first offerFreeTrial call that finds the remote switch on sets this through
     * getAndSet(true); while it stays true, later calls take the early path that reports NONE or
     * shows the confirm dialog. Nothing in this object sets it back to false.
     */
    @JvmField
    val trialCheckRunning = AtomicBoolean()

    /** This shared instance, as the free-trial launch callbacks read it. */
    val holder: FreeTrialDialogs
        get() = this

    /**
     * Shows the trial-started dialog only when the activity's intent carries is_from_free_trial
     * set to true; other contexts, and intents without the extra, return with nothing shown.
     */
    @JvmStatic
    fun showTrialSuccess(
        context: Context,
        feature: PremiumFeature,
    ) {
        if (context !is AppCompatActivity) return
        if (!context.intent.getBooleanExtra("is_from_free_trial", false)) {
            return
        }
        // Removing the extra means a later call with this same intent object does not show the
        // dialog again.
        context.intent.removeExtra("is_from_free_trial")
        val binding = Dialog3DayTrialSucessBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context).setView(binding.root).create()

        binding.ivCancel.setOnClickListener { dialog.dismiss() }
        // NONE and any feature not listed keep the layout's default message text.
        when (feature) {
            PremiumFeature.GUEST_LOCKER -> setTrialFeatureText(context, binding, R.string.fake_password)

            PremiumFeature.PLACE_DOWN_LOCK -> setTrialFeatureText(context, binding, R.string.place_down_lock)

            PremiumFeature.CLOUD_BACKUP -> setTrialFeatureText(context, binding, R.string.cloud_backup)

            PremiumFeature.WIRELESS_TRANSFER -> setTrialFeatureText(context, binding, R.string.computer_file_transfer)

            PremiumFeature.APP_THEMES -> setTrialFeatureText(context, binding, R.string.app_theme)

            PremiumFeature.INTRUDER_PHOTOS -> setTrialFeatureText(context, binding, R.string.intruder_picture)

            PremiumFeature.FOLDER_STYLE -> setTrialFeatureText(context, binding, R.string.folder_style)

            PremiumFeature.REPLACE_ICON -> setTrialFeatureText(context, binding, R.string.replace_app_icon)

            PremiumFeature.RECYCLE_BIN -> setTrialFeatureText(context, binding, R.string.recyclebin)

            else -> {}
        }
        // The four features listed here get the enable_now label; every other feature, NONE
        // included, gets try_now.
        if (feature == PremiumFeature.INTRUDER_PHOTOS ||
            feature == PremiumFeature.PLACE_DOWN_LOCK ||
            feature == PremiumFeature.WIRELESS_TRANSFER ||
            feature == PremiumFeature.GUEST_LOCKER
        ) {
            binding.btTryNow.setText(context.getString(R.string.enable_now))
        } else {
            binding.btTryNow.setText(context.getString(R.string.try_now))
        }
        // DialogDismissListener is built here with the dialog first and the code 5;
        // showExpiredTrial and offerFreeTrial build it with other argument orders and codes, so
        // each call must match the constructor it means.
        binding.btTryNow.setOnClickListener(DialogDismissListener(dialog, 5, feature, context))
        dialog.show()
    }

    /**
     * featureName is a string resource id, not text. The name is wrapped in <b> tags before it is
     * substituted into the template, so fromHtml renders it bold; any markup in the template
     * itself is parsed as HTML too.
     */
    @JvmStatic
    fun setTrialFeatureText(
        context: Context,
        binding: Dialog3DayTrialSucessBinding,
        featureName: Int,
    ) {
        val strTrial =
            String.format(
                context.getString(R.string.you_ve_got_free_trial_to_the_premium_feature),
                "<b>" + context.getString(featureName) + "</b>"
            )
        binding.tvMessage.setText(HtmlCompat.fromHtml(strTrial, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Premium users and sessions flagged FromFakeLocker see nothing; otherwise at most one expired
     * card is shown per call, for the first feature in enum order whose stored expiry has passed.
     */
    @JvmStatic
    fun showExpiredTrial(activity: AppCompatActivity) {
        val sharePreferenceUtils = SharePreferenceUtils(activity)
        if (sharePreferenceUtils.isPremium() ||
            sharePreferenceUtils.getBooleanPref(
                "FromFakeLocker",
                false
            )
        ) {
            return
        }

        // NONE has no trial of its own and is skipped.
        for (feature in PremiumFeature.values()) {
            if (feature == PremiumFeature.NONE) continue
            val expiry = prefs.getLong(feature.trialExpiryKey, 0)
            // An expiry of 0 means no trial was ever stored for the feature, so only started
            // trials are checked; e.g. an expiry of 1000 with the clock at 2000 shows the card,
            // while an expiry of 3000 does not yet.
            if ((expiry > 0) && (expiry < System.currentTimeMillis())) {
                // The premium card supplies the title and picture here; its empty hint is not used
                // by this dialog.
                val trialData = premiumCard(activity, feature)

                val binding =
                    DialogExpireTrialBinding.inflate(activity.layoutInflater)
                binding.tvTitle.setText(trialData.title)
                binding.ivImage.setImageResource(trialData.drawable)
                // setCancelable(false) blocks back-press and outside-tap dismissal, so the card
                // closes only through its buttons.
                val dialog = MaterialAlertDialogBuilder(activity).setView(binding.root).setCancelable(false).show()
                // Shared by both button branches so each closes this same dialog;
                // TrialClickListener is handed this lambda rather than the dialog itself.
                val cbDismiss: () -> Unit = { dialog.dismiss() }
                // For these four features the exit button reads turn_off and goes through
                // TrialClickListener with a confirmation text naming the feature in bold; for the
                // rest it only dismisses.
                if (feature == PremiumFeature.PLACE_DOWN_LOCK ||
                    feature == PremiumFeature.INTRUDER_PHOTOS ||
                    feature == PremiumFeature.GUEST_LOCKER ||
                    feature == PremiumFeature.CLOUD_BACKUP
                ) {
                    val htmlText =
                        activity.getString(
                            R.string.sure_to_turn_off,
                            "<b>" + trialData.title + "</b>"
                        )
                    binding.btExit.text = activity.getString(R.string.turn_off)
                    binding.btExit.setOnClickListener(TrialClickListener(activity, htmlText, feature, sharePreferenceUtils, cbDismiss))
                } else {
                    binding.btExit.text = activity.getString(R.string.dismiss)
                    binding.btExit.setOnClickListener { cbDismiss.invoke() }
                }
                binding.btTryNow.setOnClickListener(DialogDismissListener(activity, 4, feature, dialog))
                // Returning here means only one card is shown per call, even when several trials
                // have expired.
                return
            }
        }
    }

    /** Picture and name of a premium feature, as its expired-trial card and the purchase screen show them. */
    @JvmStatic
    fun premiumCard(activity: Context, feature: PremiumFeature): TrialCardData =
        when (feature) {
            // Each branch pairs the premium variant of the feature's drawable with its short name;
            // the hint is always empty, unlike the offer cards built in offerFreeTrial.
            PremiumFeature.FOLDER_STYLE ->
                TrialCardData(
                    R.drawable.ic_trial_folder_style_premium,
                    activity.getString(R.string.folder_style),
                    ""
                )

            PremiumFeature.GUEST_LOCKER ->
                TrialCardData(
                    R.drawable.ic_trial_guest_locker_premium,
                    activity.getString(R.string.fake_password),
                    ""
                )

            PremiumFeature.APP_THEMES ->
                TrialCardData(
                    R.drawable.ic_trial_themes_premium,
                    activity.getString(R.string.app_theme),
                    ""
                )

            PremiumFeature.WIRELESS_TRANSFER ->
                TrialCardData(
                    R.drawable.ic_trial_wireless_transfer_premium,
                    activity.getString(R.string.computer_file_transfer),
                    ""
                )

            PremiumFeature.CLOUD_BACKUP ->
                TrialCardData(
                    R.drawable.ic_trial_cloud_backup_premium,
                    activity.getString(R.string.cloud_backup),
                    ""
                )

            PremiumFeature.INTRUDER_PHOTOS ->
                TrialCardData(
                    R.drawable.ic_trial_intruder_premium,
                    activity.getString(R.string.intruder_picture),
                    ""
                )

            PremiumFeature.PLACE_DOWN_LOCK ->
                TrialCardData(
                    R.drawable.ic_trial_place_down_lock_premium,
                    activity.getString(R.string.place_down_lock),
                    ""
                )

            PremiumFeature.REPLACE_ICON ->
                TrialCardData(
                    R.drawable.ic_trial_replace_icon_premium,
                    activity.getString(R.string.replace_app_icon),
                    ""
                )

            PremiumFeature.RECYCLE_BIN ->
                TrialCardData(
                    R.drawable.ic_trial_recycle_bin_premium,
                    activity.getString(R.string.recyclebin),
                    ""
                )

            else -> {
                // Both callers skip NONE, so this branch only covers features missing
                // from the list, and gives them no image and an empty title.
                TrialCardData(
                    0,
                    "",
                    ""
                )
            }
        }

    /**
     * onConfirm is wrapped in CommonHolder and set as the prompt's confirm listener before show,
     * so it is in place before the user can tap.
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: AppCompatActivity,
        onConfirm: () -> Any?,
    ) {
        val dialog = app.dialog.listener.PromptDialog(activity, 4)
        dialog.confirmListener = CommonHolder(onConfirm)
        dialog.show()
    }

    /**
     * A null feature searches the whole enum and sends fallbacks to the confirm dialog; a non-null
     * feature limits the search to that feature and answers fallbacks by calling onResult with
     * NONE.
     */
    @JvmStatic
    fun offerFreeTrial(
        activity: AppCompatActivity,
        feature: PremiumFeature?,
        onResult: (PremiumFeature) -> Unit,
    ) {
        // Two exits before any search: the remote switch isFreeTryFeatureEnabled is off, or an
        // earlier call already set trialCheckRunning. Because || short-circuits, the flag is only
        // set when the switch is on, and the first such call sets it while still passing this
        // check.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("isFreeTryFeatureEnabled") ||
            trialCheckRunning.getAndSet(true)
        ) {
            if (feature != null) {
                onResult.invoke(PremiumFeature.NONE)
            } else {
                // TrialNoneCallback gets code 0 on this early path and 1 on the fallback at the
                // end of this method.
                showConfirmDialog(activity, TrialNoneCallback(0, onResult))
            }
            return
        }

        // The purchase live data may hold no value yet; that null is treated as not premium.
        val isPremium =
            if ((BillingHelper
                    .getPurchaseLiveData()
                    .value as Boolean?) ?: false
            ) {
                true
            } else {
                false
            }
        // Premium users get NONE here, so the offer dialog below is skipped for them.
        val featureToShow: PremiumFeature =
            if (isPremium) {
                PremiumFeature.NONE
            } else {
                val blockedTrials = blockedTrials
                var foundFeature = PremiumFeature.NONE
                // Picks the first feature in enum order that is not blocked and has no active
                // trial. CLOUD_BACKUP is skipped when the isCloudTrialOff remote flag is set. If
                // nothing qualifies, the result stays NONE.
                // A feature named by the caller (a premium card's) is the only one looked at.
                for (f in if (feature == null) PremiumFeature.values() else arrayOf(feature)) {
                    // Blocked entries are ordinals stored as strings, so a feature whose ordinal
                    // is 3 is skipped when the set holds "3".
                    if (f == PremiumFeature.NONE || blockedTrials.contains(f.ordinal.toString())) continue
                    if (!f.isTrialActive()) {
                        if (f == PremiumFeature.CLOUD_BACKUP && FirebaseRemoteConfig.getInstance().getBoolean("isCloudTrialOff")) {
                            continue
                        }
                        foundFeature = f
                        break
                    }
                }
                foundFeature
            }

        if (featureToShow != PremiumFeature.NONE) {
            // Offer cards use the plain drawables with a title and a hint, unlike the premium
            // variants and empty hints from premiumCard.
            val trialData =
                when (featureToShow) {
                    PremiumFeature.FOLDER_STYLE ->
                        TrialCardData(
                            R.drawable.ic_trial_folder_style,
                            activity.getString(R.string.customize_albums),
                            activity.getString(R.string.customize_albums_hint)
                        )

                    PremiumFeature.GUEST_LOCKER ->
                        TrialCardData(
                            R.drawable.ic_trial_guest_locker,
                            activity.getString(R.string.try_guest_locker),
                            activity.getString(R.string.guest_locker_hint)
                        )

                    PremiumFeature.APP_THEMES ->
                        TrialCardData(
                            R.drawable.ic_trial_themes,
                            activity.getString(R.string.try_color_themes),
                            activity.getString(R.string.color_themes_hint)
                        )

                    PremiumFeature.WIRELESS_TRANSFER ->
                        TrialCardData(
                            R.drawable.ic_trial_wireless_transfer,
                            activity.getString(R.string.computer_file_transfer),
                            activity.getString(R.string.computer_file_transfer_hint)
                        )

                    PremiumFeature.CLOUD_BACKUP ->
                        TrialCardData(
                            R.drawable.ic_trial_cloud_backup,
                            activity.getString(R.string.try_cloud_backup),
                            activity.getString(R.string.cloud_backup_hint)
                        )

                    PremiumFeature.INTRUDER_PHOTOS ->
                        TrialCardData(
                            R.drawable.ic_trial_intruder,
                            activity.getString(R.string.intruder_picture),
                            activity.getString(R.string.intruder_picture_hint)
                        )

                    PremiumFeature.PLACE_DOWN_LOCK ->
                        TrialCardData(
                            R.drawable.ic_trial_place_down_lock,
                            activity.getString(R.string.flip_to_close),
                            activity.getString(R.string.flip_to_close_hint)
                        )

                    PremiumFeature.REPLACE_ICON ->
                        TrialCardData(
                            R.drawable.ic_trial_replace_icon,
                            activity.getString(R.string.replace_app_icon),
                            activity.getString(R.string.replace_app_icon_hint)
                        )

                    PremiumFeature.RECYCLE_BIN ->
                        TrialCardData(
                            R.drawable.ic_trial_recycle_bin,
                            activity.getString(R.string.recover_deleted_files),
                            activity.getString(R.string.recover_deleted_files_hint)
                        )

                    else -> {
                        TrialCardData(
                            0,
                            "",
                            ""
                        )
                    }
                }

            val binding =
                DialogFreeTrialHintBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity, R.style.MaterialAlertDialogTheme)
            dialog.setContentView(binding.root)
            try {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Sets the dialog to 98% of the screen width and lets its height wrap its content
                // (-2 is WRAP_CONTENT); e.g. a 1080-pixel-wide screen gives 1058.4, truncated to
                // 1058. If anything here throws, the dialog keeps the theme's default size.
                val screenWidth = (displayMetrics.widthPixels * 0.98).toInt()
                dialog.window?.setLayout(screenWidth, -2)
            } catch (e: Exception) {
            }
            dialog.show()
            // The ad is requested only after show, into the dialog's adLayout container.
            AdsOrganiser.loadNativeInternal(activity, binding.adLayout, "trialDialog")

            binding.ivImage.setImageResource(trialData.drawable)
            binding.tvTitle.setText(trialData.title)
            binding.tvMessage.setText(trialData.hint)
            // One BooleanRef is handed to the dismiss listener and both button listeners, so they
            // all read and write the same flag for this dialog.
            val isDialogActionDone = kotlin.jvm.internal.Ref.BooleanRef()
            binding.ivCancel.setOnClickListener { dialog.dismiss() }
            dialog.setOnDismissListener(DialogDismissListener(isDialogActionDone, 4))
            // Callers naming a feature see cancel; the general offer shows exit.
            binding.btExit.setText(
                if (feature != null) {
                    R.string.cancel
                } else {
                    R.string.exit
                },
            )
            binding.btExit.setOnClickListener(DialogClickListener(isDialogActionDone, dialog, featureToShow, onResult, 2))
            binding.btTryNow.setOnClickListener(TrialClickListener(activity, featureToShow, isDialogActionDone, dialog, onResult))
            return
        }

        // No trial to offer
        if (!isPremium) {
            // Reached only when no trial could be offered to a non-premium user; the remote flag
            // isRepeatFreeTrialEnabled decides whether blocked features become eligible again.
            val isRepeatFreeTrialEnabled = FirebaseRemoteConfig.getInstance().getBoolean("isRepeatFreeTrialEnabled")

            val editor = prefs.edit()
            if (isRepeatFreeTrialEnabled) {
                // Clearing the whole block list lets every feature be offered again on a later
                // call, subject to isTrialActive.
                prefs.edit { remove("trial_block_list") }
            } else {
                // Keep only the blocked trials that have already been started
                val currentBlocked = blockedTrials
                // Drops blocked entries for features whose trial was never started and keeps those
                // with a stored expiry; e.g. blocked {"1","4"} where only feature 4 has an expiry
                // leaves {"4"}. Each entry must be the decimal ordinal of an existing feature, or
                // toInt or the array index throws.
                val filtered =
                    currentBlocked.filter { ordinalStr ->
                        val ordinal = ordinalStr.toInt()
                        val feature = PremiumFeature.values()[ordinal]
                        prefs.getLong(feature.trialExpiryKey, 0) != 0L
                    }
                // A new set is written instead of the instance getStringSet returned, since that
                // returned set must not be modified.
                val newSet = filtered.toHashSet()
                prefs.edit { putStringSet("trial_block_list", newSet) }
            }
            editor.apply()
        }

        // A caller that named a feature gets NONE directly, as on the remote-flag path above.
        if (feature != null) {
            onResult.invoke(PremiumFeature.NONE)
            return
        }
        // This runs whenever the home screen's offer showed no trial dialog, including for
        // premium users.
        showConfirmDialog(activity, TrialNoneCallback(1, onResult))
    }

    /**
     * Returns an empty HashSet when nothing is stored, so callers can call contains without a null
     * check; a stored set is returned as is and must not be modified.
     */
    @JvmStatic
    val blockedTrials: Set<String>
        get() = prefs.getStringSet("trial_block_list", null) ?: HashSet()

    /**
     * Reading this forces the lazy delegate, so the SharedPreferences are opened on the first read
     * from any method.
     */
    @JvmStatic
    val prefs: SharedPreferences
        get() = prefsDelegate.value
}

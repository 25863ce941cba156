/*
 * Shows the upsell card for a premium feature inside whatever activity hosts it. The constructor
 * picks the description text and a PremiumFeature from the host's type. When the host is an
 * AppCompatActivity, it also registers an activity-result launcher that shares that feature and
 * routes the card and join-button clicks to one dispatcher. launchPremiumActivity starts the
 * purchase screen through that launcher.
 */
package vault.gallery.lock.view

import app.callbacks2.ActionClickListener
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.f_2
import com.google.android.material.textview.MaterialTextView
import app.result.StartActivityContract
import app.callback.CallbackDispatcher
import kotlin.jvm.internal.Ref
import app.billing.BillingHelper
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import vault.gallery.lock.R
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.FakeIconActivity
import vault.gallery.lock.activity.FakePasswordLockActivity
import vault.gallery.lock.activity.FolderStyleActivity
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.RecycleBinActivity
import vault.gallery.lock.activity.SyncStartActivity
import vault.gallery.lock.ftp.FtpActivity

class PremiumContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Stays null unless the host is an AppCompatActivity; launchPremiumActivity then does nothing.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    init {
        val rootView = inflate(context, R.layout.layout_premium_content, this)
        val mTvDesc = rootView.findViewById<MaterialTextView>(R.id.tvDesc)!!
        // An ObjectRef lets the branches below set the feature while the result callback built
        // later holds the same reference.
        val feature = Ref.ObjectRef<PremiumFeature>()
        feature.element = PremiumFeature.NONE
        // The first matching host type wins. A host matching none of these keeps NONE and the
        // layout's default text. The FTP and folder-style screens share the generic message.
        if (context is RecycleBinActivity) {
            mTvDesc.setText(R.string.subscription_message_restore_files)
            feature.element = PremiumFeature.RECYCLE_BIN
        } else if (context is SyncStartActivity) {
            mTvDesc.setText(R.string.subscription_message_cloud_sync)
            feature.element = PremiumFeature.CLOUD_BACKUP
        } else if (context is FakePasswordLockActivity) {
            mTvDesc.setText(R.string.subscription_message_fake_locker)
            feature.element = PremiumFeature.GUEST_LOCKER
        } else if (context is FakeIconActivity) {
            mTvDesc.setText(R.string.subscription_message_replace_icon)
            feature.element = PremiumFeature.REPLACE_ICON
        } else if (context is AppThemeActivity) {
            mTvDesc.setText(R.string.subscription_message_change_themes)
            feature.element = PremiumFeature.APP_THEMES
        } else if (context is IntruderActivity) {
            mTvDesc.setText(R.string.subscription_message_intruder_photo)
            feature.element = PremiumFeature.INTRUDER_PHOTOS
        } else if (context is FtpActivity) {
            mTvDesc.setText(R.string.subscription_message)
            feature.element = PremiumFeature.WIRELESS_TRANSFER
        } else if (context is FolderStyleActivity) {
            mTvDesc.setText(R.string.subscription_message)
            feature.element = PremiumFeature.FOLDER_STYLE
        }
        if (context is AppCompatActivity) {
            val activity = context
            // AndroidX requires registerForActivityResult before the activity reaches STARTED, so
            // this view has to be created while its activity is still being created.
            activityLauncher =
                activity.registerForActivityResult(
                    StartActivityContract(),
                    f_2(23, feature, activity)
                )
            // The card and the button share one dispatcher and differ only by the codes 6 and 7
            // given to their listeners.
            val callback = CallbackDispatcher(this, 29)
            rootView.findViewById<View>(R.id.cvRoot)!!.setOnClickListener(
                ActionClickListener(
                    6, callback
                )
            )
            rootView.findViewById<View>(R.id.btJoin)!!.setOnClickListener(
                ActionClickListener(
                    7, callback
                )
            )
        }
    }

    fun launchPremiumActivity() {
        // The trial flag is cleared first, so it is already false even when getPurchaseIntent
        // returns null and the method returns early.
        FreeTrialDialogs.trialCheckRunning.set(false)
        val intent: Intent = BillingHelper.getPurchaseIntent(getContext(), false) ?: return
        if (activityLauncher != null) {
            activityLauncher!!.launch(intent)
        }
    }

    companion object {
        /** Read by the Java listeners as this companion's access; carries no state. */
        const val state = 0
    }
}

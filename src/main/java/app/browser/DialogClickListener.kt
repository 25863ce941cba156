/*
 * Handles the positive-button click of one of four dialogs, picked by mode: clearing browser
 * history and cookies before leaving the browser, adding a bookmark, declining a premium free
 * trial, or answering a rating prompt. The constructor supplies the dialog and three untyped slots
 * (host, first, second). onClick casts each slot to the type its mode expects, so the caller must
 * match mode and arguments exactly or a ClassCastException follows. Every branch dismisses the
 * dialog, except the bookmark branch while its input is invalid.
 */
package app.browser

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.z_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.util.AbstractMessageStream
import views.ViewFinder
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.browser.ExitAnimationActivity
import vault.gallery.lock.browser.MainBrowserActivity
import vault.gallery.lock.model.BookmarkItem
import vault.gallery.lock.utils.SharePreferenceUtils

class DialogClickListener : View.OnClickListener {

    // Selects which dialog button this listener serves
    val mode: Int
    /**
     * Mode 0: a MainBrowserActivity with two CheckBoxes; mode 1: a MainBrowserActivity with two
     * EditTexts; mode 2: a Ref.BooleanRef with a PremiumFeature and a (PremiumFeature) -> Unit
     * callback; any other mode: SharePreferenceUtils with a Ref.BooleanRef and a FragmentActivity.
     */
    val host: Any
    val first: Any
    val second: Any
    val dialog: Dialog

    /**
     * Bookmark form: always mode 1, with first holding the name field and second the URL field.
     */
    constructor(activity: MainBrowserActivity, first: EditText, second: EditText, dialog: Dialog) {
        mode = 1
        host = activity
        this.first = first
        this.second = second
        this.dialog = dialog
    }

    /**
     * The argument order differs from the field order: dialog comes second and mode last.
     */
    constructor(host: Any, dialog: Dialog, first: Any, second: Any, mode: Int) {
        this.mode = mode
        this.host = host
        this.first = first
        this.second = second
        this.dialog = dialog
    }

    override fun onClick(v: View) {
        if (mode == 0) {
            val host = this.host as MainBrowserActivity
            dialog.dismiss()
            val clearHistory = (first as CheckBox).isChecked
            val clearCookies = (second as CheckBox).isChecked
            var cleared = false
            if (clearHistory) {
                val database = host.historyDatabase
                try {
                    // Deletes every row of the history table; a failure is ignored and still
                    // counts as cleared, so the exit path below runs anyway.
                    database.writableDatabase.execSQL("delete from " + database.tableName)
                } catch (e: Exception) {
                }
                cleared = true
            }
            if (clearCookies) {
                CookieManager.getInstance().removeAllCookie()
                cleared = true
            }
            // If anything was cleared, the exit goes through ExitAnimationActivity; with both
            // boxes unchecked the activity just finishes.
            if (cleared) {
                host.startActivity(Intent(host, ExitAnimationActivity::class.java))
            } else {
                host.finish()
            }
        } else if (mode == 1) {
            val host = this.host as MainBrowserActivity
            val name = (first as EditText).text.toString() + ""
            val url = (second as EditText).text.toString() + ""
            // Trimming every char up to the space character makes a name of only spaces or tabs
            // count as empty; the dialog stays open so the user can correct it.
            if (name.trim { it <= ' ' }.length < 1) {
                Toast.makeText(
                    host.applicationContext,
                    R.string.please_enter_name,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (url.trim { it <= ' ' }.length < 1) {
                Toast.makeText(
                    host.applicationContext,
                    R.string.enter_url,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                dialog.dismiss()
                host.bookmarkHelper.addBookmark(-1, name, url, "")
                // Inserts before the current last item so that item stays at the end; with 3 items
                // the new one goes to index 2, the list grows to 4, and size - 2 = 2 is the index
                // reported to the adapter.
                host.bookmarks.add(host.bookmarks.size - 1, BookmarkItem(-1, name, url, ""))
                host.bookmarkAdapter.notifyItemInserted(host.bookmarks.size - 2)
            }
        } else if(mode == 2) {
            val ans = this.host as Ref.BooleanRef
            val feature = first as PremiumFeature
            val callback = second as (PremiumFeature) -> Unit

            // Lets the code that showed the dialog see afterwards that this button was pressed.
            ans.element = true
            dialog.dismiss()

            // Adds to a copy, so the set held by FreeTrialDialogs is not changed in place; the
            // feature is stored by ordinal, e.g. ordinal 3 is saved as "3".
            val blocked = HashSet(FreeTrialDialogs.blockedTrials)
            blocked.add(feature.ordinal.toString())
            FreeTrialDialogs.prefs.edit {
                putStringSet("trial_block_list", blocked)
            }

            // Reports PremiumFeature.NONE to the caller instead of the declined feature.
            callback.invoke(PremiumFeature.NONE)

        } else {
            val pref = this.host as SharePreferenceUtils
            val isRateOnPlay = first as Ref.BooleanRef
            val context = second as FragmentActivity
            // Recorded before either path, so the rating counts as clicked even if the store
            // cannot be opened.
            pref.putBoolean("isRatingClicked", true)
            dialog.dismiss()
            // When the flag is false, a feedback form with four checkboxes and a title is shown
            // instead of opening the store.
            if (!isRateOnPlay.element) {
                val builder = AlertDialog.Builder(context, R.style.PermissionDialogTheme)
                val view = context.layoutInflater.inflate(R.layout.layout_feedback_form, null, false)
                var missingId = R.id.checkbox1
                // Each lookup first sets missingId, so if a view is absent the exception below
                // names the first missing one; a layout without checkbox3 reports checkbox3's
                // resource name.
                val checkbox1 = ViewFinder.findChildViewById(R.id.checkbox1, view) as MaterialCheckBox?
                if (checkbox1 != null) {
                    missingId = R.id.checkbox2
                    val checkbox2 = ViewFinder.findChildViewById(R.id.checkbox2, view) as MaterialCheckBox?
                    if (checkbox2 != null) {
                        missingId = R.id.checkbox3
                        val checkbox3 = ViewFinder.findChildViewById(R.id.checkbox3, view) as MaterialCheckBox?
                        if (checkbox3 != null) {
                            missingId = R.id.checkbox4
                            val checkbox4 = ViewFinder.findChildViewById(R.id.checkbox4, view) as MaterialCheckBox?
                            if (checkbox4 != null) {
                                missingId = R.id.title
                                val title = ViewFinder.findChildViewById(R.id.title, view) as MaterialTextView?
                                if (title != null) {
                                    val binding = z_2(view as ConstraintLayout, checkbox1, checkbox2, checkbox3, checkbox4, title, 14)
                                    builder.setView(binding.d as ConstraintLayout)
                                    builder.setPositiveButton(R.string.submit, com.google.android.exoplayer2.ui.s(binding, context, 1))
                                        .setNegativeButton(R.string.cancel, null)
                                        .create()
                                        .show()
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            } else {
                // Tries the market: scheme first; if no activity handles it, the catch opens the
                // same listing over http in whatever handles web links.
                val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                myAppLinkToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    AbstractMessageStream.serverRunning = true
                    context.startActivity(myAppLinkToMarket)
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                        )
                    )
                }
            }
        }
    }

}

/*
 * One View.OnClickListener serves several unrelated screens. kind picks a branch, and that branch
 * casts first, second and third to the three objects it needs, so callers must pass them in that
 * branch's order or the click throws ClassCastException. The branches pick a language, open a
 * picked file in the image or video viewer, delete a bookmark, start a purchase, open the purchase
 * screen from a premium prompt, or act on a premium feature after its prompt closes. Any kind
 * outside 0 to 5 opens this app's store listing.
 */
package app.callbacks2

import app.adapter.FolderPickerAdapter
import app.adapter.RelativeLayoutViewHolder
import ads.AdsOrganiser
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.billing.BillingHelper
import app.billing.DismissDialogOnResult
import app.billing.PremiumFeature
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlin.jvm.internal.Ref
import app.media.MediaFile
import vault.gallery.lock.R
import vault.gallery.lock.activity.DetailActivity
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.browser.MainBrowserActivity
import vault.gallery.lock.browser.PlayBrowserVideoActivity
import vault.gallery.lock.model.BookmarkItem
import vault.gallery.lock.model.LanguageItem
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.SharePreferenceUtils

// Shared click listener; kind selects the action and how first, second and third are interpreted.
class MultiActionClickListener(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Ref.ObjectRef is the box Kotlin uses for a captured var, so writing element
                // updates that variable for the code that built this listener. The adapter is then
                // told to redraw all its rows.
                val ref = first as Ref.ObjectRef<String>
                val languageItem = second as LanguageItem
                val languageAdapter = third as LanguageAdapter
                ref.element = languageItem.code
                languageAdapter.notifyDataSetChanged()
            }
            1 -> {
                val pickerAdapter = first as FolderPickerAdapter
                val relativeLayoutViewHolder = second as RelativeLayoutViewHolder
                val mediaFile = third as MediaFile
                val path = mediaFile.path
                // A selectedPosition of 1 opens DetailActivity with the path under "path". Any
                // other value opens PlayBrowserVideoActivity with the path under "videoPath".
                if (pickerAdapter.selectedPosition == 1) {
                    val itemView = relativeLayoutViewHolder.itemView
                    val context = itemView.context
                    val intent = Intent(relativeLayoutViewHolder.itemView.context, DetailActivity::class.java)
                    intent.putExtra("path", path)
                    context.startActivity(intent)
                } else {
                    val itemView2 = relativeLayoutViewHolder.itemView
                    val context2 = itemView2.context
                    val intent2 = Intent(relativeLayoutViewHolder.itemView.context, PlayBrowserVideoActivity::class.java)
                    intent2.putExtra("videoPath", path)
                    context2.startActivity(intent2)
                }
            }
            2 -> {
                val mainBrowserActivity = first as MainBrowserActivity
                val bottomSheetDialog = second as Dialog
                val bookmarkItem = third as BookmarkItem
                // The sheet is closed before the delete starts, so it stays closed even when the
                // delete fails and the error toast shows.
                bottomSheetDialog.dismiss()
                try {
                    // The image file is removed only when a path is recorded for the bookmark's
                    // URL and a file exists at that path.
                    val bookmarkPath = mainBrowserActivity.bookmarkHelper.getBookmarkPath(bookmarkItem.url)
                    if (bookmarkPath != null) {
                        val imageFile = File(bookmarkPath)
                        if (imageFile.exists()) {
                            imageFile.delete()
                        }
                    }
                    // The position is read before removal so the adapter can drop that exact row.
                    // Any exception from the lookup, the removal or the ad call ends in the catch
                    // and shows the toast.
                    val index = mainBrowserActivity.bookmarks.indexOf(bookmarkItem)
                    mainBrowserActivity.bookmarks.removeAt(index)
                    mainBrowserActivity.bookmarkAdapter.notifyItemRemoved(index)
                    AdsOrganiser.showInterstitial(mainBrowserActivity, "deleteBookmark", null)
                } catch (e: Exception) {
                    Toast.makeText(mainBrowserActivity, R.string.error_try_later, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val purchaseNewActivity = first as PurchaseNewActivity
                val itemHolder = second as ItemHolder
                val bottomSheetDialog2 = third as Dialog
                // Unlike the other branches, this one does not dismiss the sheet here. It passes
                // the sheet to startPurchase wrapped in DismissDialogOnResult, along with the
                // event tag.
                purchaseNewActivity.startPurchase(itemHolder, "purchase_success_yearly_discounted", DismissDialogOnResult(bottomSheetDialog2))
            }
            4 -> {
                val appCompatActivity = first as AppCompatActivity
                val premiumFeature = second as PremiumFeature
                val alertDialog = third as AlertDialog
                val instance = FirebaseAnalytics.getInstance(appCompatActivity)
                // The event name is the prefix plus the feature name, so a featureName of abc logs
                // upgrade_trial_abc.
                val stringBuilder = StringBuilder().append("upgrade_trial_")
                val featureName = premiumFeature.featureName
                instance.logEvent(stringBuilder.append(featureName).toString(), null)
                alertDialog.dismiss()
                val purchaseIntent = BillingHelper.getPurchaseIntent(appCompatActivity, false)
                appCompatActivity.startActivity(purchaseIntent)
            }
            5 -> {
                val alertDialog2 = first as AlertDialog
                val premiumFeature2 = second as PremiumFeature
                val context = third as Context
                alertDialog2.dismiss()
                // Features are compared by identity. A feature other than the four named here only
                // closes the dialog.
                if (premiumFeature2 === PremiumFeature.PLACE_DOWN_LOCK) {
                    val activity = context as AppCompatActivity
                    val llPlaceDownLock = activity.findViewById<View>(R.id.llPlaceDownLock)
                    if (llPlaceDownLock != null) {
                        val scrollView = activity.findViewById<ScrollView>(R.id.scrollView)
                        if (scrollView != null) {
                            // post queues the SwitchingRunnable on the view's message queue, so it
                            // runs after the current click work finishes. It is queued only when
                            // both views exist in this activity.
                            llPlaceDownLock.post(SwitchingRunnable(5, scrollView, llPlaceDownLock))
                        }
                    }
                } else {
                    if (premiumFeature2 === PremiumFeature.WIRELESS_TRANSFER) {
                        val ftpSwitch = (context as AppCompatActivity).findViewById<View>(R.id.ftpSwitch)
                        // performClick replays a tap, so the view's own click handler runs. A
                        // missing view is skipped by the safe call, and the same holds in the next
                        // two branches.
                        ftpSwitch?.performClick()
                    } else if (premiumFeature2 === PremiumFeature.INTRUDER_PHOTOS) {
                        val llActiveIntruder = (context as AppCompatActivity).findViewById<View>(R.id.llActiveIntruder)
                        llActiveIntruder?.performClick()
                    } else if (premiumFeature2 === PremiumFeature.GUEST_LOCKER) {
                        val llActiveFakeLocker = (context as AppCompatActivity).findViewById<View>(R.id.llActiveFakeLocker)
                        llActiveFakeLocker?.performClick()
                    }
                }
            }
            else -> {
                val sharePreferenceUtils = first as SharePreferenceUtils
                val bottomSheetDialog3 = second as BottomSheetDialog
                val fragmentActivity = third as FragmentActivity
                // The flag is saved before any launch is tried, so it stays set even if neither
                // the store nor the web listing opens.
                sharePreferenceUtils.putBoolean("isRatingClicked", true)
                bottomSheetDialog3.dismiss()
                try {
                    // The listing is looked up by this app's package name through the market URI
                    // scheme.
                    val uri = Uri.parse("market://details?id=" + fragmentActivity.packageName)
                    fragmentActivity.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e2: ActivityNotFoundException) {
                    // No store app installed: fall back to the web listing.
                    try {
                        val parse = Uri.parse("https://play.google.com/store/apps/details?id=" + fragmentActivity.packageName)
                        // Any failure here is swallowed, so the click then does nothing beyond
                        // saving the flag and closing the sheet.
                        fragmentActivity.startActivity(Intent("android.intent.action.VIEW", parse))
                    } catch (e3: Exception) {
                    }
                }
            }
        }
    }
}

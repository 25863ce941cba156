/*
 * Handles clicks for many unrelated screens through one listener class, choosing what to do by the
 * integer c. The fields d and f hold the two objects each branch needs, and every branch casts
 * them to the exact types it expects, so whoever builds an instance must pair each code with
 * matching objects or the cast throws ClassCastException. The class keeps no mutable state of its
 * own; every effect goes through the cast objects: activities, adapters, dialogs, preferences and
 * view models. The branches cover snackbar actions, language choice, import selection, folder and
 * note deletion prompts, purchases, item clicks, bookmark removal, folder name checks, and
 * dismissing dialogs with interstitial ads.
 */
package com.google.android.material.snackbar

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callback.DataStoreFactoryLambdas
import app.adapter.FolderAdapter
import app.adapter.FolderPickerAdapter
import app.adapter.HistoryCallback
import app.adapter.IntruderLogAdapter
import app.adapter.MediaImportAdapter
import app.adapter.MoveFolderAdapter
import app.adapter.MultiTypeAdapter
import app.adapter.NotesAdapter
import ads.AdsOrganiser
import app.server.AppContextProvider
import app.callbacks2.DialogActionHandler
import callbacks.EmptyFolderDeleteAction
import callbacks.NoteDeleteAction
import app.callbacks2.PurchaseResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.dialog.listener.CreateFolderDialog
import app.dialog.listener.PromptDialog
import folders.FolderCreatedCallback
import folders.FolderDialogCallback
import app.folders.FolderListFragment
import app.toast.ToastHelper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import timber.log.Timber
import app.media.MediaFile
import app.billing.BillingHelper
import app.util.AbstractMessageStream
import app.filetransfer.FolderViewModel
import viewmodel.RenameFolderTask
import kotlin.jvm.internal.Ref
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import vault.gallery.lock.R
import vault.gallery.lock.activity.AddNoteActivity
import vault.gallery.lock.activity.ChangeLanguageActivity
import vault.gallery.lock.activity.DetailActivity
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.ImportFilesActivity
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.IntruderPreviewActivity
import vault.gallery.lock.activity.MainActivity
import vault.gallery.lock.activity.MainLockActivity
import vault.gallery.lock.activity.PurchaseNew2Activity
import vault.gallery.lock.activity.PurchaseNewActivity
import vault.gallery.lock.activity.SetMainLockPinActivity
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.activity.TroubleShootActivity
import vault.gallery.lock.browser.MainBrowserActivity
import vault.gallery.lock.browser.PlayBrowserVideoActivity
import vault.gallery.lock.browser.SafeBrowseActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.model.IntruderModel
import vault.gallery.lock.utils.ItemHolder
import vault.gallery.lock.utils.MyApplication
import vault.gallery.lock.utils.SharePreferenceUtils
import vault.gallery.lock.view.dialog.OperationCompleteDialog
import java.io.File
import java.util.regex.Pattern

/**
 * The three fields are fixed at construction, so an instance always runs the same branch on the
 * same objects. Codes 0 to 26 each pick a branch, and any other value falls to the final else
 * branch, which treats d as an OperationCompleteDialog.
 */
class a(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val f: Any?
) : View.OnClickListener {
    /**
     * The view may be null. Branches 13 and 17 use view!! and throw NullPointerException on a null
     * view, and branch 0 passes the view on unchanged.
     */
    override fun onClick(view: View?) {
        // Only branch 10 uses this value, as the analytics event name for a monthly purchase;
        // branch 8 writes the same text as its own literal.
        val purchaseSuccessMonthly = "purchase_success_monthly"
        val extra = f
        val target = d

        when (c) {
            // Snackbar action
            0 -> {
                // The wrapped listener runs before dismiss, so it sees the snackbar still on
                // screen; if the listener throws, dismiss is never reached.
                val snackbar = target as Snackbar
                val listener = extra as View.OnClickListener
                listener.onClick(view)
                snackbar.dismiss()
            }

            // ChangeLanguageActivity
            1 -> {
                val activity = target as ChangeLanguageActivity
                // An ObjectRef lets the activity change the chosen language after this listener is
                // built. Its element is read only at click time, so the latest choice is the one
                // saved.
                val selectedLanguage = extra as Ref.ObjectRef<String?>
                val DEFAULT_VALUE = ChangeLanguageActivity.DEFAULT_VALUE
                val preferences = activity.preferences
                val language = selectedLanguage.element
                val editor = preferences.sharedPreferences.edit()
                editor.putString("language", language)
                editor.commit()
                editor.apply()
                // The locale applied is read back from the application-wide prefs under the
                // "language" key, not taken straight from the local variable, so it relies on the
                // write above being visible there.
                val application = AppContextProvider.getApplication()
                try {
                    AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.forLanguageTags(application.prefs.getStringPref("language", null))
                    )
                } catch (e: Exception) {
                    // Failures while applying the locale are only logged, so the screen still
                    // closes and the saved language stays in place.
                    Timber.d(e, "Language apply failed")
                }
                // Only a launch from the welcome flow moves on to a lock screen; any other launch
                // just closes this screen.
                if (activity.intent.getBooleanExtra("isFromWelcome", false)) {
                    // No lock PIN set yet: continue with the PIN setup
                    if (activity.preferences.getLockPin().length < 4) {
                        FirebaseAnalytics.getInstance(activity.applicationContext)
                            .logEvent("LangSetupDone", null)
                        activity.startActivity(Intent(activity, SetMainLockPinActivity::class.java))
                    } else {
                        val intent = Intent(activity, MainLockActivity::class.java)
                        // The extra key comes from a string resource, and false tells the lock
                        // screen it was not opened to change the lock.
                        intent.putExtra(activity.resources.getString(R.string.from_change_lock), false)
                        intent.addFlags(65536)
                        activity.startActivity(intent)
                    }
                    activity.closeScreen()
                }
                activity.closeScreen()
            }

            // FolderPrivateListActivity
            2 -> {
                val activity = target as FolderPrivateListActivity
                val hostActivity = extra as FolderPrivateListActivity
                // Both objects are FolderPrivateListActivity; the target serves as the Intent
                // context, and the host activity is the one that starts the troubleshoot screen.
                hostActivity.startActivity(Intent(activity, TroubleShootActivity::class.java))
            }

            // ImportFilesActivity
            3 -> {
                val activity = target as ImportFilesActivity
                val selectedFiles = extra as List<Files>
                // The picked files are added to the activity's selection list, and both labels are
                // then built from the new total.
                val selected = activity.selectedItems
                selected.addAll(selectedFiles)
                val binding = activity.requireBinding()
                // With 3 items selected, the count label reads "(3)" and the second label reads "3
                // " followed by the file_selected text.
                val countLabel = "(" + selected.size + ")"
                binding.countText.text = countLabel
                val binding1 = activity.requireBinding()
                val selectedLabel = "${selected.size} " + activity.resources.getString(R.string.file_selected)
                binding1.selectedText.text = selectedLabel
                activity.requireBinding().selectionActions.visibility = View.VISIBLE
                activity.requireBinding().countText.visibility = View.VISIBLE
                // A full refresh lets every visible row redraw its selected state, since any of
                // them may have changed.
                activity.getMediaAdapter().notifyDataSetChanged()
                // The static helper runs last, after the list and labels are updated, so it sees
                // the final selection.
                ImportFilesActivity.updateSelectionState(activity)
            }

            // ImportMusicActivity
            4 -> {
                val activity = target as ImportMusicActivity
                val files = extra as List<Files>
                // Same flow as branch 3 but for music: add the files, update both labels, show the
                // action bar, refresh, then sync state.
                val selected = activity.selectedItems
                selected.addAll(files)
                val binding = activity.requireBinding()
                val countLabel = "(" + selected.size + ")"
                binding.countText.text = countLabel
                val binding1 = activity.requireBinding()
                val selectedLabel = "${selected.size} " + activity.resources.getString(R.string.file_selected)
                binding1.selectedText.text = selectedLabel
                activity.requireBinding().selectionActions.visibility = View.VISIBLE
                activity.requireBinding().countText.visibility = View.VISIBLE
                activity.getMediaAdapter().notifyDataSetChanged()
                ImportMusicActivity.updateSelectionState(activity)
            }

            // ImportPhotosActivity
            5 -> {
                val activity = target as ImportPhotosActivity
                val items = extra as List<MediaFile>
                // Photo and video selection also feed a second adapter that shows the chosen
                // items, so it is refreshed before scrolling.
                val selected = activity.selectedItems
                selected.addAll(items)
                activity.getSelectedAdapter().notifyDataSetChanged()
                (activity.requireBinding().recyclerView as RecyclerView)
                    .scrollToPosition(activity.getSelectedAdapter().itemCount - 1)
                (activity.requireBinding().countText as MaterialTextView).text = "(" + selected.size + ")"
                activity.requireBinding().selectionActions.visibility = View.VISIBLE
                (activity.requireBinding().countText as MaterialTextView).visibility = View.VISIBLE
                // The source grid is refreshed after the selected strip, so both show the same
                // selection.
                activity.getMediaAdapter().notifyDataSetChanged()
                // updateSelectionViews is the last step, after every label and list is refreshed.
                activity.updateSelectionViews()
            }

            // ImportVideosActivity
            6 -> {
                val activity = target as ImportVideosActivity
                val items = extra as List<MediaFile>
                val selected = activity.selectedItems
                selected.addAll(items)
                activity.getSelectedAdapter().notifyDataSetChanged()
                val binding = activity.requireBinding()
                // The position is read after notifyDataSetChanged, so it reflects the items just
                // added.
                val lastPosition = activity.getSelectedAdapter().itemCount - 1
                binding.recyclerView.scrollToPosition(lastPosition)
                val binding1 = activity.requireBinding()
                val countLabel = "(" + selected.size + ")"
                binding1.countText.text = countLabel
                activity.requireBinding().selectionActions.visibility = View.VISIBLE
                activity.requireBinding().countText.visibility = View.VISIBLE
                activity.getMediaAdapter().notifyDataSetChanged()
                activity.updateSelectionViews()
            }

            // MainActivity
            7 -> {
                val activity = target as MainActivity
                val data = extra as FolderViewModel
                val DEFAULT_STATE = MainActivity.DEFAULT_STATE
                // The bottom sheet changes state before any prompt opens.
                activity.getBottomSheetBehavior().setState(4)
                // Section 5 deletes a note and every other section deletes the selected folder, so
                // the prompt and its action depend on the section.
                if (activity.currentSection == 5) {
                    val dialog = PromptDialog(activity.getActivityContext(), 2)
                    (dialog.requireBinding().icon as ImageView).setImageResource(R.drawable.ic_note)
                    (dialog.requireBinding().title as TextView).text =
                        activity.resources.getString(R.string.delete_note)
                    (dialog.requireBinding().message as TextView).text =
                        activity.resources.getString(R.string.delete_note_info)
                    // NoteDeleteAction gets the activity and does the deletion once the user
                    // confirms.
                    dialog.listener = NoteDeleteAction(activity)
                    dialog.show()
                } else {
                    val folder = activity.selectedFolder
                    // With no selected folder the user only sees a restart-the-app error toast,
                    // and no prompt opens.
                    if (folder == null) {
                        val string = activity.getString(R.string.error_restart_app)
                        ToastHelper.showToast(activity, string)
                    } else if (folder.getFileCount() <= 0) {
                        val dialog = PromptDialog(activity.getActivityContext(), 3)
                        dialog.listener = EmptyFolderDeleteAction(activity, data)
                        dialog.show()
                    } else {
                        val dialog = PromptDialog(activity.getActivityContext(), 2)
                        // The handler gets the dialog itself along with the activity and view
                        // model, so it can act on the choice and close the prompt.
                        dialog.listener = DialogActionHandler(dialog, activity, data, 2)
                        dialog.show()
                    }
                }
            }

            // PurchaseNew2Activity
            8 -> {
                val activity = target as PurchaseNew2Activity
                val productDetails = extra as ItemHolder
                val DEFAULT_INDEX = PurchaseNew2Activity.DEFAULT_INDEX
                // Monthly buys the product passed in f; any other choice buys the activity's
                // discounted yearly item, whatever f holds.
                if (activity.binding.monthlyOption.isChecked) {
                    // The PurchaseResultHandler index is 0 for monthly and 1 for discounted
                    // yearly, so the result is handled for the plan that was bought.
                    activity.purchase(productDetails, "purchase_success_monthly", PurchaseResultHandler(activity, 0))
                } else {
                    activity.purchase(
                        activity.yearlyProductDiscountedItem,
                        "purchase_success_yearly_discounted",
                        PurchaseResultHandler(activity, 1)
                    )
                }
            }

            // PurchaseNew2Activity retry
            9 -> {
                val context = target as Context
                val activity = extra as PurchaseNew2Activity
                val DEFAULT_INDEX = PurchaseNew2Activity.DEFAULT_INDEX
                // The dialog's action wraps the activity with index 9; branch 11 uses index 10 for
                // the other purchase screen.
                BillingHelper.showNetworkErrorDialog(context, DataStoreFactoryLambdas(activity, 9))
            }

            // PurchaseNewActivity
            10 -> {
                val activity = target as PurchaseNewActivity
                val skuToDetails = extra as Map<String, ItemHolder>
                val DEFAULT_INDEX = PurchaseNewActivity.DEFAULT_INDEX
                // Radio priority is monthly, then yearly, then ad_free. Each lookup uses !!, so a
                // missing key in the map throws NullPointerException before any purchase starts.
                val product: ItemHolder = if (activity.requireBinding().monthlyOption.isChecked) {
                    skuToDetails["premium_monthly"]!!
                } else if (activity.requireBinding().yearlyOption.isChecked) {
                    skuToDetails["premium_yearly"]!!
                } else {
                    skuToDetails["ad_free"]!!
                }
                // The event name follows the same priority as the product: monthly gives
                // purchase_success_monthly, yearly gives purchase_success_yearly, and neither
                // gives purchase_success_lifetime, so the two always match.
                activity.purchase(
                    product,
                    if (!activity.requireBinding().monthlyOption.isChecked) {
                        if (activity.requireBinding().yearlyOption.isChecked) "purchase_success_yearly" else "purchase_success_lifetime"
                    } else {
                        purchaseSuccessMonthly
                    },
                    null
                )
            }

            // PurchaseNewActivity retry
            11 -> {
                val context = target as Context
                val activity = extra as PurchaseNewActivity
                val DEFAULT_INDEX = PurchaseNewActivity.DEFAULT_INDEX
                BillingHelper.showNetworkErrorDialog(context, DataStoreFactoryLambdas(activity, 10))
            }

            // TroubleShootActivity
            12 -> {
                val alertDialog = target as AlertDialog
                val activity = extra as TroubleShootActivity
                // The dialog is dismissed before finish, so it is closed while the activity is
                // still running.
                alertDialog.dismiss()
                activity.finish()
            }

            // FolderAdapter
            13 -> {
                val adapter = target as FolderAdapter
                val model = extra as FolderModel
                // With no listener set the click does nothing; with a null view, view!! throws
                // before the menu is shown.
                adapter.listener?.showFolderMenu(view!!, model)
            }

            // Audio file: open with an external player
            14 -> {
                val item = target as File
                val audioAdapter = extra as MultiTypeAdapter
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // The FileProvider authority is the package name plus ".provider". It must
                    // match a provider declared in the manifest, or getUriForFile throws
                    // IllegalArgumentException.
                    setDataAndType(FileProvider.getUriForFile(audioAdapter.context, audioAdapter.context.packageName + ".provider", item), "audio/*")
                    // The read grant lets the chosen player open the content URI without storage
                    // permission.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // This shared flag is set before the chooser opens, so it is already true when the
                // other app starts.
                AbstractMessageStream.serverRunning = true
                // A chooser is used, so the user picks a player each time instead of a default app
                // being used.
                audioAdapter.context.startActivity(
                    Intent.createChooser(intent, "Play with...")
                )
            }

            // Media item: open detail
            15 -> {
                val adapter = target as MediaImportAdapter
                val mediaFile = extra as MediaFile
                val context = adapter.context
                val intent = Intent(adapter.context, DetailActivity::class.java).apply {
                    // The detail screen reads the file path under the key "path", while branch 16
                    // passes it under "videoPath".
                    putExtra("path", mediaFile.path)
                }
                context.startActivity(intent)
            }

            // Media item: play video
            16 -> {
                val adapter = target as MediaImportAdapter
                val mediaFile = extra as MediaFile
                val context = adapter.context
                val intent = Intent(adapter.context, PlayBrowserVideoActivity::class.java).apply {
                    // The video player reads the path under "videoPath", not the "path" key used
                    // by the detail screen.
                    putExtra("videoPath", mediaFile.path)
                }
                context.startActivity(intent)
            }

            // MoveFolderAdapter
            17 -> {
                val adapter = target as MoveFolderAdapter
                val model = extra as FolderModel
                // Same as branch 13, but the menu goes through the adapter's loader; a null loader
                // makes the click do nothing.
                adapter.loader?.showFolderMenu(view!!, model)
            }

            // NotesAdapter: open the note for editing
            18 -> {
                val notesAdapter = target as NotesAdapter
                val file = extra as Files
                // callbacks!! throws if the adapter has no callbacks set; the note editor is
                // opened from that callback's fragment.
                val handler = notesAdapter.callbacks!!
                val fragment = handler.fragment
                // requireContext throws if the fragment is detached. The three extras, all keyed
                // by string resources, carry the note, an edit flag set to true, and the
                // fragment's isFake value.
                fragment.requireContext()
                    .startActivity(
                        Intent(fragment.context, AddNoteActivity::class.java)
                            .putExtra(fragment.resources.getString(R.string.note_item), file)
                            .putExtra(fragment.resources.getString(R.string.from_edit), true)
                            .putExtra(fragment.resources.getString(R.string.fromFake), fragment.isFake)
                    )
            }

            // FolderPickerAdapter
            19 -> {
                val helper = target as FolderPickerAdapter
                val mediaFile = extra as MediaFile
                // The stored state is cast as nullable, so when it is null the click does nothing;
                // a value of any other type makes the cast throw.
                val callback = helper.pendingState as HistoryCallback?
                callback?.onChanged(mediaFile)
            }

            // Intruder log item
            20 -> {
                val adapter = target as IntruderLogAdapter
                val model = extra as IntruderModel
                // The activity is reached through the adapter's click object, which must hold an
                // IntruderActivity in d.
                val impl = adapter.OnIntruderClick as com.google.firebase.inappmessaging.a
                val activity = impl.d as IntruderActivity
                val DEFAULT_MODE = IntruderActivity.DEFAULT_MODE
                val intent = Intent(activity.getActivityContext(), IntruderPreviewActivity::class.java)
                intent.putExtra(activity.getActivityContext().resources.getString(R.string.intruder_detail), model)
                // The preview result comes back to IntruderActivity with request code 100,
                // carrying the model passed under the intruder_detail key.
                activity.startActivityForResult(intent, 100)
            }

            // MainBrowserActivity
            21 -> {
                val activity = target as MainBrowserActivity
                val dialog = extra as Dialog
                val instance = MainBrowserActivity.instance
                // The interstitial is requested before the exit dialog is dismissed, and the
                // browser stays open.
                AdsOrganiser.showInterstitial(activity, "BrowserExitCancel", null)
                dialog.dismiss()
            }

            // SafeBrowseActivity: remove the bookmark of the current page
            22 -> {
                val activity = target as SafeBrowseActivity
                val alertDialog = extra as Dialog
                val DEFAULT_VALUE = SafeBrowseActivity.DEFAULT_VALUE
                // Everything is wrapped in try and exceptions are swallowed, so a failure while
                // deleting leaves the bookmark icon and flag unchanged.
                try {
                    alertDialog.dismiss()
                    // The bookmark file path comes from the page URL now loaded in the web view.
                    val file = File(activity.bookmarkHelper.getBookmarkPath(activity.webView.url))
                    // The result is set before deletion is tried, so the caller gets it even when
                    // no bookmark file existed.
                    activity.setResult(-1)
                    // The icon, flag and removed list change only when the file existed and was
                    // deleted; otherwise the page keeps its bookmarked look.
                    if (file.exists() && file.delete()) {
                        activity.bookmarkButton.setImageResource(R.drawable.bookmark_unpress)
                        activity.isBookmarked = false
                        val removedBookmarks = MainBrowserActivity.removedBookmarks
                        // When the shared removed list is null, the removal is not recorded there.
                        removedBookmarks?.add(activity.webView.url)
                    }
                } catch (e: Exception) {
                }
            }

            // Dialog followed by a chain task
            23 -> {
                val alertDialog = target as AlertDialog
                val task = extra as Runnable
                // The dialog closes first, then the task runs on the same thread inside this
                // click.
                alertDialog.dismiss()
                task.run()
            }

            // CreateFolderDialog
            24 -> {
                val dialog = target as CreateFolderDialog
                val context = extra as Context
                val DEFAULT_VALUE = CreateFolderDialog.DEFAULT_VALUE
                // Trimming first means a name of only spaces counts as empty and gets the
                // enter-a-name toast.
                if ((dialog.requireBinding().folderNameInput as EditText).text.toString().trim().length == 0) {
                    Toast.makeText(context, context.resources.getString(R.string.enter_folder_name), Toast.LENGTH_SHORT).show()
                } else {
                    val input = (dialog.requireBinding().folderNameInput as EditText).text.toString().trim()
                    // Every character is checked against the disallowed set
                    var isValid = true
                    // Each character is tested alone against the class, so one bad character fails
                    // the name: "My.Pics" fails on the dot, while "Holiday Pics" passes because a
                    // space is not in the class.
                    for (i in 0 until input.length) {
                        val character = "" + input[i]
                        val pattern = Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!]")
                        if (pattern.matcher(character).matches()) {
                            isValid = false
                        }
                    }
                    if (!isValid) {
                        Toast.makeText(context, context.resources.getString(R.string.enter_valid_folder_name),
                            Toast.LENGTH_SHORT).show()
                    } else if (dialog.isRename) {
                        val listener = dialog.createFolderListener
                        val oldFolderName = dialog.oldFolderName
                        // The name is read from the input again and trimmed, so it matches the
                        // name that was checked.
                        val folderName = (dialog.requireBinding().folderNameInput as EditText).text.toString().trim()
                        val folderType = dialog.folderType
                        // createFolderListener must be a FolderDialogCallback, or this cast
                        // throws.
                        val callback = listener as FolderDialogCallback
                        // Kinds 0 and 1 do nothing when renaming; every other kind launches the
                        // rename.
                        when (callback.kind) {
                            0 -> {
                            }
                            1 -> {
                            }
                            else -> {
                                val fragment = callback.fragment
                                val fragmentContext = fragment.context!!
                                GoogleSignIn.getLastSignedInAccount(fragmentContext)
                                val FRAGMENT_DEFAULT = FolderListFragment.DEFAULT_VALUE
                                val viewModel = fragment.getViewModel()
                                val requireContext = fragment.requireContext()
                                val createFolderDialog = callback.dialog
                                val list = ArrayList<Files>()
                                val dispatcher = Dispatchers.Default
                                // RenameFolderTask runs in a new coroutine scope on the main
                                // dispatcher, with an empty file list, the dialog, folder type,
                                // old name and new name.
                                AbstractMessageStream.launchCoroutine(
                                    CoroutineScope(Dispatchers.Main), null,
                                    RenameFolderTask(viewModel, requireContext, list, createFolderDialog, folderType,
                                        oldFolderName, folderName, null), 3
                                )
                            }
                        }
                    } else {
                        val listener = dialog.createFolderListener
                        val folderName = (dialog.requireBinding().folderNameInput as EditText).text.toString().trim()
                        val folderType = dialog.folderType
                        val callback = listener as FolderDialogCallback
                        val kind = callback.kind
                        val createFolderDialog = callback.dialog
                        val fragment = callback.fragment
                        // Creation is the reverse of renaming: only kinds 0 and 1 create a folder,
                        // and any other kind does nothing.
                        when (kind) {
                            0 -> {
                                val FRAGMENT_DEFAULT = FolderListFragment.DEFAULT_VALUE
                                // The FolderCreatedCallback tag matches the kind, so the fragment
                                // can tell which flow created the folder.
                                fragment.getViewModel().createFolder(folderName, folderType, createFolderDialog,
                                    FolderCreatedCallback(fragment, 0))
                            }
                            1 -> {
                                val FRAGMENT_DEFAULT = FolderListFragment.DEFAULT_VALUE
                                fragment.getViewModel().createFolder(folderName, folderType, createFolderDialog,
                                    FolderCreatedCallback(fragment, 1))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // Rating dialog
            25 -> {
                val sharePref = target as SharePreferenceUtils
                val alertDialog = extra as BottomSheetDialog
                // The flag is saved before the sheet is dismissed, so the preference is written
                // even if dismissing fails.
                sharePref.putBoolean("isRatingClicked", true)
                alertDialog.dismiss()
            }

            // PromptDialog
            26 -> {
                val promptDialog = target as PromptDialog
                val activity = extra as FragmentActivity
                val DEFAULT_TYPE = PromptDialog.DEFAULT_TYPE
                // The prompt closes first, then an interstitial is requested under the
                // dismissExitDialog placement.
                promptDialog.dismiss()
                AdsOrganiser.showInterstitial(activity, "dismissExitDialog", null)
            }

            // OperationCompleteDialog
            else -> {
                val operationCompleteDialog = target as OperationCompleteDialog
                val holderContext = extra as Context
                val placeholder = OperationCompleteDialog.placeholder
                // The dialog is always dismissed, whatever context it was given.
                operationCompleteDialog.dismiss()
                // Only an AppCompatActivity that is not ShareFromGalleryActivity gets the
                // interstitial; an application context or the share screen gets none.
                if (holderContext is AppCompatActivity && holderContext !is ShareFromGalleryActivity) {
                    AdsOrganiser.showInterstitial(holderContext as FragmentActivity, "operationCompleteDialog", null)
                }
            }
        }
    }
}

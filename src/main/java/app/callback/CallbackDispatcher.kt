/*
 * Adapts one Function1 object to many unrelated callbacks. The constructor fixes a receiver and an
 * integer selector, and invoke casts both the receiver and its single argument to whatever that
 * selector expects. Kinds that share an argument shape are forwarded to helper methods: completion
 * handlers, premium visibility, folder lists, media load states and timers. Each helper switches
 * on the same selector again, so a kind has to be routed consistently in both places. Nothing is
 * kept beyond the two constructor values, and a receiver or argument of the wrong type fails as a
 * ClassCastException at call time.
 */
package app.callback

import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.billing.FreeTrialDialogs
import app.billing.PremiumFeature
import app.callbacks2.ImportFilesClickListener
import app.callbacks2.ImportMusicClickListener
import app.callbacks2.ImportPhotosClickListener
import app.callbacks2.ImportVideosClickListener
import app.databinding.ImagePrivateItemBinding
import app.folders.NotesFragment
import app.ftp.FtpStatus
import app.server.FtpStartTask
import timber.log.Timber
import app.upload.SyncFileInfo
import app.upload.SyncStatus
import app.util.AbstractMessageStream
import app.util.bindFolderName
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.textview.MaterialTextView
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.AppThemeActivity
import vault.gallery.lock.activity.FakeIconActivity
import vault.gallery.lock.activity.FakePasswordLockActivity
import vault.gallery.lock.activity.FolderStyleActivity
import vault.gallery.lock.activity.ImportFilesActivity
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.activity.IntruderActivity
import vault.gallery.lock.activity.RecycleBinActivity
import vault.gallery.lock.activity.SettingsActivity
import vault.gallery.lock.activity.SplashActivity
import vault.gallery.lock.activity.SyncStartActivity
import vault.gallery.lock.database.file.FileDao
import vault.gallery.lock.ftp.FtpActivity
import vault.gallery.lock.ftp.ScannerActivity
import vault.gallery.lock.ftp.handler.FtpService
import vault.gallery.lock.model.ImportFolderSelectionModel
import vault.gallery.lock.model.ImportMediaModel
import vault.gallery.lock.utils.ErrorResult
import vault.gallery.lock.utils.LoadingResult
import vault.gallery.lock.utils.Result
import vault.gallery.lock.utils.Success
import vault.gallery.lock.view.PremiumContentView

// Runs one of several small callbacks, chosen by [kind], against [target].
class CallbackDispatcher(val target: Any, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Every branch that only has side effects returns Unit. Kinds 1, 3, 5, 6 and 28 return a value
     * the caller uses: a Boolean, a String, a substring, a Throwable or null, and a Boolean. Any
     * kind outside 0 to 28 falls to the last branch, which opens the premium screen of a
     * PremiumContentView.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast to Throwable? makes Kotlin pick the more specific invoke(Throwable?)
                // overload instead of recursing into this method; kinds 0, 2, 7, 8 and 19 all take
                // this route.
                invoke(p1 as Throwable?)
                return Unit
            }
            1 -> {
                // Works as a predicate over map entries. It yields true when the entry's value is
                // a View whose transition name appears in target, and a view with no transition
                // name is looked up as null.
                val entry = p1 as Map.Entry<*, *>
                return (target as Collection<String?>).contains(ViewCompat.getTransitionName(entry.value as View))
            }
            2 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            3 -> {
                // Renders one element for a collection's string form. Returning fixed text when
                // the element is the collection itself keeps a self-containing collection from
                // recursing endlessly, and a null element becomes "null" through Kotlin's nullable
                // toString.
                return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            4 -> {
                // A library-internal index lookup; nothing builds this kind.
                throw UnsupportedOperationException("library-internal lookup")
            }
            5 -> {
                // The range bounds are inclusive, so 0..2 on "vault" gives "vau"; a range reaching
                // past the end throws.
                return (target as CharSequence).substring(p1 as IntRange)
            }
            6 -> {
                val e = p1 as Throwable
                val block = target as (Throwable) -> Any?
                // Keeps the rebuilt exception only if it still carries the original message.
                return runCatching {
                    val copy = block(e) as Throwable
                    // Example: original message "boom" with copy message "boom" keeps the copy. A
                    // copy message of "other" is dropped unless it equals the original's toString,
                    // such as "java.lang.IllegalStateException: boom". An exception from the block
                    // or from the cast also yields null through runCatching.
                    if (e.message != copy.message && copy.message != e.toString()) null else copy
                }.getOrNull()
            }
            7 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            8 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            9 -> {
                // Kinds 9 to 12, 17, 18 and 20 share applyPremiumVisibility, which switches on
                // kind again to pick the activity and the feature whose trial is checked.
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            10 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            11 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            12 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            13 -> {
                // Kinds 13 and 14 both go through onFoldersLoaded, which picks the files or music
                // screen by kind.
                onFoldersLoaded(p1 as ArrayList<*>)
                return Unit
            }
            14 -> {
                onFoldersLoaded(p1 as ArrayList<*>)
                return Unit
            }
            15 -> {
                // Kinds 15 and 16 both go through onMediaState, which picks the photos or videos
                // screen by kind.
                onMediaState(p1 as Result)
                return Unit
            }
            16 -> {
                onMediaState(p1 as Result)
                return Unit
            }
            17 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            18 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            19 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            20 -> {
                applyPremiumVisibility(p1 as Boolean)
                return Unit
            }
            21 -> {
                // Non-integer numbers are truncated, so 42.9 records 42.
                val progress = (p1 as Number).toInt()
                Timber.d("Upload progress -> %s", progress)
                val info = target as SyncFileInfo
                // The progress is written into the SyncFileInfo before it is posted, so the posted
                // status carries the new value.
                info.progress = progress
                SyncStatus.postStatus(info)
                return Unit
            }
            22 -> {
                // The argument must be a List; its elements are handed to the notes adapter
                // without further checks.
                val notes = p1 as List<*>
                val observe = target as NotesFragment
                // Hides the loader first, then replaces the adapter items and refreshes the whole
                // list, since no item-level change is computed.
                observe.binding.progressBar.visibility = GONE
                observe.notesAdapter.items = notes
                observe.notesAdapter.notifyDataSetChanged()
                // Exactly one of the notes list and the empty-state layout stays visible, chosen
                // by whether any notes arrived.
                if (notes.isNotEmpty()) {
                    observe.binding.notesList.visibility = VISIBLE
                    observe.binding.emptyLayout.visibility = GONE
                } else {
                    observe.binding.notesList.visibility = GONE
                    observe.binding.emptyLayout.visibility = VISIBLE
                }
                return Unit
            }
            23 -> {
                val ftpStatus = p1 as FtpStatus
                // The scan starts only when the status reports no Wi-Fi connection; a connected
                // status leaves the activity unchanged.
                if (!ftpStatus.wifiConnected) {
                    (target as ScannerActivity).startScan()
                }
                return Unit
            }
            24 -> {
                // The start task runs in the service's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed, and this callback returns before the task finishes.
                val serverUrl = p1 as String
                (target as FtpService).lifecycleScope.launch { FtpStartTask.run(serverUrl) }
                return Unit
            }
            25 -> {
                showTimer(p1 as Array<String>)
                return Unit
            }
            26 -> {
                showTimer(p1 as Array<String>)
                return Unit
            }
            27 -> {
                val argument = p1 as PremiumFeature
                // PremiumFeature.NONE closes the activity instead of navigating. Any other feature
                // opens its screen with is_from_free_trial set to true, and an ordinal outside 1
                // to 9 does nothing.
                if (argument != PremiumFeature.NONE) {
                    val feature = FreeTrialDialogs.holder
                    val activity = target as AppCompatActivity
                    // Opens the screen that belongs to the feature's position in PremiumFeature.
                    when (argument.ordinal) {
                        1 -> {
                            val i = Intent(activity, FolderStyleActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        2 -> {
                            val i = Intent(activity, FakePasswordLockActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        3 -> {
                            val i = Intent(activity, AppThemeActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        4 -> {
                            val i = Intent(activity, FtpActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        5 -> {
                            val i = Intent(activity, SyncStartActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        6 -> {
                            val i = Intent(activity, IntruderActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        7 -> {
                            val i = Intent(activity, SettingsActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        8 -> {
                            val i = Intent(activity, FakeIconActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        9 -> {
                            val i = Intent(activity, RecycleBinActivity::class.java); i.putExtra("is_from_free_trial", true)
                            activity.startActivity(i)
                        }
                        else -> {
                        }
                    }
                } else {
                    (target as AppCompatActivity).finish()
                }
                return Unit
            }
            28 -> {
                val file = p1 as File
                // Yields true only when the DAO has no record with this file's name and parent
                // path, so it can filter out files already stored. A file without a parent passes
                // null as the path.
                return !(target as FileDao).existsByNameAndPath(file.name, file.parent)
            }
            else -> {
                (target as PremiumContentView).launchPremiumActivity()
                return Unit
            }
        }
    }

    /**
     * The Throwable is ignored by every branch that does work, so the action runs the same whether
     * e is null or not. Kind 19 and any other unlisted kind finish the SplashActivity.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            // 0, 2 and 7 were library-internal completion handlers (a DataStore's file
            // registration, a coroutine worker's future, a transport task) whose state is private
            // to those libraries; nothing builds these kinds.
            0, 2, 7 -> throw UnsupportedOperationException("library-internal completion $kind")
            // Cancels the token source, so work created from its token is told to stop.
            8 -> {
                (target as CancellationTokenSource).cancel()
            }
            else -> {
                (target as SplashActivity).finish()
            }
        }
    }

    /**
     * Shows or hides premium UI for one screen per kind. The upsell view is hidden when the user
     * is premium or that feature's trial is active, while ads are hidden only for a real purchase;
     * kinds 10 and 12 leave ads untouched.
     */
    fun applyPremiumVisibility(isPremium: Boolean) {
        when (kind) {
            9 -> {
                val act = target as AppThemeActivity
                val trialActive = PremiumFeature.APP_THEMES.isTrialActive()
                // Example: isPremium false with an active trial hides the upsell view, yet the
                // next line keeps the ad layout visible.
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                act.binding.premiumContentView.visibility = premiumVisibility
                act.binding.adLayout.visibility = if (isPremium) GONE else VISIBLE
            }
            10 -> {
                val act = target as FakeIconActivity
                val trialActive = PremiumFeature.REPLACE_ICON.isTrialActive()
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                act.binding.premiumContentView.visibility = premiumVisibility
            }
            11 -> {
                val act = target as FakePasswordLockActivity
                val trialActive = PremiumFeature.GUEST_LOCKER.isTrialActive()
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                act.binding.premiumContentView.visibility = premiumVisibility
                act.binding.adLayout.visibility = if (isPremium) GONE else VISIBLE
            }
            12 -> {
                val act = target as FolderStyleActivity
                val trialActive = PremiumFeature.FOLDER_STYLE.isTrialActive()
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                act.binding.premiumContentView.visibility = premiumVisibility
            }
            17 -> {
                val activity = target as IntruderActivity
                val trialActive = PremiumFeature.INTRUDER_PHOTOS.isTrialActive()
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                activity.binding.premiumContentView.visibility = premiumVisibility
                activity.binding.adLayout.visibility = if (isPremium) GONE else VISIBLE
            }
            18 -> {
                val act = target as RecycleBinActivity
                val trialActive = PremiumFeature.RECYCLE_BIN.isTrialActive()
                val premiumVisibility = if (isPremium || trialActive) GONE else VISIBLE
                act.binding.premiumContentView.visibility = premiumVisibility
                act.binding.adLayout.visibility = if (isPremium) GONE else VISIBLE
            }
            else -> {
                // Kind 20 and any other unlisted kind treat target as SyncStartActivity and check
                // the cloud backup trial.
                val cloudBackupTrialActive = PremiumFeature.CLOUD_BACKUP.isTrialActive()
                val start = target as SyncStartActivity
                // The start button is visible exactly when the upsell view is hidden. Premium or
                // trial gives tvStart VISIBLE and premiumContentView GONE, and otherwise the
                // reverse.
                start.binding.tvStart.visibility = if (isPremium || cloudBackupTrialActive) VISIBLE else GONE
                val premiumVisibility = if (isPremium || cloudBackupTrialActive) GONE else VISIBLE
                start.binding.premiumContentView.visibility = premiumVisibility
            }
        }
    }

    /**
     * Stores the loaded folders on the import screen, hands them to the folder adapter and
     * previews the first folder's images. The list must hold at least one entry, because its first
     * element is read without a size check.
     */
    fun onFoldersLoaded(list: ArrayList<*>) {
        when (kind) {
            13 -> {
                val activity = target as ImportFilesActivity
                // The cast does not build a new list, so the activity field holds the very
                // instance passed in; elements are only checked as ImportFolderSelectionModel when
                // read.
                activity.selectedFiles = list as ArrayList<ImportFolderSelectionModel>
                activity.foldersAdapter.setItems(list)
                // When the first folder has images, they fill the grid and the folder name label
                // is bound. Otherwise the empty text and a file manager button appear, and that
                // button gets an ImportFilesClickListener.
                if ((list[0] as ImportFolderSelectionModel).imagesList.isNotEmpty()) {
                    activity.importFilesAdapter.setImages((list[0] as ImportFolderSelectionModel).imagesList)
                    activity.binding.emptyInfoText.visibility = GONE
                    activity.binding.allList.visibility = VISIBLE
                    activity.binding.folderNameText.visibility = VISIBLE
                    bindFolderName(activity, activity.sharePreferenceUtils, activity.binding.folderNameText)
                } else {
                    activity.binding.emptyInfoText.visibility = VISIBLE
                    activity.binding.allList.visibility = GONE
                    activity.binding.folderNameText.visibility = GONE
                    activity.binding.fileManagerIcon.visibility = VISIBLE
                    activity.binding.fileManagerIcon.setOnClickListener(ImportFilesClickListener(activity, 5))
                }
            }
            else -> {
                // Kind 14 and any other unlisted kind do the same for ImportMusicActivity, storing
                // the list into selectedMusic and wiring an ImportMusicClickListener.
                val activity = target as ImportMusicActivity
                activity.selectedMusic = list as ArrayList<ImportFolderSelectionModel>
                activity.foldersAdapter.setItems(list)
                if ((list[0] as ImportFolderSelectionModel).imagesList.isNotEmpty()) {
                    activity.importFilesAdapter.setImages((list[0] as ImportFolderSelectionModel).imagesList)
                    activity.binding.emptyInfoText.visibility = GONE
                    activity.binding.allList.visibility = VISIBLE
                    activity.binding.folderNameText.visibility = VISIBLE
                    bindFolderName(activity, activity.sharePreferenceUtils, activity.binding.folderNameText)
                } else {
                    activity.binding.emptyInfoText.visibility = VISIBLE
                    activity.binding.allList.visibility = GONE
                    activity.binding.folderNameText.visibility = GONE
                    activity.binding.fileManagerIcon.visibility = VISIBLE
                    activity.binding.fileManagerIcon.setOnClickListener(ImportMusicClickListener(activity, 5))
                }
            }
        }
    }

    /**
     * Kind 25 joins six strings into a single clock-style text, and kind 26 and other unlisted
     * kinds spread them over six views. Both need at least six elements or indexing throws.
     */
    fun showTimer(time: Array<String>) {
        when (kind) {
            25 -> {
                // Example: ["0","9","3","0","1","5"] becomes "09:30:15".
                val represents = time[0] + time[1] + ":" + time[2] + time[3] + ":" + time[4] + time[5]
                ((target as android.support.v4.media.e_2).i as MaterialTextView).text = represents
            }
            else -> {
                // Each of the six strings goes to a different view of the binding, in array order.
                with(target as ImagePrivateItemBinding) {
                    guideStart.text = time[0]
                    guideEnd.text = time[1]
                    previewImage.text = time[2]
                    selectAllIcon.text = time[3]
                    infoLayout.text = time[4]
                    nameLayout.text = time[5]
                }
            }
        }
    }

    /**
     * Drives an import screen from a Result. Errors and loading only toggle the progress bar, and
     * only Success touches the lists; a Result of any other type changes nothing.
     */
    fun onMediaState(result: Result) {
        when (kind) {
            15 -> {
                // The error is only logged; the user sees the progress bar disappear and nothing
                // else.
                if (result is ErrorResult) {
                    val activity = target as ImportPhotosActivity
                    activity.binding.pb.visibility = GONE
                    Timber.d("PHOTOS Error %s", result.throwable.toString())
                } else if (result == LoadingResult.INSTANCE) {
                    val activity = target as ImportPhotosActivity
                    activity.binding.pb.visibility = VISIBLE
                    Timber.d("PHOTOS Loading")
                } else if (result is Success) {
                    Timber.d("PHOTOS Success")
                    val activity = target as ImportPhotosActivity
                    activity.binding.pb.visibility = GONE
                    // Success must carry a list of ImportMediaModel. The cast is unchecked, so
                    // another element type fails only once the first item is used.
                    val newList = result.data as List<ImportMediaModel>
                    with(activity.foldersAdapter) {
                        items = newList
                        notifyDataSetChanged()
                    }
                    // A non-empty result previews the first folder's images and binds the folder
                    // name into the bottom bar. An empty one hides them and shows a browse layout
                    // that gets an ImportPhotosClickListener.
                    if (newList.isNotEmpty()) {
                        val firstItem = newList.first()
                        activity.importPhotosAdapter.setImages(firstItem.imagesList)
                        activity.binding.emptyInfoText.visibility = GONE
                        activity.binding.photosList.visibility = VISIBLE
                        activity.binding.bottomActionLayout.visibility = VISIBLE
                        bindFolderName(activity, activity.sharePreferenceUtils, activity.binding.bottomActionLayout)
                    } else {
                        activity.binding.emptyInfoText.visibility = VISIBLE
                        activity.binding.photosList.visibility = GONE
                        activity.binding.bottomActionLayout.visibility = GONE
                        activity.binding.placeholderIcon.visibility = GONE
                        activity.binding.browseLayout.visibility = VISIBLE
                        activity.binding.browseLayout.setOnClickListener(ImportPhotosClickListener(activity, 7))
                    }
                }
            }
            else -> {
                // Kind 16 and any other unlisted kind follow the same Error, Loading, Success
                // order for ImportVideosActivity, without logging.
                if (result is ErrorResult) {
                    (target as ImportVideosActivity).binding.pb.visibility = GONE
                } else if (result == LoadingResult.INSTANCE) {
                    (target as ImportVideosActivity).binding.pb.visibility = VISIBLE
                } else if (result is Success) {
                    val activity = target as ImportVideosActivity
                    activity.binding.pb.visibility = GONE
                    val videoResultList = result.data as List<ImportMediaModel>
                    with(activity.foldersAdapter) {
                        items = videoResultList
                        notifyDataSetChanged()
                    }
                    // For a non-empty result the first folder's items are previewed, noOfFilesText
                    // is hidden, and emptyInfoText and selectionCountText are shown. An empty
                    // result reverses these, hides the selected images layout and reveals
                    // selectAllIcon with an ImportVideosClickListener.
                    if (videoResultList.isNotEmpty()) {
                        val firstVideoResult = videoResultList.first()
                        activity.importPhotosAdapter.setImages(firstVideoResult.imagesList)
                        activity.binding.noOfFilesText.visibility = GONE
                        activity.binding.emptyInfoText.visibility = VISIBLE
                        activity.binding.selectionCountText.visibility = VISIBLE
                        bindFolderName(activity, activity.sharePreferenceUtils, activity.binding.selectionCountText)
                    } else {
                        activity.binding.noOfFilesText.visibility = VISIBLE
                        activity.binding.emptyInfoText.visibility = GONE
                        activity.binding.selectionCountText.visibility = GONE
                        activity.binding.selectedImagesLayout.visibility = GONE
                        activity.binding.selectAllIcon.visibility = VISIBLE
                        activity.binding.selectAllIcon.setOnClickListener(ImportVideosClickListener(activity, 7))
                    }
                }
            }
        }
    }
}

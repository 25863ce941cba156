/*
 * Pushes a freshly loaded list into one of the activity's four adapters and switches the screen
 * between its content and empty states. The instance is a (List<Any>?) -> Unit function, so it can
 * be passed wherever a list callback is expected. invoke forwards to updateList, which picks the
 * adapter by tab. Every branch first clears the progress indicators and then passes list.isEmpty()
 * to FolderPrivateListActivity.updateMediaVisibility. It then sets the same group of binding
 * views, and only the tab 1 and fallback branches also manage the troubleshoot button.
 */
package app.callbacks2

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import vault.gallery.lock.activity.FolderPrivateListActivity

/**
 * tab fixes the branch for the observer's whole life: 0 selects fileAdapter, 1 imageAdapter, 2
 * musicAdapter, and any other value, negatives included, selects videoAdapter.
 */
class FolderListObserver(
    private val activity: FolderPrivateListActivity,
    private val tab: Int
) : (List<Any>?) -> Unit {
    /**
     * A null list fails the !! assertion and throws NullPointerException before any view changes,
     * so a non-null list is a precondition.
     */
    override fun invoke(items: List<Any>?) {
        updateList(items!!)
    }

    fun updateList(list: List<Any>) {
        when (tab) {
            0 -> {
                activity.dismissProgress()
                activity.binding.pb.visibility = GONE
                activity.fileAdapter.setFiles(list)
                FolderPrivateListActivity.updateMediaVisibility(activity, list.isEmpty())
                if (list.isNotEmpty()) {
                    activity.binding.contentLayout.visibility = VISIBLE
                    activity.binding.actionPrimary.visibility = VISIBLE
                    // actionImages stays hidden here even when there are items; only tab 1 ever
                    // shows it.
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = VISIBLE
                    activity.binding.emptyLayout.visibility = GONE
                } else {
                    // INVISIBLE, unlike GONE, keeps contentLayout's space in the layout while the
                    // empty view is shown.
                    activity.binding.contentLayout.visibility = INVISIBLE
                    activity.binding.actionPrimary.visibility = GONE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = GONE
                    activity.binding.emptyLayout.visibility = VISIBLE
                }
            }
            1 -> {
                activity.dismissProgress()
                activity.binding.pb.visibility = GONE
                activity.imageAdapter.setItems(list)
                FolderPrivateListActivity.updateMediaVisibility(activity, list.isEmpty())
                if (list.isNotEmpty()) {
                    activity.binding.contentLayout.visibility = VISIBLE
                    activity.binding.actionPrimary.visibility = VISIBLE
                    activity.binding.actionImages.visibility = VISIBLE
                    activity.binding.actionSecondary.visibility = VISIBLE
                    activity.binding.emptyLayout.visibility = GONE
                    // A non-empty result hides btTroubleshoot; tabs 0 and 2 never touch it, so
                    // there it keeps whatever state it already had.
                    activity.binding.btTroubleshoot.visibility = GONE
                } else {
                    activity.binding.contentLayout.visibility = INVISIBLE
                    activity.binding.actionPrimary.visibility = GONE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = GONE
                    activity.binding.emptyLayout.visibility = VISIBLE
                    // On an empty list the troubleshoot check runs in lifecycleScope, so it is
                    // cancelled with the activity; the launched coroutine's scope is passed as the
                    // task's first argument.
                    activity.lifecycleScope.launch {
                        TroubleshootButtonTask(this, activity.folderPath, activity, activity).invoke()
                    }
                }
            }
            2 -> {
                activity.dismissProgress()
                activity.binding.pb.visibility = GONE
                activity.musicAdapter.setFiles(list)
                FolderPrivateListActivity.updateMediaVisibility(activity, list.isEmpty())
                if (list.isNotEmpty()) {
                    activity.binding.contentLayout.visibility = VISIBLE
                    activity.binding.actionPrimary.visibility = VISIBLE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = VISIBLE
                    activity.binding.emptyLayout.visibility = GONE
                } else {
                    activity.binding.contentLayout.visibility = INVISIBLE
                    activity.binding.actionPrimary.visibility = GONE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = GONE
                    activity.binding.emptyLayout.visibility = VISIBLE
                }
            }
            else -> {
                // Same steps as the other branches, except that the progress bar is hidden before
                // dismissProgress rather than after it.
                activity.binding.pb.visibility = GONE
                activity.dismissProgress()
                activity.videoAdapter.setItems(list)
                FolderPrivateListActivity.updateMediaVisibility(activity, list.isEmpty())
                if (list.isNotEmpty()) {
                    activity.binding.contentLayout.visibility = VISIBLE
                    activity.binding.actionPrimary.visibility = VISIBLE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = VISIBLE
                    activity.binding.emptyLayout.visibility = GONE
                    activity.binding.btTroubleshoot.visibility = GONE
                } else {
                    activity.binding.contentLayout.visibility = INVISIBLE
                    activity.binding.actionPrimary.visibility = GONE
                    activity.binding.actionImages.visibility = GONE
                    activity.binding.actionSecondary.visibility = GONE
                    activity.binding.emptyLayout.visibility = VISIBLE
                    // Mirrors tab 1: an empty list here also launches the troubleshoot check for
                    // activity.folderPath.
                    activity.lifecycleScope.launch {
                        TroubleshootButtonTask(this, activity.folderPath, activity, activity).invoke()
                    }
                }
            }
        }
    }

}

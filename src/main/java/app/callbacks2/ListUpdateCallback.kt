package app.callbacks2

import android.view.View
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files

/**
 * @param mode selects the adapter that receives the list:
 * 0: file list, 1: image list, 2: music list, else: video list
 */
class ListUpdateCallback(
    private val activity: AllPrivateListActivity,
    private val mode: Int
) : (Any?) -> Unit {

    // Observers hand over the row list untyped.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        updateList(list as List<Files>?)
    }

    fun updateList(list: List<Files>?) {
        // The dialog and progressBar are always handled first, even when the list is null.
        activity.loadingDialog?.dismiss()
        val binding = activity.binding
        binding.progressBar.visibility = View.GONE
        when (mode) {
            0 -> {
                // A null list returns here, leaving the adapter and the other views unchanged.
                val files = list ?: return
                activity.filePrivateListAdapter.setFiles(files)
                AllPrivateListActivity.updateAlbumVisibility(activity, files.isEmpty())
                setVisibilities(files, View.GONE)
            }
            1 -> {
                list?.let { x ->
                    AllPrivateListActivity.updateAlbumVisibility(activity, x.isEmpty())
                    // An empty image list leaves the adapter's previous items in place.
                    if (x.isNotEmpty()) {
                        activity.imagePrivateListAdapter.setItems(x)
                    }
                    // Image mode alone keeps slideShowIcon visible when items exist.
                    setVisibilities(x, View.VISIBLE)
                }
            }
            2 -> {
                val files = list ?: return
                activity.musicPrivateListAdapter.setFiles(files)
                AllPrivateListActivity.updateAlbumVisibility(activity, files.isEmpty())
                setVisibilities(files, View.GONE)
            }
            else -> {
                list?.let { x ->
                    activity.videoPrivateListAdapter.setItems(x)
                    AllPrivateListActivity.updateAlbumVisibility(activity, x.isEmpty())
                    setVisibilities(x, View.GONE)
                }
            }
        }
    }

    /**
     * A non-empty list shows allList, longPressIcon and sortIcon, sets slideShowIcon to eVisible
     * and hides emptyLayout; an empty list hides them and shows emptyLayout, with allList INVISIBLE
     * so it keeps its layout space.
     */
    private fun setVisibilities(list: List<Files>, eVisible: Int) {
        val binding = activity.binding
        if (list.isNotEmpty()) {
            binding.run {
                allList.visibility = View.VISIBLE
                longPressIcon.visibility = View.VISIBLE
                slideShowIcon.visibility = eVisible
                sortIcon.visibility = View.VISIBLE
                emptyLayout.visibility = View.GONE
            }
        } else {
            binding.run {
                allList.visibility = View.INVISIBLE
                longPressIcon.visibility = View.GONE
                slideShowIcon.visibility = View.GONE
                sortIcon.visibility = View.GONE
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }
}

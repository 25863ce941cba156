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
) : (List<Files>?) -> Unit {

    override fun invoke(list: List<Files>?) {
        updateList(list)
    }

    fun updateList(list: List<Files>?) {
        // The dialog and S are always handled first, even when the list is null.
        activity.loadingDialog.dismiss()
        val binding = activity.binding
        binding.S.visibility = View.GONE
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
                        activity.imagePrivateListAdapter.setFiles(x)
                    }
                    // Image mode alone keeps E visible when items exist.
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
                    activity.videoPrivateListAdapter.setFiles(x)
                    AllPrivateListActivity.updateAlbumVisibility(activity, x.isEmpty())
                    setVisibilities(x, View.GONE)
                }
            }
        }
    }

    /**
     * A non-empty list shows T, C and F, sets E to eVisible and hides I; an empty list hides them
     * and shows I, with T INVISIBLE so it keeps its layout space.
     */
    private fun setVisibilities(list: List<Files>, eVisible: Int) {
        val binding = activity.binding
        if (list.isNotEmpty()) {
            binding.run {
                T.visibility = View.VISIBLE
                C.visibility = View.VISIBLE
                E.visibility = eVisible
                F.visibility = View.VISIBLE
                I.visibility = View.GONE
            }
        } else {
            binding.run {
                T.visibility = View.INVISIBLE
                C.visibility = View.GONE
                E.visibility = View.GONE
                F.visibility = View.GONE
                I.visibility = View.VISIBLE
            }
        }
    }
}

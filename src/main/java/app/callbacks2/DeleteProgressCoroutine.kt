package app.callbacks2

import app.filetransfer.FolderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

/**
 * The dialog shows before the IO deletion, and the refresh and dismiss run after it. An exception
 * from the task propagates and skips both.
 */
suspend fun deleteProgressCoroutine(mainActivity: MainActivity, mediaItem: FolderViewModel) {
    mainActivity.progressDialog.setMessage(mainActivity.resources.getString(R.string.deleting))
    mainActivity.progressDialog.show()
    withContext(Dispatchers.IO, DeleteFolderTask(mainActivity, mediaItem))
    mainActivity.currentFragment.refresh()
    mainActivity.progressDialog.dismiss()
}

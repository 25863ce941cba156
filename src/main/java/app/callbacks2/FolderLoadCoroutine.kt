package app.callbacks2

import app.dialog.listener.MovingProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.FolderPrivateListActivity

/**
 * Top-level suspend function: loadFolders
 */
suspend fun loadFolders(folders: ArrayList<*>, activity: FolderPrivateListActivity) {
    // The dialog is shown and dismissed on the caller's context. Only the folder loading moves to
    // IO.
    val mProgressDialog = MovingProgressDialog(activity.context)
    mProgressDialog.show()
    // Dismissal waits until loading has finished.
    withContext(Dispatchers.IO) { loadFolderItems(folders, activity) }
    mProgressDialog.dismiss()
}

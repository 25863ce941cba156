package app.callbacks2

import app.dialog.listener.MovingProgressDialog
import app.filetransfer.FolderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.MainActivity

/**
 * Top-level suspend function: runProgressDialog
 */
suspend fun runProgressDialog(activity: MainActivity, viewModel: FolderViewModel) {
    // The progress dialog is created and shown before the work is handed to IO.
    val mProgressDialog = MovingProgressDialog(activity.context)
    mProgressDialog.show()
    withContext(Dispatchers.IO) {
        moveFolderToRecycleBin(activity, viewModel)
    }
    // The dialog is dismissed, and the current fragment refreshed, only after the move has
    // finished.
    mProgressDialog.dismiss()
    activity.getCurrentFragment().refreshList()
}

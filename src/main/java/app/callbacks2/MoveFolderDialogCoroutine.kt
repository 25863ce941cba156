package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.view.dialog.MoveDialog

// Fills the list on the IO dispatcher, then shows it in the move dialog.
suspend fun moveFolderDialogCoroutine(dialog: MoveDialog, activity: FolderPrivateListActivity) {
    val arrayList = ArrayList<Any>()
    // The list is fully filled when withContext returns. The dialog is then shown on the caller's
    // dispatcher.
    withContext(Dispatchers.IO, FolderListLoader(arrayList, null, activity))
    dialog.setImagesList(arrayList)
    dialog.show()
}

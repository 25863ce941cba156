package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.view.dialog.MoveDialog

class MoveVideosDialogLoader(
    private val dialog: MoveDialog,
    private val activity: ImportVideosActivity
) {

    /**
     * Folders are filled on IO. The dialog gets the list and is shown only after loading finishes,
     * back on the caller's dispatcher.
     */
    suspend fun run() {
        val foldersList = arrayListOf<Files>()
        withContext(Dispatchers.IO) {
            loadFoldersCoroutine(activity, foldersList)
        }
        dialog.setImagesList(foldersList)
        dialog.show()
    }

}

package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog.listener.LockOptionsDialog
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.Files

class LoadListCoroutine(
    private val dialog: LockOptionsDialog,
    private val list: ArrayList<Files>,
    private val activity: FolderPrivateListActivity
) {
    /**
     * folders is filled on IO, and the dialog only receives and shows it after that step returns.
     */
    suspend fun run() {
        val folders = ArrayList<String>()
        withContext(Dispatchers.IO) {
            ExportFoldersCoroutine(folders, list, activity).invoke(this)
        }
        dialog.showFolders(folders)
        dialog.show()
    }
}

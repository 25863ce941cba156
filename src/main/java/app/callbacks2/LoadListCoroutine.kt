/*
 * Runs ExportFoldersCoroutine on the IO dispatcher with a new empty folders list and the given
 * files. It then returns to the caller's context and shows whatever folders holds in the lock
 * options dialog. Invoking the object as a suspend function just calls run, and the completion
 * argument is never stored.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog.listener.LockOptionsDialog
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.Files

class LoadListCoroutine(
    private val dialog: LockOptionsDialog,
    private val list: ArrayList<Files?>,
    private val activity: FolderPrivateListActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val folders = ArrayList<String>()
        withContext(Dispatchers.IO,
            ExportFoldersCoroutine(folders, list, activity, null) as suspend CoroutineScope.() -> Any?
        )
        dialog.showFolders(folders)
        dialog.show()
    }
}

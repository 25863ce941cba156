/*
 * Loads the folder list off the main thread, then fills the move dialog with it and shows it.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.view.dialog.MoveDialog

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class MoveVideosDialogLoader(
    private val dialog: MoveDialog,
    private val activity: ImportVideosActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val foldersList = arrayListOf<Any>()
        // LoadFoldersCoroutine fills foldersList in place, and withContext suspends until it
        // finishes, so the dialog is filled and shown on the caller's dispatcher only after
        // loading completes; an exception from the loader leaves run and the dialog is never
        // shown.
        withContext(Dispatchers.IO,
            LoadFoldersCoroutine(activity, foldersList, null) as suspend CoroutineScope.() -> Any?
        )
        dialog.setImagesList(foldersList)
        dialog.show()
    }

}

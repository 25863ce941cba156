/*
 * Fills a list with folder entries by running ImportFolderScanner on the IO dispatcher, then hands
 * that list to the move dialog and shows it. The dialog calls come after withContext returns, back
 * on the launcher's context.
 */
package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.view.dialog.MoveDialog

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class MoveDialogLoadJob(val dialog: MoveDialog, val activity: ImportPhotosActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(){
        val foldersModelList = ArrayList<Any>()
        withContext(Dispatchers.IO,
            ImportFolderScanner(activity, foldersModelList, null) as suspend CoroutineScope.() -> Any?
        )

        dialog.setImagesList(foldersModelList)
        dialog.show()
    }
}

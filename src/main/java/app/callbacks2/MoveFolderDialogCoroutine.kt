package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.view.dialog.MoveDialog

// Fills the list on the IO dispatcher, then shows it in the move dialog.
// Launched as a coroutine block; completion is the launcher's and is not kept.
class MoveFolderDialogCoroutine(private val dialog: MoveDialog, private val activity: FolderPrivateListActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val arrayList = ArrayList<Any>()
    // The list is fully filled when withContext returns. The dialog is then shown on the caller's
    // dispatcher.
    withContext(Dispatchers.IO, FolderListLoader(arrayList, null, activity) as suspend CoroutineScope.() -> Any?)
    dialog.setImagesList(arrayList)
    dialog.show()
    }
}

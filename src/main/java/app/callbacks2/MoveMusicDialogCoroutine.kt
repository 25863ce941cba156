package app.callbacks2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.view.dialog.MoveDialog

// Fills the list on the IO dispatcher, then shows it in the move dialog.
// Launched as a coroutine block; completion is the launcher's and is not kept.
class MoveMusicDialogCoroutine(private val dialog: MoveDialog, private val activity: ImportMusicActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val arrayList = ArrayList<Any>()
    withContext(Dispatchers.IO, MusicFolderLoader(activity, arrayList, null) as suspend CoroutineScope.() -> Any?)
    // withContext returns only after the loader finishes, so the list is complete before the
    // dialog shows it.
    dialog.setImagesList(arrayList)
    dialog.show()
    }
}

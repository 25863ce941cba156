package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportMusicActivity
import vault.gallery.lock.view.dialog.MoveDialog

// Fills the list on the IO dispatcher, then shows it in the move dialog.
suspend fun moveMusicDialogCoroutine(dialog: MoveDialog, activity: ImportMusicActivity) {
    val arrayList = ArrayList<Any>()
    withContext(Dispatchers.IO, MusicFolderLoader(activity, arrayList))
    // withContext returns only after the loader finishes, so the list is complete before the
    // dialog shows it.
    dialog.setImagesList(arrayList)
    dialog.show()
}

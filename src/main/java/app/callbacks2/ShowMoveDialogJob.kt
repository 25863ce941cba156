/*
 * Fills a fresh list with folders by running LoadFoldersJob on Dispatchers.IO. Once loading has
 * finished, it hands the list to the MoveDialog and shows the dialog on the caller's dispatcher.
 */
package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportFilesActivity
import vault.gallery.lock.view.dialog.MoveDialog

@Suppress("deprecation", "unused")
suspend fun showMoveDialogJob(dialog: MoveDialog, activity: ImportFilesActivity) {
    val arrayList = ArrayList<Any>()
    withContext(Dispatchers.IO) { LoadFoldersJob(activity, arrayList, null).invoke(this, null) }
    dialog.setImagesList(arrayList)
    dialog.show()
}

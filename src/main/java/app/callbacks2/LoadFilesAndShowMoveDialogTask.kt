/*
 * Fills a new list through LoadFoldersCoroutine on the IO dispatcher, then passes it to the move
 * dialog and shows the dialog.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportVideosActivity
import vault.gallery.lock.view.dialog.MoveDialog

class LoadFilesAndShowMoveDialogTask(
    val moveDialog: MoveDialog,
    val importActivity: ImportVideosActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageList: ArrayList<Any> = ArrayList()
        // imageList goes in empty and is read only after this block returns, so whatever the block
        // adds reaches the dialog.
        withContext(
            context = Dispatchers.IO,
            block = LoadFoldersCoroutine(importActivity, imageList, null) as suspend CoroutineScope.() -> Any?
        )
        moveDialog.setImagesList(imageList)
        moveDialog.show()
    }
}

package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.activity.ImportPhotosActivity
import vault.gallery.lock.view.dialog.MoveDialog

class MoveDialogLoadJob(val dialog: MoveDialog, val activity: ImportPhotosActivity){

    suspend fun run(){
        val foldersModelList = ArrayList<Any>()
        // The folder scan runs on IO; imagesList is assigned before show so the dialog opens
        // populated.
        withContext(Dispatchers.IO){
            ImportFolderScanner(activity, foldersModelList).run()
        }

        dialog.imagesList = foldersModelList
        dialog.show()
    }
}

package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.filetransfer.FolderViewModel
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

class DeleteFilesJob2(val activity: MainActivity, val target: FolderViewModel) {


    suspend fun run(){
        activity.progressDialog.setMessage(activity.resources.getString(R.string.deleting))
        activity.progressDialog.show()

        // Deletion runs on IO while the dialog stays up; the fragment reloads before the dialog is
        // dismissed.
        withContext(Dispatchers.IO) { MainFileDeleteTask(activity, target).run() }

        activity.currentFragment.reload()
        activity.progressDialog.dismiss()
    }
}

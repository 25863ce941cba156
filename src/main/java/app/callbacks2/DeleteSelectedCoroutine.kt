package app.callbacks2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files

class DeleteSelectedCoroutine(
    private val list: ArrayList<Files>,
    private val activity: AllPrivateListActivity
) {

    /**
     * The dialog is shown and dismissed on the calling dispatcher, and deletion runs on IO between
     * them.
     */
    suspend fun run() {
        activity.loadingDialog.setMessage(activity.resources.getString(R.string.deleting))
        activity.loadingDialog.show()
        withContext(Dispatchers.IO) {
            DeleteFilesCoroutine(list, activity).invoke(this)
        }
        activity.loadingDialog.dismiss()
    }
}

/*
 * Shows the loading dialog with the deleting text, runs DeleteFilesCoroutine for the list on the
 * IO dispatcher, suspends until it returns and only then dismisses the dialog. Every dialog call
 * is skipped when loadingDialog is null.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files

class DeleteSelectedCoroutine(
    private val list: ArrayList<Files>,
    private val activity: AllPrivateListActivity
) {

    suspend fun run() {
        activity.loadingDialog?.setProgressText(activity.resources.getString(R.string.deleting))
        activity.loadingDialog?.show()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, DeleteFilesCoroutine(list, null, activity) as suspend CoroutineScope.() -> Any?)
        activity.loadingDialog?.dismiss()
    }
}

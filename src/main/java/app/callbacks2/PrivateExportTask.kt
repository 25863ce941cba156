/*
 * Shows a loading dialog with unhiding text and a progress controller, then runs RefreshDataTask
 * on the IO dispatcher over the list, which writes a file count into an IntRef. Afterwards it
 * dismisses the loader and, 200 ms later, runs OperationCompleteDialogTask with a completion
 * dialog whose message starts with that count.
 */
package app.callbacks2

import android.os.Handler
import app.tls2.IntentFactory
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.AllPrivateListActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.view.dialog.LoadingProgressDialog
import vault.gallery.lock.view.dialog.OperationCompleteDialog

class PrivateExportTask(
    private val activity: AllPrivateListActivity,
    private val model: ExportFolderModel,
    private val list: ArrayList<Any>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the instance itself be launched as a coroutine block; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        activity.loadingDialog = LoadingProgressDialog(activity.context).apply {
            setProgressText(activity.resources.getString(R.string.unhiding))
        }
        activity.loadingDialog?.show()
        activity.loadingDialog?.progressController = IntentFactory(2)
        // The export fills this ref. Its element is the count at the start of the completion
        // message, e.g. 3 gives "3 " followed by the stored-in-public-directory text.
        val remaining = Ref.IntRef()
        // The cast to ArrayList<Files> is unchecked at runtime, so a wrong element type would fail
        // only where an element is read.
        withContext(Dispatchers.IO) { RefreshDataTask(activity, model, list as ArrayList<Files>, remaining)() }
        // Read only after withContext returns, so the export has finished writing it.
        val count = remaining.element
        activity.loadingDialog?.dismiss()
        val ctx = activity.context
        val completeDialog = OperationCompleteDialog(ctx).apply {
            setMessage("$count ${activity.resources.getString(R.string.file_stored_public_dir)}")
        }
        // The 200 ms delay places the completion dialog task after the loader's dismissal.
        Handler().postDelayed(OperationCompleteDialogTask(activity, completeDialog, 2), 200L)
    }
}

/*
 * Shows the activity's progress dialog, runs the MainFileDeleteTask block on the IO dispatcher,
 * then reloads the current fragment and dismisses the dialog; the dialog and reload calls sit
 * outside withContext, so they run on the launcher's context.
 */
package app.callbacks2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import app.filetransfer.FolderViewModel
import vault.gallery.lock.R
import vault.gallery.lock.activity.MainActivity

/** Launched as a coroutine block; [completion] is the launcher's and is not kept. */
class DeleteFilesJob2(val activity: MainActivity, val target: FolderViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run(){
        activity.progressDialog.setMessage(activity.resources.getString(R.string.deleting))
        activity.progressDialog.show()

        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, MainFileDeleteTask(activity, target, null) as suspend CoroutineScope.() -> Any?)

        // Runs only after withContext returns, so the reload sees the finished deletion.
        activity.currentFragment.reload()
        activity.progressDialog.dismiss()
    }
}

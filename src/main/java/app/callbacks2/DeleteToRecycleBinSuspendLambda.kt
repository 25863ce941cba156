package app.callbacks2

import android.content.Intent

import app.coroutines.x_2
import java.io.File
import q7.d_2
import s7.h_2
import vault.gallery.lock.R
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils
import x7.p_2

class DeleteToRecycleBinSuspendLambda(
    val files: Files,
    val activity: SlideShowActivity,
    completion: d_2<kotlin.Any?>?,
) : h_2(2, completion), p_2<x_2, d_2<kotlin.Any?>, kotlin.Any?> {
    var label = 0

    override fun create(value: Any?, completion: d_2<kotlin.Any?>): d_2<kotlin.Unit> {
        return DeleteToRecycleBinSuspendLambda(files, activity, completion)
    }

    operator override fun invoke(p1: x_2, p2: d_2<kotlin.Any?>): kotlin.Any? {
        return (create(p1, p2) as DeleteToRecycleBinSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // label 0 is the first run; label 1 means resumed after the failure report.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // rethrows when the step before resuming failed
            h3.d_2.K(result)
        } else {
            h3.d_2.K(result)
            try {
                // Built before newPath is reassigned, so it names the file's current location.
                val src = File(
                    files.newPath + File.separator
                            + files.fileName
                )
                // Both recycle fields are set on the record before it is saved.
                files.fromRecycle = true
                // kept in the recycle bin for 30 days
                files.recycleTime = System.currentTimeMillis() + 2592000000L
                files.newPath = (activity.filesDir.absolutePath) + activity.resources
                    .getString(R.string.root_recyclebin_folder)
                FileDatabaseClient.getInstance(activity.context).database.fileDao()
                    .update(files)
                // Uses the new recycle-bin path, so the move goes from the old folder into
                // filesDir.
                val dst = File(
                    files.newPath + File.separator
                            + files.fileName
                )
                FileUtils.instance.moveFile(src, dst)
            } catch (e: Exception) {
                // reports the failure on the main dispatcher
                label = 1
                // On resume, label 1 skips the move and goes straight to the refresh below.
                if (h3.d_2.P(this, m8.o_2.a, MoveToRecycleBinFailedSuspendLambda(activity, null)) === r7.a.COROUTINE_SUSPENDED) {
                    return r7.a.COROUTINE_SUSPENDED
                }
            }
        }
        // The success path and the resumed failure path both continue here.
        val context = activity.context
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // a failed refresh broadcast is ignored
        }
        activity.context
        activity.onFileDeleted()
        return Unit
    }
}

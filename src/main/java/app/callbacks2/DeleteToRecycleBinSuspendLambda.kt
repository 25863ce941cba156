/*
 * Runs a suspend block, started with a CoroutineScope, that moves one stored file record into the
 * recycle-bin folder under the activity's filesDir, then broadcasts a refresh action and calls
 * onFileDeleted on the SlideShowActivity. invokeSuspend is a small state machine. At label 0 it
 * does the move and the database update. If that throws, it switches to label 1 and runs
 * MoveToRecycleBinFailedSuspendLambda on Dispatchers.Main with this object as its continuation.
 * Both paths end in the same refresh broadcast and onFileDeleted call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.callbacks2

import android.content.Intent

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.SlideShowActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

/**
 * Arity 2 is passed to SuspendLambda because the block takes the scope receiver plus its
 * continuation.
 */
class DeleteToRecycleBinSuspendLambda(
    val files: Files,
    val activity: SlideShowActivity,
    completion: Continuation<kotlin.Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<kotlin.Any?>, kotlin.Any?> {
    /**
     * This is 0 before the first run and 1 while waiting for the failure report to finish; any
     * other value is rejected on resume.
     */
    var label = 0

    /**
     * The scope value is dropped because the body never uses it; only files and activity are
     * carried over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        @Suppress("UNCHECKED_CAST")
        return DeleteToRecycleBinSuspendLambda(files, activity, completion as Continuation<Any?>)
    }

    operator override fun invoke(p1: CoroutineScope, p2: Continuation<kotlin.Any?>): kotlin.Any? {
        // invoke always runs a freshly created copy, so label starts at 0 on every call.
        return (create(p1, p2) as DeleteToRecycleBinSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // rethrows when the step before resuming failed
            result.getOrThrow()
        } else {
            // On the first run, a failed incoming result is rethrown before any file is touched.
            result.getOrThrow()
            try {
                // src must be built before newPath is reassigned, otherwise it would point at the
                // destination folder.
                val src = File(
                    files.newPath + File.separator
                            + files.fileName
                )
                files.isFromRecycle = true
                // kept in the recycle bin for 30 days
                files.recycleTime = System.currentTimeMillis() + 2592000000L
                // The resource string is appended straight onto filesDir's absolute path, with no
                // separator added between them.
                files.newPath = (activity.filesDir.absolutePath) + activity.resources
                    .getString(R.string.root_recyclebin_folder)
                // Uses the new recycle-bin path, so the move goes from the old folder into
                // filesDir. The record is saved only once the file has moved.
                val dst = File(
                    files.newPath + File.separator
                            + files.fileName
                )
                // A false return from moveFile throws nothing, so control skips the update and
                // goes on to the broadcast.
                if (FileUtils.moveFile(src, dst)) {
                    FileDatabaseClient.getInstance(activity.context).database.fileDao
                        .updateFile(files)
                }
            } catch (e: Exception) {
                // reports the failure on the main dispatcher
                label = 1
                @Suppress("UNCHECKED_CAST")
                val report = MoveToRecycleBinFailedSuspendLambda(activity, null) as suspend CoroutineScope.() -> Any?
                if ((suspend { withContext(Dispatchers.Main, report) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        }
        // This is reached after either the move attempt or the failure report, so the refresh and
        // onFileDeleted run whether or not the move succeeded.
        val context = activity.context
        try {
            val intent = Intent()
            // The broadcast carries only an action, read from a string resource, and no extras.
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            // a failed refresh broadcast is ignored
        }
        activity.context
        // Returning Unit completes the coroutine.
        activity.onFileDeleted()
        return Unit
    }
}

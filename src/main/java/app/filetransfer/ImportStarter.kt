/*
 * Builds a FolderImportWorker and runs it either directly or inside a Room transaction, depending
 * on the remote config flag isImportRealTimeListUpdateOff. The stop flag is cleared first, because
 * the worker checks it after each file.
 */
package app.filetransfer

import android.content.Context
import androidx.room.withTransaction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient

class ImportStarter(
    private val folderId: Int,
    private val context: Context,
    private val folderPath: String,
    private val files: ArrayList<File>,
    private val counter: Ref.IntRef,
    private val holder: FileMoveViewModel,
    private val encrypted: Boolean,
) {

    suspend fun start(scope: CoroutineScope) {
        val worker = FolderImportWorker(folderId, context, folderPath, files, counter, holder, encrypted)
        FolderPrivateListActivity.isRunning = false

        // getBoolean returns false for a key with no value, which selects the transaction path.
        val isRealtimeOff = FirebaseRemoteConfig
            .getInstance()
            .getBoolean("isImportRealTimeListUpdateOff")

        if (isRealtimeOff) {
            // Realtime list updates are disabled; run sequentially on the caller’s coroutine.
            worker.run()
        } else {
            // Run through the app database and ignore any exception thrown by the import.
            val db = FileDatabaseClient.getInstance(context).database
            // The runner catches exceptions inside the block, so withTransaction sees a normal
            // return. It then commits whatever rows the worker inserted before it stopped.
            val safe = SafeInvokeRunner(
                block = { worker.run() },
                scope = scope,
            )
            db.withTransaction { safe.run() }
        }
    }
}

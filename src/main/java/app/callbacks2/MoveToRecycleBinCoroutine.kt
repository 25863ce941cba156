package app.callbacks2

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import vault.gallery.lock.R
import vault.gallery.lock.activity.SlideShowNativeActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

/**
 * Top-level suspend function: moveToRecycleBin
 */
suspend fun moveToRecycleBin(files: Files, activity: SlideShowNativeActivity) {
    try {
        val sep = File.separator
        // The source path is built before newPath is reassigned below. Swapping the order would
        // point the move at the destination.
        val file = File(files.newPath + sep + files.fileName)
        files.isFromRecycle = true
        // Kept in the recycle bin for 30 days
        files.recycleTime = System.currentTimeMillis() + 2592000000L
        files.newPath = activity.filesDir.absolutePath + activity.resources.getString(R.string.root_recyclebin_folder)
        val db = FileDatabaseClient.getInstance(activity.context)
        val newFile = File(files.newPath + sep + files.fileName)
        // The record is saved only once the file has moved.
        if (FileUtils.moveFile(file, newFile)) {
            db.database.fileDao.updateFile(files)
        }
    } catch (e: Exception) {
        // The toast is posted on Main, and the refresh below still runs after a failure.
        withContext(Dispatchers.Main, ErrorToastTask(activity, null) as suspend CoroutineScope.() -> Any?)
    }
    with(activity.context) {
        try {
            // A broadcast failure is ignored so refreshData is still reached.
            sendBroadcast(Intent().apply { action = this@with.getString(R.string.ACTION_REFRESH_DATA) })
        } catch (e: Exception) {
        }
    }
    activity.context
    activity.refreshData()
}

/** The native slideshow's move of one slide to the recycle bin, launched as a coroutine block. */
class MoveToRecycleBinTask(private val files: Files, private val activity: SlideShowNativeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = moveToRecycleBin(files, activity)
}

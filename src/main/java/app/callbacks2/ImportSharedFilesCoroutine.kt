/*
 * Copies one file shared through the intent's EXTRA_STREAM into folderPath and records it in
 * fileDao. A resolved string with a file or content scheme is read through the content resolver;
 * anything else is opened as a plain path, which is refused when it lies inside the app's data
 * directory. Unusable input calls onAddImageFail on the UI thread and finishes the activity, while
 * a missing Uri only finishes it. Exactly one file is ever collected, so the loop body runs once.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.URLUtil
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

class ImportSharedFilesCoroutine(
    private val activity: ShareFromGalleryActivity,
    private val folderPath: String
) {

    suspend fun run() {
        var inputStream: InputStream?
        val sharedUri = activity.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (sharedUri == null) {
            activity.finish()
            return
        }
        // A null result from getFilePathFromUri falls back to the Uri's own string, so the scheme
        // test below still sees content: or file:.
        var stringUri = getFilePathFromUri(activity.context, sharedUri)
        if (stringUri == null) {
            stringUri = sharedUri.toString()
        }
        val isUri = URLUtil.isFileUrl(stringUri) || URLUtil.isContentUrl(stringUri)
        val allFiles = ArrayList<File>()
        if (isUri) {
            val cursor =
                activity.contentResolver.query(sharedUri, null, null, null, null)
            val originalFileName: String
            if (cursor != null && cursor.count > 0) {
                val returnCursor = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                originalFileName = File(cursor.getString(returnCursor)).name
            } else {
                activity.runOnUiThread { activity.onAddImageFail() }
                activity.finish()
                return
            }
            // originFile here is a path built from the display name under the external personal
            // directory; the copied bytes still come from sharedUri.
            val albumPath = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    activity.context.resources.getString(R.string.final_personal_directory)
            allFiles.add(File(albumPath, originalFileName))
        } else {
            val sharedFile = File(stringUri)
            if (isInsideAppData(sharedFile)) {
                activity.runOnUiThread { activity.onAddImageFail() }
                activity.finish()
                return
            }
            allFiles.add(sharedFile)
        }
        val scattered = allFiles.isEmpty()
        if (scattered) {
            return
        }
        activity.onError("1/" + allFiles.size)
        for (originFile in allFiles) {
            var fileName = originFile.name
            // A name already visible in fileDao gets the current millis appended, so photo.jpg
            // becomes photo_<millis>.jpg.
            if (activity.fileDao.hasVisibleFileNamed(fileName)) {
                fileName = originFile.nameWithoutExtension + "_" +
                        System.currentTimeMillis() + "." + originFile.extension
            }
            val newFile = File(folderPath, fileName)
            try {
                if (isUri) {
                    inputStream = activity.context.contentResolver.openInputStream(sharedUri)
                } else {
                    inputStream = FileInputStream(stringUri)
                }
                if (inputStream == null) {
                    FolderPrivateListActivity.isRunning = false
                    return
                }
                // A false result clears activity.deleteOriginals; the media scan and the database
                // row still follow.
                val moveResult =
                    FileUtils.moveStreamWithProgress(originFile, newFile, activity, inputStream)
                if (!moveResult) {
                    activity.deleteOriginals = false
                }
                FileUtils.scanMediaFile(activity.context, originFile)
                val fileInsertItem = Files(
                    fileName, originFile.parent, newFile.parent, activity.mediaType,
                    "-1", false, System.currentTimeMillis(), System.currentTimeMillis(),
                    0, false, 0
                )
                activity.fileDao.insertFile(fileInsertItem)
                // When isRunning is already true at this point, it is reset and the import stops
                // after this file.
                if (FolderPrivateListActivity.isRunning) {
                    FolderPrivateListActivity.isRunning = false
                    return
                }
            } catch (e: Exception) {
                // Any failure removes the partial copy at newFile and fails the import.
                if (newFile.exists()) {
                    newFile.delete()
                }
                throw e
            }
        }
    }

    private fun isInsideAppData(file: File): Boolean {
        // The trailing separator keeps a sibling such as dataDir plus "x" from matching, and
        // canonical paths resolve symlinks and ".." before the prefix test.
        val base = File(activity.applicationInfo.dataDir).canonicalPath + File.separator
        return file.canonicalPath.startsWith(base)
    }
}

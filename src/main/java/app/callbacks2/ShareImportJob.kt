/*
 * Copies media shared into ShareFromGalleryActivity into destDir and records each copy in the file
 * database. Each URI is resolved to a path; content and file URLs are read through the content
 * resolver and named by their display name, other paths are read directly. The shared progress
 * counter drives the n/total text given to onError and advances after each stored file. With no
 * stream extra the activity finishes.
 */
package app.callbacks2

import android.content.Intent.EXTRA_STREAM
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.URLUtil
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils

class ShareImportJob(val activity: ShareFromGalleryActivity, val progress: Ref.IntRef, val destDir: String) {

     suspend fun run(){

        // Get shared media URIs from the share intent
        val mediaList =  activity.intent.getParcelableArrayListExtra<Uri>(EXTRA_STREAM)

        if (mediaList == null) {
            activity.finish()
            return
        }

            for (uri in mediaList) {
                // With no resolved path the URI's own string is used, so its scheme decides which
                // branch reads it.
                val path = getFilePathFromUri(activity.context, uri) ?: uri.toString()
                val mediaPathList = ArrayList<File>()

                val isInputStream = URLUtil.isFileUrl(path) || URLUtil.isContentUrl(path)

                val cursor: Cursor
                if (isInputStream) {
                    // A null cursor or an unusable display name skips this URI; the File built
                    // here only holds a name under the personal directory and is later scanned and
                    // stored as the original location.
                    cursor = activity.contentResolver.query(uri, null, null, null, null) ?: continue
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    val fileName = toPlainFileName(cursor.getString(nameIndex)) ?: continue
                    mediaPathList.add(File(Environment.getExternalStorageDirectory().absolutePath + File.separator + activity.context.resources.getString(R.string.final_personal_directory), fileName))
                } else {
                    mediaPathList.add(File(path))
                }


                if (mediaPathList.size > 0) {
                    // Example: with 3 shared items and 1 already stored, the text is 2/3.
                    activity.onError((progress.element + 1).toString() + "/" + mediaList.size)

                    for (nameTemp in mediaPathList) {
                        var name = nameTemp.name

                        // Name already taken: append a timestamp before the extension
                        if (activity.fileDao.hasVisibleFileNamed(name)) {
                            // Example: photo.jpg becomes photo_ plus the current millis plus .jpg;
                            // a name without a dot gets the suffix at its end.
                            val dot = nameTemp.name.lastIndexOf(".").let { if (it < 0) nameTemp.name.length else it }
                            name = nameTemp.name.substring(0, dot) + '_' + System.currentTimeMillis() + nameTemp.name.substring(dot)
                        }

                        val fileTemp = File(destDir, name)

                        val inputStream: InputStream?
                        try {
                            // A failure here or in the steps below deletes any partial destination
                            // file and stops this URI's inner loop.
                            inputStream = if (isInputStream) activity.context.contentResolver.openInputStream(uri) else FileInputStream(path)
                        } catch (e: Exception) {
                            if (fileTemp.exists()) {
                                fileTemp.delete()
                            }
                            break
                        }

                        if (inputStream == null) {
                            FolderPrivateListActivity.isRunning = false
                            break
                        }


                    val isWorkDone: Boolean
                        try {
                            isWorkDone =   FileUtils.moveStreamWithProgress(nameTemp, fileTemp, activity, inputStream)
                        } catch (e: Exception) {
                            if (fileTemp.exists()) {
                                fileTemp.delete()
                            }
                            break
                        }
                        if (!isWorkDone) {
                            // A move reporting false clears deleteOriginals on the activity.
                            activity.deleteOriginals = false
                        }

                        try {
                            FileUtils.scanMediaFile(activity.context, nameTemp)
                            // The record keeps the final name, the original parent folder,
                            // destDir's path as its stored location, the activity's media type and
                            // the current time twice.
                            val files = Files(name, nameTemp.parent, fileTemp.parent, activity.mediaType, "-1", false, System.currentTimeMillis(), System.currentTimeMillis(), 0, false, 0)
                            activity.fileDao.insertFile(files)
                        } catch (e: Exception) {
                            if (fileTemp.exists()) {
                                fileTemp.delete()
                            }
                            break
                        }

                        if (FolderPrivateListActivity.isRunning) {
                            FolderPrivateListActivity.isRunning = false
                            break
                        }

                        progress.element++
                    }
                }
            }

    }

    /**
     * Keeps only the last path segment of a display name and rejects empty, dot and double-dot
     * results, so the name carries no directory part.
     */
    private fun toPlainFileName(displayName: String): String? {
        val name = File(displayName).name
        return if (name.isEmpty() || name == "." || name == "..") null else name
    }
}

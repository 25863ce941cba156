/*
 * Renames a folder inside one of the app's root folders and then rebuilds the folder list for that
 * root. fType 1 to 4 picks the image, video, music or file root resource, and vm.isCreating picks
 * its fake_ variant. The result goes back through shared objects: fileMoved holds the outcome,
 * importList gets one FolderModel per root entry, and newFileCount gets the sum of their database
 * row counts. All file and database calls here block, and moveResultJob runs this on
 * Dispatchers.IO.
 */
package app.filetransfer

import android.content.Context
import app.sync.SyncScheduler
import java.io.File
import kotlin.jvm.internal.Ref
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.FolderModel
import vault.gallery.lock.utils.SharePreferenceUtils

fun moveFileJob(
    fType: Int,
    vm: FolderListViewModel,
    context: Context,
    fileName: String,
    newName: String,
    fileMoved: Ref.IntRef,
    newFileCount: Ref.IntRef,
    importList: ArrayList<FolderModel>,
    refreshSyncTime: SharePreferenceUtils
) {
    // Both paths are filesDir/<root>/<name>, and only the last segment differs. For example, with
    // fType 2, isCreating false, fileName "Trips" and newName "Holiday",
    // filesDir/<root_video_folder>/Trips is renamed to filesDir/<root_video_folder>/Holiday.
    val oldFile: File?
    val newFile: File?


    if (fType == 1) {

        // The same isCreating flag later becomes 1 or 0 in the DAO queries, so the records for the
        // fake_ roots and the normal roots are looked up separately.
        if (vm.isCreating) {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_image_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_image_folder) + File.separator + newName
            )
        } else {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_image_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_image_folder) + File.separator + newName
            )
        }

    } else if (fType == 2) {
        if (vm.isCreating) {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_video_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_video_folder) + File.separator + newName
            )
        } else {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_video_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_video_folder) + File.separator + newName
            )
        }
    } else if (fType == 3) {
        if (vm.isCreating) {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_music_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_music_folder) + File.separator + newName
            )
        } else {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_music_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_music_folder) + File.separator + newName
            )
        }
    } else if (fType == 4) {
        if (vm.isCreating) {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_file_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.fake_root_file_folder) + File.separator + newName
            )
        } else {
            oldFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_file_folder) + File.separator + fileName
            )
            newFile = File(
                context.filesDir.absolutePath + File.separator + context.resources.getString(R.string.root_file_folder) + File.separator + newName
            )
        }
    } else {

        oldFile = null
        newFile = null

    }

    // 0: target already exists, 1: renamed, -1: rename failed
    if (newFile!!.exists()) {
        // Checking for the target first leaves an existing folder untouched and reports it
        // separately from a rename that fails.
        fileMoved.element = 0
    } else {
        // File.renameTo reports most failures by returning false instead of throwing, and that
        // false becomes -1 here.
        if (oldFile!!.renameTo(newFile)) {
            fileMoved.element = 1
        } else {
            fileMoved.element = -1
        }

    }


    // Database updates, the list rebuild and sync only follow a successful rename. On 0 or -1,
    // importList and newFileCount stay as the caller passed them.
    if (fileMoved.element == 1) {

        // Rows are looked up by the old folder's absolute path, and each one is saved with its own
        // updateFile call after newPath is pointed at the renamed folder.
        for (dbFile in FileDatabaseClient.getInstance(context).database.fileDao
            .getFilesInFolder(
                if (vm.isCreating) 1 else 0,
                oldFile!!.absolutePath
            )) {
            // The cast lets newPath be set on the element; an element that is not a Files would
            // throw ClassCastException here.
            dbFile as Files
            dbFile.newPath = newFile.absolutePath
            FileDatabaseClient.getInstance(context).database.fileDao.updateFile(dbFile)
        }

        // dir resolves the same root the rename used. If building or creating it throws, dir stays
        // null and the list rebuild below is skipped.
        var dir: File?

        if (fType == 1) {

            dir = null

            if (vm.isCreating) {
                var fakeFolderName =
                    context.resources.getString(R.string.fake_root_image_folder)
                val file =
                    try {
                        // mkdirs' result is ignored, so the folder is returned even if creation
                        // failed. In that case listFiles below returns null and nothing is added.
                        val folder = File(context.filesDir.toString() + "/", fakeFolderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            } else {
                var folderName = context.resources.getString(R.string.root_image_folder)

                val file = try {
                    val folder = File(context.filesDir.toString() + "/", folderName)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    folder
                } catch (e: Exception) {
                    null
                }
                dir = file


            }

        } else if (fType == 2) {
            dir = null
            if (vm.isCreating) {


                var fakeFolderName =
                    context.resources.getString(R.string.fake_root_video_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", fakeFolderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file

            } else {
                var folderName = context.resources.getString(R.string.root_video_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", folderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            }

        } else if (fType == 3) {

            dir = null

            if (vm.isCreating) {


                var fakeFolderName =
                    context.resources.getString(R.string.fake_root_music_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", fakeFolderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            } else {
                var folderName = context.resources.getString(R.string.root_music_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", folderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            }

        } else if (fType == 4) {
            dir = null

            if (vm.isCreating) {


                var fakeFolderName =
                    context.resources.getString(R.string.fake_root_file_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", fakeFolderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            } else {
                var folderName = context.resources.getString(R.string.root_file_folder)
                val file =
                    try {
                        val folder = File(context.filesDir.toString() + "/", folderName)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        folder
                    } catch (e: Exception) {
                        null
                    }
                dir = file


            }

        } else {
            dir = null

        }
        if (dir != null) {
            // listFiles returns null for a missing or unreadable directory, and the empty array
            // keeps the loop from failing. Every entry, file or folder, becomes one FolderModel.
            // importList is only appended to, so anything already in it stays.
            for (file in dir.listFiles() ?: emptyArray()) {

                // size is the number of rows getFilesByTypeAndName returns for the entry's
                // absolute path under the current isCreating flag. For example, three entries with
                // 2, 0 and 5 rows add 7 to newFileCount and three models to importList.
                val size: Int = FileDatabaseClient.getInstance(context).database.fileDao
                    .getFilesByTypeAndName(
                        if (vm.isCreating) 1 else 0,
                        file.absolutePath
                    ).size

                newFileCount.element += size
                val model = FolderModel(file, size)
                importList.add(model)


            }
        }


        // Sync is scheduled only outside isCreating, here with false as the first argument, while
        // refreshAfterImportJob passes true.
        if (!vm.isCreating) {
            SyncScheduler.scheduleSync(false, context, refreshSyncTime)

        }

    }
}

/*
 * Moves the stored file of each Files record out to either its previous path or a chosen folder,
 * inside one Room transaction, then updates or deletes that record. The shared progress counter is
 * shown by updateCounter on the main dispatcher before each file and advanced after it. After the
 * transaction, a sync is scheduled unless the activity is in fake mode, and runOnMainThread is
 * called last.
 */
package app.callbacks2

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.room.withTransaction
import app.coroutines.ActivityUtils
import timber.log.Timber
import app.sync.SyncScheduler
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.ExportFolderModel
import vault.gallery.lock.utils.FileUtils

class ExportFolderJob(private val files: ArrayList<Files>, private val progress: Ref.IntRef, private val activity: FolderPrivateListActivity, private val model: ExportFolderModel) {

     suspend fun run() {
        val db = FileDatabaseClient.getInstance(activity.context).database

        db.withTransaction {
            try {
                for (file in files) {
                    withContext(Dispatchers.Main) {
                        updateCounter(activity, progress, files)
                    }
                    val sourceFile = File(file.newPath + File.separator + file.fileName)
                    val destFile: File
                    destFile =
                        if (model.title.equals(activity.resources.getString(R.string.original_path))) {
                            FileUtils.toInternalFile(
                                File(
                                    file.previousPath,
                                    file.fileName
                                )
                            )
                        } else {
                            File(model.file, file.fileName)
                        }
                    destFile.parentFile?.let { ActivityUtils.ensureDirectory(it) }

                    val isWorkDone: Boolean
                    try {
                        isWorkDone = FileUtils.moveFileWithProgress(sourceFile, destFile, activity)
                    }
                    catch (e: Exception){
                        Timber.d(e," Import filed")
                        // A failed move ends the whole loop and leaves later files unmoved, but
                        // the transaction block itself still completes normally.
                        break
                    }
                    file.noteType = 1
                    // noteType is set even when the move reports false, yet the record is only
                    // written when it reports true: signed-in, non-fake sessions keep it updated,
                    // others delete it.
                    if (isWorkDone) {
                        FileUtils.scanMediaFile(activity.context, destFile)
                        if (activity.isSignedIn && !activity.fromFake) {
                            db.fileDao.updateFile(file)
                        } else {
                            db.fileDao.deleteFile(file)
                        }
                    }
                    progress.element++
                }
            }
            catch (e: Exception){
                e.printStackTrace()
            }


        }

         if (!activity.fromFake) {
             SyncScheduler.scheduleSync(true, activity.context, activity.preferenceUtils)
         }

         FolderPrivateListActivity.runOnMainThread(activity)

    }
}

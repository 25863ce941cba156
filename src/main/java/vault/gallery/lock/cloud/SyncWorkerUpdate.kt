/*
 * Runs a background sync between the local file database and the Drive app-data folder as a
 * WorkManager coroutine worker. doWork checks premium status and a signed-in account, then, under
 * a process-wide mutex, builds one Drive client and passes it through a fixed order: remote
 * deletes, a listing whose description JSON is parsed back into Files records, content updates, a
 * progress report, downloads of records missing from the database, and uploads of rows without a
 * Drive id. The shared hasChanges flag decides whether progress is reported a second time. A
 * refresh broadcast and a status post follow in finally.
 */
package vault.gallery.lock.cloud

import android.accounts.Account
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.upload.DriveFileManager
import app.upload.SyncFileInfo
import app.upload.SyncStatus
import timber.log.Timber
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Tasks
import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport
import com.google.api.client.googleapis.json.GoogleJsonError
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpHeaders
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.ExponentialBackOff
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.common.collect.Lists
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.util.UUID
import vault.gallery.lock.R
import vault.gallery.lock.database.file.FileDao
import vault.gallery.lock.database.file.FileDatabaseClient
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.utils.FileUtils
import vault.gallery.lock.utils.SharePreferenceUtils

/**
 * Returns failure when the premium or account check fails or Drive access needs the user again,
 * and retry for any other exception, so WorkManager reschedules the run after transient network or
 * API errors.
 */
class SyncWorkerUpdate(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance in the process; a second sync
         * run suspends in withLock until the first has finished with Drive and the database.
         */
        private val mutex = Mutex()
    }

    private lateinit var sharePreferenceUtils: SharePreferenceUtils
    private val context: Context = context
    lateinit var fileDao: FileDao

    /**
     * Set by any step that deletes, downloads, pulls, pushes or uploads, and read once at the end
     * of the locked block. WorkManager creates a new worker instance per run, so it starts false
     * each time.
     */
    private var hasChanges = false
    /**
     * Random per instance and only logged, which tells runs apart in the log.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val channelId = "PhotoVault_CHANNEL_ID"
    private val notificationId = 749
    /**
     * Builds a Files record from each Drive file's description, the Gson JSON that uploadFiles and
     * updateFileContents write there, then attaches the Drive id and the Drive File itself. The
     * output keeps the input order and size.
     */
    private fun convertDriveFiles(files: ArrayList<File>): ArrayList<Files> {
        val gson = Gson()
        val convertedFiles = ArrayList<Files>(files.size)
        for (file in files) {
            val converted = gson.fromJson(file.description, Files::class.java)
            converted.driveId = file.id
            converted.driveFile = file
            convertedFiles.add(converted)
        }
        return convertedFiles
    }

    override suspend fun doWork(): Result {
        try {
            Timber.d("Syncing started...")

            sharePreferenceUtils = SharePreferenceUtils(context)

            // Without premium or a signed-in account, cancelAllWork cancels every job of this
            // app's WorkManager, not just this one, so periodic sync stops until something
            // schedules it again.
            if (!sharePreferenceUtils.isPremium() || GoogleSignIn.getLastSignedInAccount(context) == null){
                WorkManager.getInstance(context).cancelAllWork()
                return Result.failure()
            }


            fileDao = FileDatabaseClient.getInstance(context).appDatabase.fileDao()

            // Deletes run before the listing so files just removed from Drive are not listed and
            // downloaded again, and the listing runs before uploads, so files uploaded in this run
            // are absent from cloudFiles.
            mutex.withLock {

                val driveService = getDriveService()
                val driveFileManager = DriveFileManager(driveService)

                Timber.d("uuid -> %s", sessionId)
                deleteFiles(driveService)
                val fileList = driveFileManager.listCloudFiles(driveService)
                val cloudFiles = convertDriveFiles(fileList)
                // ensureActive throws CancellationException when the work has been stopped, for
                // example by the notification's Pause action; the generic catch below turns it
                // into Result.retry.
                currentCoroutineContext().ensureActive()

                updateFileContents(driveService, cloudFiles)
                currentCoroutineContext().ensureActive()
                updateStorageInfo(driveService, fileList)
                currentCoroutineContext().ensureActive()
                downloadFiles(cloudFiles, driveFileManager)
                currentCoroutineContext().ensureActive()
                uploadFiles(driveService)


                // fileList is the listing taken before uploads, so the count reported here leaves
                // out files uploaded in this run, while quota usage is fetched fresh.
                if(hasChanges){
                    updateStorageInfo(driveService, fileList)
                }
            }
            return Result.success()

        }
        catch (e:UserRecoverableAuthIOException){
            // Signing out clears the stored account, so the next run stops at the sign-in check
            // instead of failing on Drive again.
            Timber.e(e, "Drive access removed by user")
            signOut()
            return Result.failure()
        }
        catch (e: Exception) {
            Timber.d("Sync failed -> %s", e.message)

            return Result.retry()
        }
        finally {
            shutdownService()
        }
    }

    /**
     * Sends the data refresh broadcast and posts the sync status
     */
    private suspend fun shutdownService(){
        Timber.d("Shutting down service...")
        // A failed broadcast is swallowed so the status post below still runs.
        try {
            val intent = Intent()
            intent.action = context.resources.getString(R.string.ACTION_REFRESH_DATA)
            context.sendBroadcast(intent)
        }
        catch (e:Exception){

        }

        // Posted on the main dispatcher at the end of every run, with status 1 and an empty name.
        withContext(Dispatchers.Main) {
            SyncStatus.postStatus(SyncFileInfo(1, ""))
        }
    }

    /**
     * Builds the notification WorkManager shows when this work runs in the foreground. The Pause
     * action is WorkManager's cancel intent for this work's id, so tapping it cancels the run.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {

        val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName("Photo Lock")
            .setDescription("")
            .build()

        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists only updates it, so doing this on every run does
        // no harm.
        manager.createNotificationChannel(channel)

        val cancel = WorkManager.getInstance(context).createCancelPendingIntent(id)
        val notification = NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(context.resources.getString(R.string.app_name))
            setContentText(context.resources.getString(R.string.syncing))
            setPriority(NotificationCompat.PRIORITY_LOW)
            setSmallIcon(R.drawable.cloud_sync_noti_small)
            addAction(0, "Pause", cancel)
            setOngoing(true)
        }.build()

        return ForegroundInfo(notificationId, notification)
    }

    /**
     * The credential uses the account whose email is stored under CloudEmail and only the app-data
     * scope, so the service reaches just this app's hidden Drive folder; ExponentialBackOff spaces
     * out retries of token fetches.
     */
    private fun getDriveService(): Drive {
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            listOf("https://www.googleapis.com/auth/drive.appdata")
        ).setSelectedAccount(Account(sharePreferenceUtils.getStringPref("CloudEmail",""), "com.google"))
            .setBackOff(ExponentialBackOff())

        val transport = GoogleNetHttpTransport.newTrustedTransport()
        val jsonFactory = GsonFactory()

        return Drive.Builder(transport, jsonFactory, credential)
            .setApplicationName(context.getString(R.string.app_name))
            // A Drive service on this machine when the property names one; Google's otherwise.
            .setRootUrl(System.getProperty("vault.drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL)
            .build()
    }

    /**
     * Deletes on Drive each row from getRecycledFiles whose driveId is not "-1", in batches of at
     * most 300; a row leaves the database only when its callback reports success. Example: 650
     * such rows give batches of 300, 300 and 50.
     */
    suspend fun deleteFiles(driveService: Drive) {
        val deleteFiles = ArrayList<Files>()

        for (file in fileDao.getRecycledFiles()){
            if(!file.driveId.equals("-1"))
                deleteFiles.add(file)
        }

        Timber.d("Deleting files...total size -> %s",deleteFiles.size)

        val batches = Lists.partition(deleteFiles, 300)


        for (batch in batches) {
                // Status 2 and hasChanges are set once per batch, so when no row qualifies,
                // neither changes.
                SyncStatus.postStatus(SyncFileInfo(2, ""))

                hasChanges = true

                currentCoroutineContext().ensureActive()

            val batchRequest = driveService.batch()

            val deletedFiles = ArrayList<Files>()

            try {
                // execute sends every queued delete in one HTTP request and runs each callback
                // before returning; runInterruptible interrupts this blocking call if the
                // coroutine is cancelled.
                runInterruptible {
                    for (file in batch) {
                        driveService.files().delete(file.driveId)
                            .queue(batchRequest, object : JsonBatchCallback<Void>() {
                                override fun onSuccess(result: Void?, responseHeaders: HttpHeaders?) {
                                    deletedFiles.add(file)
                                }

                                override fun onFailure(e: GoogleJsonError?, responseHeaders: HttpHeaders?) {
                                    // Kept in the database for the next sync
                                }
                            })
                    }
                    batchRequest.execute()
                }
            } finally {
                // Rows already confirmed deleted are removed in finally, so they still leave the
                // database when execute throws for the batch.
                withContext(Dispatchers.Main){
                    for (file in deletedFiles) {
                        fileDao.deleteFile(file)
                    }
                }
            }
        }

        Timber.d("Exiting from delete scope...")
    }

    /**
     * Downloads and inserts a row for each cloud file whose driveId is not yet in the database;
     * files already known are skipped, so later runs fetch only new ones.
     */
    suspend fun downloadFiles(cloudFiles: List<Files>, driveFileManager: DriveFileManager) {

        Timber.d("Downloading files...")

        //File will be downloaded at different location on ios so we need to change path
        //if path is not correct
            val filePath = context.filesDir.path
            val personalDirectory = FileUtils.getPersonalDirectory()
            for (cloudFile in cloudFiles) {
                currentCoroutineContext().ensureActive()
                if (
                        !fileDao.existsByDriveId(cloudFile.driveId)
                    ) {

                    hasChanges = true

                    Timber.d(
                        "Downloading file (name,path) -> %s %s",
                        cloudFile.fileName,
                        cloudFile.newPath
                    )
                    // Paths outside this app's filesDir came from another platform and are rebuilt
                    // under the root folder for the file's type. Type 5 uses the root folder
                    // itself; other types add the name File(path).name takes from the
                    // old path.
                    val newTargetPath =
                        if(cloudFile.newPath.startsWith(filePath)) {
                            cloudFile.newPath
                        }
                        else {
                            Timber.d("Found file from ios -> %s", cloudFile.newPath)

                            // Example: a newPath of "/a/b/photo.jpg" outside filesDir with type 3
                            // becomes the type-3 root folder plus "photo.jpg", while type 5
                            // becomes the root folder path alone.
                            if(cloudFile.type == 5)
                                FileUtils.getRootFolder(cloudFile.type,context)!!.path
                            else
                            java.io.File(FileUtils.getRootFolder(cloudFile.type,context), java.io.File(cloudFile.newPath).name).path
                        }

                    Timber.d("Generated new path -> %s", newTargetPath)

                    cloudFile.newPath = newTargetPath
                    // personalDirectory is stored as the previous path both on the record passed
                    // to downloadFile and on the inserted row.
                    cloudFile.previousPath = personalDirectory

                    // The download comes before the insert, so a failed download throws out of the
                    // loop without adding a row, and existsByDriveId stays false for a retry next
                    // sync.
                    driveFileManager.downloadFile(cloudFile)

                    // A new row is built instead of inserting cloudFile, so only the fields passed
                    // here are stored; the rest are the current time and fixed values.
                    val files = Files(
                        cloudFile.fileName,
                        personalDirectory,
                        newTargetPath,
                        cloudFile.type,
                        cloudFile.driveId,
                        cloudFile.isFakeLock,
                        cloudFile.dateCreated,
                        System.currentTimeMillis(),
                        0,
                        false,
                        0
                    )

                    fileDao.insertFile(files)
                    Timber.d("Download success driveId -> %s", cloudFile.driveId)
                }
            }
    }

    /**
     * Walks rows from getUploadedNotes, matching each one against this run's listing by driveId.
     */
    suspend fun updateFileContents(
        driveService: Drive,
        cloudFiles: ArrayList<Files>
    ) {

        val gson = Gson()
        val files = fileDao.getUploadedNotes()

        Timber.d("Checking for file content update...")

        for (file in files) {
            currentCoroutineContext().ensureActive()

            val filePath = file.newPath + java.io.File.separator + file.fileName
            val diskFile = java.io.File(filePath)
            // Records with noteType 2 push local content to Drive; all others pull when the cloud
            // dateModified differs.
            if (file.noteType != 2) {
                // Rows whose Drive id is missing from the listing are skipped.
                val cloudFile = cloudFiles.firstOrNull { it.driveId == file.driveId } ?: continue
                if (cloudFile.dateModified != file.dateModified) {

                    hasChanges = true

                    Timber.d(
                        "File content change detected for file -> %s",
                        cloudFile.fileName
                    )

                    SyncStatus.postStatus(SyncFileInfo(4, cloudFile.fileName))

                    // FileOutputStream truncates the disk file first; if the download fails
                    // midway, the row keeps its old dateModified, so the same content is pulled
                    // again next sync.
                    runInterruptible {
                        FileOutputStream(diskFile).use { output ->
                            driveService.files().get(file.driveId).executeMediaAndDownloadTo(output)
                        }
                    }

                    // Copying the cloud dateModified makes the values equal, so the row is not
                    // pulled again until Drive's value changes.
                    file.dateModified = cloudFile.dateModified
                    fileDao.updateFile(file)

                    Timber.d("File content update success-> %s", file.fileName)
                }
            } else {
                try {
                    runInterruptible {
                        // The description is replaced with the row's current JSON, so the next
                        // listing parses the updated record along with the new content.
                        val metadata = File().setDescription(gson.toJson(file))
                        driveService.files()
                            .update(file.driveId, metadata, FileContent(null, diskFile))
                            .execute()
                        hasChanges = true
                    }
                }
                catch (e: GoogleJsonResponseException){
                    Timber.d("Updating file content failed-> %s", e.message)
                    // On 404 the row gets driveId "-1", which deleteFiles skips; other errors are
                    // only logged and the row is tried again next sync.
                    if(e.details.code == 404){
                        file.driveId = "-1"
                        fileDao.updateFile(file)
                    }
                }
            }
        }
    }

    /**
     * Publishes the cloud file count, taken from the given list, and the quota usage in bytes,
     * fetched here, as progress data that observers of this work can read.
     */
    private suspend fun updateStorageInfo(driveService: Drive, driveFiles: List<File>) {
        currentCoroutineContext().ensureActive()
        runInterruptible {
            val quota = driveService.about().get().setFields("storageQuota").execute().storageQuota
            setProgressAsync(
                workDataOf(
                    "CloudFileCount" to driveFiles.size,
                    "CloudStorageUsage" to quota.usage
                )
            )
        }
    }


    /**
     * Upload pending files to drive and check if file is deleted before uploading
     * Files missing on disk are removed from the database
     */
    private suspend fun uploadFiles(googleDriveService: Drive) {
        Timber.d("Uploading files...")

        var localFile = fileDao.getFileNotUploaded()
        val gson = Gson()


        // Each pass either stores a driveId or deletes the row before getFileNotUploaded is asked
        // again.
        while (localFile != null) {
            currentCoroutineContext().ensureActive()

            hasChanges = true

            val diskFile = java.io.File(localFile.newPath + java.io.File.separator + localFile.fileName)
            if(diskFile.exists()) {

                // The row's JSON goes into the description so convertDriveFiles can rebuild it,
                // and only the id field is requested back. If create or updateFile throws, the
                // exception ends the loop and the run, so the same row comes first next time.
                runInterruptible {
                    val uploadFile = localFile!!
                    val metadata = File()
                        .setName(uploadFile.fileName)
                        .setParents(listOf("appDataFolder"))
                        .setDescription(gson.toJson(uploadFile))
                    val uploaded = googleDriveService.files()
                        .create(metadata, FileContent(null, diskFile))
                        .setFields("id")
                        .execute()
                    uploadFile.driveId = uploaded.id
                    fileDao.updateFile(uploadFile)
                }

            }else{
                Timber.d("Skipping Uploading file -> %s", localFile.fileName)
                fileDao.deleteFile(localFile)
            }
            localFile = fileDao.getFileNotUploaded()
        }
    }


    /**
     * Requests the same app-data scope that getDriveService uses; Tasks.await blocks this worker
     * thread until sign-out completes, and any failure is only logged.
     */
    private fun signOut() {
        try {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build()
            val client = GoogleSignIn.getClient(applicationContext, options)
            Tasks.await(client.signOut())
        }
        catch (e: Exception){
            Timber.e(e, "Logout failed")
        }
    }
}

package app.upload

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.runInterruptible
import java.io.FileOutputStream
import vault.gallery.lock.database.file.Files

/**
 * Lists and downloads the vault's files in the Drive appDataFolder.
 */
class DriveFileManager(private val drive: Drive) {

    /** Every file of the appDataFolder, page by page, with the description that holds its row. */
    suspend fun listCloudFiles(drive: Drive): ArrayList<File> = runInterruptible {
        val files = ArrayList<File>()
        var pageToken: String? = null
        do {
            val page = drive.files().list()
                .setSpaces("appDataFolder")
                .setFields("nextPageToken, files(id, name, description, size, modifiedTime)")
                .setPageToken(pageToken)
                .execute()
            files.addAll(page.files)
            pageToken = page.nextPageToken
        } while (pageToken != null)
        files
    }

    /** Writes the Drive content of file.driveId to file.newPath/file.fileName. */
    suspend fun downloadFile(file: Files) = runInterruptible {
        val target = java.io.File(file.newPath, file.fileName)
        target.parentFile?.mkdirs()
        drive.files().get(file.driveId).executeMediaAsInputStream().use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
    }
}

/*
 * Copies, moves, deletes and sorts files, formats sizes, checks file names and resolves app
 * folders. Each move first tries a rename, then falls back to one of the copy functions followed
 * by deleteRecursively on the source. The progress copies read in chunks and post each change in
 * percentage to a listener on the main thread. They stop and throw once
 * FolderPrivateListActivity.isRunning is true, so they must run inside a coroutine. The path
 * helpers share externalDir, and sortFiles hands lists that hold Files rows to sortRows.
 */
package vault.gallery.lock.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import app.callbacks.ImportListener
import app.callbacks.SelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vault.gallery.lock.R
import vault.gallery.lock.activity.FolderPrivateListActivity
import vault.gallery.lock.activity.ShareFromGalleryActivity
import vault.gallery.lock.database.file.Files
import vault.gallery.lock.model.LanguageItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.DecimalFormat
import java.util.Collections
import kotlin.math.log10
import kotlin.math.pow

object FileUtils {
    /**
     * Read once, when the object is first used; every path check below compares against this fixed
     * prefix.
     */
    val externalDir: String = Environment.getExternalStorageDirectory().absolutePath

    /**
     * Copies in 1 KB chunks and reports the outcome as a boolean. Any exception while opening,
     * reading or writing is swallowed and yields false, so callers such as moveFile cannot tell
     * which step failed.
     */
    @JvmStatic
    fun copyFile(inputPath: String, outputPath: String): Boolean {
        try {
            val inputStream = FileInputStream(inputPath)
            val outputStream = FileOutputStream(outputPath)
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 only at the end of the stream; the also block stores the count so
            // that only the bytes actually read are written.
            while ((inputStream.read(buffer)).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Copies a file in 8 KB chunks and reports whole-percent progress to the listener. It returns
     * true only after a full copy; when the copy is stopped it throws instead of returning false.
     */
    suspend fun copyFileWithProgress(inputPath: String, outputPath: String, importListener: ImportListener): Boolean {
        val inputStream = FileInputStream(inputPath)
        val outputStream = FileOutputStream(outputPath)
        val buffer = ByteArray(8192)
        var read: Int
        var percentDone = 0
        var totalBytesRead: Long = 0
        // For a FileInputStream, available() gives the bytes left to read, which here is the whole
        // file size used as the percentage base.
        val totalSize = inputStream.available()
        var progress: Int
        // The flag is checked after each read, so once FolderPrivateListActivity.isRunning turns
        // true the chunk just read is not written and the loop ends.
        while ((inputStream.read(buffer).also { read = it }) != -1 && !FolderPrivateListActivity.isRunning) {
            totalBytesRead += read.toLong()
            outputStream.write(buffer, 0, read)
            // Widening to Long before multiplying keeps 100 times the byte count from overflowing
            // Int. Example: totalSize 20000 gives 819200 / 20000 = 40 after the first 8192-byte
            // chunk, 81 after the second and 100 after the last.
            progress = (100L * totalBytesRead / totalSize).toInt()
            // Only changes are posted, so the listener gets at most one call per whole percent,
            // whatever the file size.
            if (percentDone != progress) {
                // withContext suspends this coroutine until the listener returns on the main
                // thread, so progress updates arrive in order.
                withContext(Dispatchers.Main) {
                    importListener.onProgress(progress)
                }
                percentDone = progress
            }
        }
        // The copy was interrupted before it finished
        if (FolderPrivateListActivity.isRunning) {
            throw Exception()
        }
        inputStream.close()
        outputStream.flush()
        outputStream.close()
        return true
    }

    /**
     * Does the same chunked copy as copyFileWithProgress, but with a 1 KB buffer and with progress
     * sent to the SelectionListener's onRemove.
     */
    suspend fun copyFileWithCallback(inputPath: String, outputPath: String, importListener: SelectionListener): Boolean {
        val inputStream = FileInputStream(inputPath)
        val outputStream = FileOutputStream(outputPath)

        val buffer = ByteArray(1024)
        val totalSize = inputStream.available()
        var percentDone = 0
        var totalBytesRead: Long = 0
        var read: Int
        var progress: Int
        while ((inputStream.read(buffer).also { read = it }) != -1 && !FolderPrivateListActivity.isRunning) {
            totalBytesRead += read.toLong()
            outputStream.write(buffer, 0, read)
            progress = (100L * totalBytesRead / totalSize).toInt()
            if (percentDone != progress) {
                withContext(Dispatchers.Main) {
                    importListener.onRemove(progress)
                }
                percentDone = progress
            }
        }
        // The copy was interrupted before it finished
        if (FolderPrivateListActivity.isRunning) {
            throw Exception()
        }
        inputStream.close()
        outputStream.flush()
        outputStream.close()
        return true
    }

    /**
     * Writes an already open stream to outputPath and reports progress to the
     * ShareFromGalleryActivity; the stream is closed here once the copy completes.
     */
    suspend fun copyStreamWithProgress(outputPath: String, importListener: ShareFromGalleryActivity, inputStream: InputStream): Boolean {
        val outputStream = FileOutputStream(outputPath)
        val buffer = ByteArray(1024)
        val totalSize = inputStream.available()
        var percentDone = 0
        var totalBytesRead: Long = 0
        var read: Int
        var progress: Int
        while ((inputStream.read(buffer).also { read = it }) != -1 && !FolderPrivateListActivity.isRunning) {
            totalBytesRead += read.toLong()
            outputStream.write(buffer, 0, read)
            // When available() reports zero, progress keeps its last value, so a stream with no
            // known length makes no progress calls while still being copied in full.
            progress = if (totalSize > 0) (100L * totalBytesRead / totalSize).toInt() else percentDone
            if (percentDone != progress) {
                withContext(Dispatchers.Main) {
                    importListener.onProgress(progress)
                }
                percentDone = progress
            }
        }
        // The copy was interrupted before it finished
        if (FolderPrivateListActivity.isRunning) {
            throw Exception()
        }
        inputStream.close()
        outputStream.flush()
        outputStream.close()
        return true
    }

    /**
     * Deletes a file or a whole directory tree and returns the result of the last delete. An empty
     * path or a path that does not exist returns false.
     */
    fun deleteRecursively(deletePath: String): Boolean {
        if (TextUtils.isEmpty(deletePath)) {
            return false
        }
        val fileOrDirectory = File(deletePath)
        if (!fileOrDirectory.exists()) {
            return false
        }

        if (fileOrDirectory.isFile) {
            return fileOrDirectory.delete()
        }

        if (fileOrDirectory.isDirectory) {
            // Failures on single children are not checked here. They show only through the
            // directory's own delete below, which fails while the directory still has entries.
            for (child in fileOrDirectory.listFiles()) {
                if (child.isFile) {
                    child.delete()
                } else if (child.isDirectory) {
                    deleteRecursively(child.absolutePath)
                }
            }
        } else {
            // Reached for paths that exist but are neither a regular file nor a directory.
            return false
        }
        return fileOrDirectory.delete()
    }

    /**
     * Picks the largest 1024-based unit that does not exceed the size and formats with grouping
     * and at most one decimal. Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so group 1 and
     * "1.5 kB"; 500 gives group 0 and "500 B". Zero and negative sizes return "0" with no unit.
     */
    fun formatFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }

    /**
     * Returns false if the name holds any of the listed path or wildcard characters, a tab or a
     * newline; an empty name passes.
     */
    @JvmStatic
    fun isValidFileName(fileName: String): Boolean {
        for (char in fileName) {
            if (char == '\\' || char == ':' || char == '/' || char == '*' || char == '?' || char == '"' || char == '<' || char == '>' || char == '|' || char == '\t' || char == '\n') {
                return false
            }
        }
        return true
    }

    /**
     * renameTo can fail, for example across mount points. In that case the file is copied and the
     * source deleted; if the copy fails, this returns false and the source stays in place.
     */
    @JvmStatic
    fun moveFile(sourceFile: File, destinationFile: File): Boolean {
        // Move the file
        if (!sourceFile.renameTo(destinationFile)) {
            if (copyFile(sourceFile.absolutePath, destinationFile.absolutePath)) {
                // The result comes from deleting the source, so a successful copy whose source
                // cannot be removed still reports false.
                return deleteRecursively(sourceFile.absolutePath)
            }
            return false
        }

        return true
    }

    /**
     * The suspending form of moveFile. When a stop is signalled through
     * FolderPrivateListActivity.isRunning, the copy fallback throws and the exception reaches the
     * caller with the source not yet deleted.
     */
    suspend fun moveFileWithProgress(sourceFile: File, destinationFile: File, listener: ImportListener): Boolean {
        // Move the file
        if (!sourceFile.renameTo(destinationFile)) {
            if (copyFileWithProgress(sourceFile.absolutePath, destinationFile.absolutePath, listener)) {
                return deleteRecursively(sourceFile.absolutePath)
            }
            return false
        }

        return true
    }

    /**
     * Works like moveFileWithProgress, with progress delivered through the SelectionListener.
     */
    suspend fun moveFileWithCallback(sourceFile: File, destinationFile: File, listener: SelectionListener): Boolean {
        // Move the file
        if (!sourceFile.renameTo(destinationFile)) {
            if (copyFileWithCallback(sourceFile.absolutePath, destinationFile.absolutePath, listener)) {
                return deleteRecursively(sourceFile.absolutePath)
            }
            return false
        }

        return true
    }


    /**
     * If the rename fails, the content is taken from the given inputStream rather than read from
     * sourceFile, and sourceFile is deleted once that copy completes.
     */
    suspend fun moveStreamWithProgress(sourceFile: File, destinationFile: File,listener: ShareFromGalleryActivity,inputStream: InputStream): Boolean {
        // Move the file
        if (!sourceFile.renameTo(destinationFile)) {
            try {
                if (copyStreamWithProgress(destinationFile.absolutePath,listener,inputStream)) {
                    return deleteRecursively(sourceFile.absolutePath)
                }
                return false
            } catch (e: Exception) {
                // Any failure from the copy, including a stop, reaches the caller as a new plain
                // Exception without the original cause.
                throw Exception()
            }
        }

        return true
    }

    /**
     * Returns dbFile unchanged when its path lies under externalDir. Otherwise error() throws, and
     * the catch maps the file to one of the same name in the personal directory. Example: with
     * externalDir "/storage/emulated/0", "/data/x/a.jpg" becomes getPersonalDirectory() +
     * "/a.jpg".
     */
    @JvmStatic
    fun toInternalFile(dbFile: File): File {
        return try {
            val outPath = dbFile.path
            if (isOutsideInternalDir(outPath))
                error("Write failed")
            dbFile
        } catch (e: Exception) {
            File(getPersonalDirectory(), dbFile.name)
        }
    }

    /**
     * A plain string prefix test on the path, so a relative path or a path on another volume
     * counts as outside.
     */
    @JvmStatic
    fun isOutsideInternalDir(outPath: String): Boolean {
        return try {
            val internalDirPath = externalDir
            !outPath.startsWith(internalDirPath)
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getPersonalDirectory(): String {

        // The folder name comes from a string resource, read through the application instance
        // rather than through a passed Context.
        val folderName: String = MyApplication.getInstance().getString(R.string.final_personal_directory)


        return "${externalDir}${File.separator}${folderName}"
    }

    /**
     * Maps type 1 to 4 to the image, video, music and file folder resources and any other value to
     * the note folder, inside the app's filesDir. The folder is created on first request; null
     * comes back only if creating it throws.
     */
    fun getRootFolder(type: Int, context: Context): File? {
        val textId: Int = when (type) {
            1 -> { R.string.root_image_folder }
            2 -> { R.string.root_video_folder }
            3 -> { R.string.root_music_folder }
            4 -> { R.string.root_file_folder }
            else -> { R.string.root_note_folder }
        }
        val name = context.resources.getString(textId)
        try {
            val folder = File(context.filesDir.toString()+ "/",name)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folder
        } catch (ignored: Exception) {}

        return null
    }

    fun getLanguageList(): List<LanguageItem> =
        buildList {
            add(LanguageItem("en", "English"))
            add(LanguageItem("hi", "हिन्दी"))
            add(LanguageItem("mr", "मराठी"))
            add(LanguageItem("bn", "বাংলা"))
            add(LanguageItem("cs", "Čeština"))
            add(LanguageItem("it", "Italiano"))
            add(LanguageItem("es", "Español"))
            add(LanguageItem("pt", "Português"))
            add(LanguageItem("de", "Deutsch"))
            add(LanguageItem("eu", "Euskara"))
            add(LanguageItem("fr", "Français"))
            add(LanguageItem("in", "Indonesia"))
            add(LanguageItem("ar", "العربية"))//fa पर्शियन
            add(LanguageItem("fa", "فارسی"))
            add(LanguageItem("ja", "日本語"))
            add(LanguageItem("kn", "ಕನ್ನಡ"))
            add(LanguageItem("ko", "한국어"))
            add(LanguageItem("ml", "മലയാളം"))
            add(LanguageItem("pl", "Polski"))
            add(LanguageItem("ru", "Русский"))
            add(LanguageItem("ta", "தமிழ்"))
            add(LanguageItem("tr", "Türkçe"))
            add(LanguageItem("uk", "Українська"))
            add(LanguageItem("vi", "Tiếng Việt"))
            add(LanguageItem("zh", "中文"))
        }

    @JvmStatic
    fun scanMediaFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath),
            null, null)
    }

    /**
     * Sorts the list in place: 1 puts the largest first, 2 the smallest first, 3 sorts names
     * descending and 4 ascending. Any other value keeps the order, and exceptions from sorting are
     * swallowed.
     */
    fun sortFiles(sortType: Int, mDiffer: MutableList<File>) {
        // The vault lists hand in their database rows rather than files.
        if ((mDiffer as List<Any?>).firstOrNull() is Files) {
            @Suppress("UNCHECKED_CAST")
            sortRows(sortType, mDiffer as MutableList<Files>)
            return
        }
        try {
            when (sortType) {
                1 -> { Collections.sort(mDiffer) { file1, file2 -> file2.length().compareTo(file1.length()) } }
                2 -> { Collections.sort(mDiffer) { file1, file2 -> file1.length().compareTo(file2.length()) } }
                3 -> { Collections.sort(mDiffer) { file1, file2 -> file2.name.compareTo(file1.name) } }
                4 -> { Collections.sort(mDiffer) { file1, file2 -> file1.name.compareTo(file2.name) } }
            }
        } catch (ignored: Exception) {
        }
    }

    /** sortFiles for vault rows: 1 newest first, 2 oldest first (date hidden), 3 and 4 by file name as for files. */
    fun sortRows(sortType: Int, rows: MutableList<Files>) {
        // sortWith is stable, so rows with equal dates or names keep their relative order; any
        // other sortType leaves the list as it is.
        when (sortType) {
            1 -> rows.sortWith { row1, row2 -> row2.dateCreated.compareTo(row1.dateCreated) }
            2 -> rows.sortWith { row1, row2 -> row1.dateCreated.compareTo(row2.dateCreated) }
            3 -> rows.sortWith { row1, row2 -> row2.fileName.compareTo(row1.fileName) }
            4 -> rows.sortWith { row1, row2 -> row1.fileName.compareTo(row2.fileName) }
        }
    }

}

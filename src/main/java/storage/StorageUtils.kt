package storage

import android.content.Context
import java.io.File

/** Files kept in the app's own storage. */
object StorageUtils {
    /** The file [fileName] under the app's external files folder [dir] (internal files when there is none), its folder created; null when the folder cannot be made. */
    @JvmStatic
    fun storeToPath(context: Context, dir: String, fileName: String): File? {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        val folder = if (dir.isEmpty()) base else File(base, dir)
        if (!folder.exists() && !folder.mkdirs()) {
            return null
        }
        return File(folder, fileName)
    }
}

package app.callbacks2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * File path behind [uri]: the path of a file URI, or the media `_data` column of a content URI;
 * null when the provider keeps no path.
 */
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    if ("content".equals(uri.scheme, ignoreCase = true)) {
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(index)
                }
            }
        } catch (e: Exception) {
            // providers without a _data column answer with an exception
        }
    }
    return null
}

package app.callbacks2

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/** Media tables of the phone picker's media documents ("<kind>:<id>"), by kind. */
private val mediaTables = mapOf(
    "image" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    "video" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
    "audio" to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
    "document" to MediaStore.Files.getContentUri("external")
)

/**
 * File path behind [uri]: the path of a file URI, or the media `_data` column of a content URI;
 * null when the provider keeps no path. The phone picker's document addresses, whose providers keep
 * no `_data` column, are read as their files: a media document from its media row, a download's raw
 * path, its row in the downloads provider or (msf) in the media store, and primary storage's
 * relative path under its root.
 */
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    if ("content".equals(uri.scheme, ignoreCase = true)) {
        try {
            var address = uri
            var selection: String? = null
            var args: Array<String>? = null
            val documentId = if (uri.authority!!.endsWith(".documents")) DocumentsContract.getDocumentId(uri) else ""
            val kind = documentId.substringBefore(':')
            val rest = documentId.substringAfter(':')
            when {
                uri.authority == "com.android.externalstorage.documents" && kind == "primary" ->
                    return File(Environment.getExternalStorageDirectory(), rest).path
                uri.authority == "com.android.providers.downloads.documents" && kind == "raw" -> return rest
                uri.authority == "com.android.providers.downloads.documents" && documentId.all(Char::isDigit) ->
                    address = Uri.parse("content://downloads/public_downloads/$documentId")
                // a download's "msf:<id>" is a row of the media store's files table
                uri.authority == "com.android.providers.media.documents" && kind in mediaTables ||
                    uri.authority == "com.android.providers.downloads.documents" && kind == "msf" -> {
                    address = mediaTables[kind] ?: MediaStore.Files.getContentUri("external")
                    selection = MediaStore.MediaColumns._ID + "=?"
                    args = arrayOf(rest)
                }
            }
            context.contentResolver.query(address, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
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

package app.media

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import vault.gallery.lock.utils.MyApplication

/**
 * The MediaStore query that the import screens' bucket list is built from: images are media_type 1
 * and videos media_type 3 of the external Files table.
 */
object MediaQuery {
    val contentUri: Uri = MediaStore.Files.getContentUri("external")

    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.DATA
    )

    val groupedProjection = projection + "COUNT(_id) AS count"

    val imageAndVideoArgs = arrayOf("1", "3")

    val columns = arrayOf("_id", "bucket_id", "bucket_display_name", "mime_type", "uri", "_data", "count")

    /** The content URI of the cursor's current row, as an image or a video. */
    fun itemUri(cursor: Cursor, mediaType: Int): Uri {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
        val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
        val isVideo = mediaType == 2 || (mediaType != 1 && mimeType != null && mimeType.startsWith("video"))
        val base = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return ContentUris.withAppendedId(base, id)
    }
}

/** The files of one bucket, newest first: images for type 1, videos for type 2, else both. */
fun loadImagesForBucket(bucketId: String, mediaType: Int): List<MediaFile> {
    val typeSelection = when (mediaType) {
        1 -> "media_type=1"
        2 -> "media_type=3"
        else -> "(media_type=1 OR media_type=3)"
    }
    val files = ArrayList<MediaFile>()
    MyApplication.getInstance().contentResolver.query(
        MediaQuery.contentUri,
        arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA),
        "bucket_id=? AND $typeSelection",
        arrayOf(bucketId),
        "_id DESC"
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            files.add(MediaFile(cursor.getString(1), cursor.getLong(0)))
        }
    }
    return files
}

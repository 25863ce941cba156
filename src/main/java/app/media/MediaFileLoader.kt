/*
 * Loads MediaStore media as one ImportMediaModel per bucket, plus a leading entry that holds all
 * media. It queries images, videos or both, then reshapes the rows into a MatrixCursor with one
 * row per bucket, carrying a representative item and an item count. Before Android 10 the query
 * groups rows itself; from Android 10 on, the buckets are counted in memory. A second pass over
 * that cursor loads each bucket's items on the IO dispatcher and builds the models.
 */
package app.media

import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.google.common.collect.HashMultiset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import vault.gallery.lock.R
import vault.gallery.lock.model.ImportMediaModel
import vault.gallery.lock.utils.FileUtils
import vault.gallery.lock.utils.MyApplication

/**
 * Implements a suspend function type, so a caller runs the load by invoking the instance inside a
 * coroutine.
 */
class MediaFileLoader(type: Int) : suspend (CoroutineScope) -> List<ImportMediaModel> {
    private val mediaType: Int

    override suspend fun invoke(scope: CoroutineScope): List<ImportMediaModel> {
        val mainMediaModelList: MutableList<ImportMediaModel> = ArrayList()
        val context = MyApplication.getInstance()
        // before Android 10 the query groups the rows by bucket and returns a count column
        val groupedQuery = Build.VERSION.SDK_INT < 29
        // mediaType 1 selects MediaStore media_type 1 (images) and 2 selects media_type 3
        // (videos). Any other value selects the two types in imageAndVideoArgs. A null cursor from
        // the resolver throws, so the whole load fails rather than returning an empty list.
        var cursor: Cursor = when (mediaType) {
            1 -> {
                context.contentResolver.query(
                    MediaQuery.contentUri,
                    if (groupedQuery) MediaQuery.groupedProjection else MediaQuery.projection,
                    (if (groupedQuery)
                        "media_type=?) GROUP BY (bucket_id"
                    else "media_type=?"),
                    arrayOf("1"),
                    "_id DESC"
                ) ?: throw IllegalStateException("No media files")
            }

            2 -> {
                context.contentResolver.query(
                    MediaQuery.contentUri,
                    if (groupedQuery) MediaQuery.groupedProjection else MediaQuery.projection,
                    (if (groupedQuery)
                        "media_type=?) GROUP BY (bucket_id"
                    else "media_type=?"),
                    arrayOf("3"),
                    "_id DESC"
                ) ?: throw IllegalStateException("No media files")
            }

            else -> {
                context.contentResolver.query(
                    MediaQuery.contentUri,
                    if (groupedQuery) MediaQuery.groupedProjection else MediaQuery.projection,
                    (if (groupedQuery)
                        "(media_type=? OR media_type=?)) GROUP BY (bucket_id"
                    else "(media_type=? OR media_type=?)"),
                    MediaQuery.imageAndVideoArgs,
                    "_id DESC"
                ) ?: throw IllegalStateException("No media files")
            }
        }
        // With no rows, the original empty cursor is kept and the later pass only closes it, so an
        // empty list is returned without the all-media entry.
        if (cursor.count > 0) {
            val imageCursor = MatrixCursor(MediaQuery.columns)
            if (groupedQuery) {
                val videoCursor = MatrixCursor(MediaQuery.columns)
                val imageIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val imageBucketIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                val imageBucketNameColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val imageMimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val imagePathColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val imageCountColumnIndex = cursor.getColumnIndex("count")

                // iterate through the cursor
                cursor.moveToFirst()
                while (cursor.isAfterLast == false) {
                    val imageId = cursor.getLong(imageIdColumnIndex)
                    val imageBucketId = cursor.getLong(imageBucketIdColumnIndex)
                    val imageBucketName = cursor.getString(imageBucketNameColumnIndex)
                    val imageMimeType = cursor.getString(imageMimeTypeColumnIndex)
                    val imagePath = cursor.getString(imagePathColumnIndex)
                    // The item URI is stored as a string because the MatrixCursor's uri column is
                    // read back with getString and parsed later.
                    val imageUri =
                        MediaQuery.itemUri(
                            cursor,
                            mediaType
                        )
                    // The count column comes from the grouped projection and holds the number of
                    // items in the bucket.
                    val imageCount = cursor.getInt(imageCountColumnIndex)
                    videoCursor.addRow(
                        arrayOf<Any?>(
                            imageId,
                            imageBucketId,
                            imageBucketName,
                            imageMimeType,
                            imageUri.toString(),
                            imagePath,
                            imageCount
                        )
                    )
                    cursor.moveToNext()
                }
                cursor.close()
                val mergeCursor = MergeCursor(arrayOf<Cursor>(imageCursor, videoCursor))
                cursor = mergeCursor
            } else {
                // The first pass only counts rows per bucket. For example, three photos in bucket
                // 42 and one in bucket 7 give count(42)=3 and count(7)=1.
                val multiset = HashMultiset.create<Long>()
                cursor.moveToFirst()
                val bucketIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                while (cursor.isAfterLast == false) {
                    val bucketId = cursor.getLong(bucketIdColumn)
                    multiset.add(bucketId)
                    cursor.moveToNext()
                }
                val mc = MatrixCursor(MediaQuery.columns)
                val imageIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val imageBucketIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                val imageBucketNameColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                val imageMimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val imagePathColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // buckets lets only the first row of each bucket through. Rows are sorted by _id
                // DESC, so that row is the bucket's highest-id item and becomes its
                // representative.
                val buckets = HashSet<Long>()
                cursor.moveToFirst()
                // A do-while is sound here because count > 0 means moveToFirst landed on a row.
                do {
                    val imageBucketId = cursor.getLong(imageBucketIdColumnIndex)
                    if (!buckets.contains(imageBucketId)) {
                        val imageId = cursor.getLong(imageIdColumnIndex)
                        val imageBucketName = cursor.getString(imageBucketNameColumnIndex)
                        val imageMimeType = cursor.getString(imageMimeTypeColumnIndex)
                        val imageUri =
                            MediaQuery.itemUri(
                                cursor,
                                mediaType
                            )
                        val imagePath = cursor.getString(imagePathColumnIndex)
                        val imageCount = multiset.count(imageBucketId).toLong()
                        Timber.d("Name -> %s, Count -> %s", imageBucketName, imageCount)
                        mc.addRow(
                            arrayOf<Any?>(
                                imageId,
                                imageBucketId,
                                imageBucketName,
                                imageMimeType,
                                imageUri.toString(),
                                imagePath,
                                imageCount
                            )
                        )
                        buckets.add(imageBucketId)
                    }
                } while (cursor.moveToNext())
                cursor.close()
                val mergeCursor = MergeCursor(arrayOf<Cursor>(imageCursor, mc))
                cursor = mergeCursor
            }
        }
        // The finally block closes whichever cursor is current: the merged one, or the empty
        // original.
        try {
            val internalDir = FileUtils.externalDir
            // Columns are looked up by name on the reshaped cursor; dimensionsColumnId holds the
            // bucket_id column.
            val dimensionsColumnId = cursor.getColumnIndex("bucket_id")
            val nameColumnId = cursor.getColumnIndex("bucket_display_name")
            val dataColumnId = cursor.getColumnIndex("_data")
            val thumbColumnId = cursor.getColumnIndex("uri")
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // The bucket id is read as a string because that form goes to
                        // loadImagesForBucket and setBucketId.
                        val bucketId = cursor.getString(dimensionsColumnId)
                        val filePath = cursor.getString(dataColumnId)
                        val thumbString = cursor.getString(thumbColumnId)
                        var uri: Uri? = null
                        if (thumbString != null) {
                            uri = Uri.parse(thumbString)
                        }
                        // A path that does not start with FileUtils.externalDir (case-sensitive)
                        // counts as SD card. A null path throws here, and the catch skips the row.
                        val isExternalSdcard = !filePath.startsWith(internalDir, false)
                        var bucketName = cursor.getString(nameColumnId)
                        // A null or empty bucket name falls back to Sdcard or Internal, depending
                        // on the path check above.
                        if (bucketName == null || bucketName.length == 0) {
                            bucketName = if (isExternalSdcard) "Sdcard" else "Internal"
                        }
                        // Buckets are loaded one at a time: this coroutine suspends on the IO
                        // dispatcher once per row before building that row's model.
                        val imagesList = withContext(Dispatchers.IO) {
                            loadImagesForBucket(bucketId, mediaType)
                        }
                        val mediaModel = ImportMediaModel(
                            bucketName, filePath,
                            imagesList
                        )
                        mediaModel.setBucketId(bucketId)
                        mediaModel.setThumb(uri)
                        mainMediaModelList.add(mediaModel)
                    } catch (err: Exception) {
                        // a row that fails to load is skipped
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        // When at least one bucket loaded, an entry named with the localized all string and an
        // empty path is inserted at index 0. It holds every bucket's items concatenated in bucket
        // order.
        if (!mainMediaModelList.isEmpty()) {
            val allMedia: MutableList<MediaFile> = ArrayList()
            for (mediaModel in mainMediaModelList) {
                allMedia.addAll(mediaModel.getImagesList())
            }
            mainMediaModelList.add(
                0,
                ImportMediaModel(
                    MyApplication.getInstance().getString(R.string.all), "", allMedia
                )
            )
        }
        return mainMediaModelList
    }

    init {
        // The constructor's type is copied into mediaType here, before invoke can run.
        mediaType = type
    }
}

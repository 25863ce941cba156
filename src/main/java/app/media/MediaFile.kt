/*
 * A media entry identified only by its media ID: equals and hashCode ignore the path, so two
 * entries with the same ID but different paths compare equal.
 */
package app.media

class MediaFile(@JvmField val path: String?, @JvmField val mediaId: Long) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val mediaFile = o as MediaFile

        return mediaId == mediaFile.mediaId
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits into the low 32, matching Long.hashCode.
        return (mediaId.xor((mediaId ushr 32)).toInt())
    }

    override fun toString(): String {
        return "MediaFile(path=" + path + ", " +
                "mediaId=" + mediaId + ")"
    }
}

package app.thumbnail;

/**
 * Glide model for the thumbnail of a vault file: its path and its media type (1 photo, 2 video,
 * 3 music, 4 file, 5 note).
 */
public final class ThumbnailModel {
    public final String path;
    public final int type;

    public ThumbnailModel(String path, int type) {
        this.path = path;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ThumbnailModel && ((ThumbnailModel) obj).type == type && ((ThumbnailModel) obj).path.equals(path);
    }

    @Override
    public final int hashCode() {
        return path.hashCode() * 31 + type;
    }
}

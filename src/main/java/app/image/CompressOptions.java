/*
 * Immutable bundle of bitmap output settings: target width and height, compression format,
 * quality, name prefix and suffix, and a FakeIconAdapter reference.
 */
package app.image;

import android.graphics.Bitmap;

public final class CompressOptions {
    public final Bitmap.CompressFormat format;
    public final int height;
    public final FakeIconAdapter options;
    public final String prefix;
    /**
     * Stored as given; the constructor checks no value's range.
     */
    public final int quality;
    public final String suffix;
    public final int width;

    public CompressOptions(int width, int height, Bitmap.CompressFormat format, int quality, String prefix, String suffix, FakeIconAdapter options) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.prefix = prefix;
        this.suffix = suffix;
        this.options = options;
    }
}

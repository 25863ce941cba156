package app.image;

/**
 * EXIF details of the source image that CompressOptions carries along with the output settings.
 */
public final class FakeIconAdapter {
}

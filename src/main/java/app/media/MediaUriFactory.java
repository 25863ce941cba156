package app.media;

import android.net.Uri;
import android.provider.MediaStore;

/** MediaStore collections of the import screens, by media type. */
public final class MediaUriFactory {
    private MediaUriFactory() {
    }

    /** 1 images, 2 videos, 3 audio; any other type the external files collection. */
    public static Uri getContentUri(int mediaType) {
        switch (mediaType) {
            case 1:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case 2:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case 3:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            default:
                return MediaStore.Files.getContentUri("external");
        }
    }
}

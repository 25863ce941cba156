package app.callbacks2;

import vault.gallery.lock.activity.ImportPhotosActivity;

/**
 * Holds a reference to the import screen and adds no behaviour of its own.
 */
public final class ImportPhotosHolder {

    public final ImportPhotosActivity importPhotosActivity;

    public ImportPhotosHolder(ImportPhotosActivity importPhotosActivity) {
        this.importPhotosActivity = importPhotosActivity;
    }
}

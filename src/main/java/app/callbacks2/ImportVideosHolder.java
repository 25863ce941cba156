/*
 * Holds the ImportVideosActivity passed at construction and has no behaviour of its own.
 */
package app.callbacks2;

import vault.gallery.lock.activity.ImportVideosActivity;

public final class ImportVideosHolder {
    public final ImportVideosActivity activity;

    public ImportVideosHolder(ImportVideosActivity importVideosActivity) {
        this.activity = importVideosActivity;
    }
}

/*
 * Keeps a single ImportMusicActivity reference, set once in the constructor and never changed.
 */
package app.callbacks2;

import vault.gallery.lock.activity.ImportMusicActivity;

public final class ImportMusicHolder {
    public final ImportMusicActivity activity;

    public ImportMusicHolder(ImportMusicActivity importMusicActivity) {
        this.activity = importMusicActivity;
    }
}

/*
 * Keeps a single reference to an import files screen and adds no behavior.
 */
package app.callbacks2;

import vault.gallery.lock.activity.ImportFilesActivity;

public final class ImportActivityHolder {
    public final ImportFilesActivity activity;

    public ImportActivityHolder(ImportFilesActivity activity) {
        this.activity = activity;
    }
}

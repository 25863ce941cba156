/*
 * Callback contract for refreshing, moving a Files item into a FolderModel, and opening a folder's
 * menu from a View.
 */
package app.callbacks;

import android.view.View;

import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;

public interface FolderActionListener {
    void refresh();

    void moveFileToFolder(FolderModel folder, Files file);

    void showFolderMenu(View v, FolderModel folder);
}

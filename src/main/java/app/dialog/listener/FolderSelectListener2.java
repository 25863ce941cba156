/*
 * Callback that receives the ExportFolderModel chosen in the folder-picker dialog.
 */
package app.dialog.listener;

import vault.gallery.lock.model.ExportFolderModel;

public interface FolderSelectListener2 {
    void onFolderSelected(ExportFolderModel folder);
}

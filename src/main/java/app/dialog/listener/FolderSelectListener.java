/*
 * Callback that MoveFolderListener invokes with the FolderModel passed to its showFolderMenu.
 */
package app.dialog.listener;

import vault.gallery.lock.model.FolderModel;

public interface FolderSelectListener {
   void onFolderSelected(FolderModel model);
}

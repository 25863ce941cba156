/*
 * Forwards showFolderMenu calls from MoveDialog's folder list to that dialog's folderListener;
 * moveFileToFolder and refresh do nothing.
 */
package app.dialog.listener;

import android.view.View;

import app.callbacks.FolderActionListener;
import vault.gallery.lock.database.file.Files;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.view.dialog.MoveDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderListener implements FolderActionListener {
   public final MoveDialog dialog;

   public MoveFolderListener(MoveDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void moveFileToFolder(FolderModel model, Files files) {
   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void showFolderMenu(View view, FolderModel model) {
      Intrinsics.checkNotNullParameter(view, "view");
      // folderListener must be set on the dialog before any showFolderMenu call; if it is unset,
      // this throws the uninitialized-property exception named onFolderClick. The view argument is
      // only null-checked.
      FolderSelectListener listener = this.dialog.folderListener;
      if(listener != null) {
         listener.onFolderSelected(model);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("onFolderClick");
         throw null;
      }
   }
}

/*
 * Handles taps for LockOptionsDialog, choosing its action from the mode number given at
 * construction: 0 sends the folder currently selected in the dialog's FolderPickerAdapter to the
 * dialog's FolderSelectListener2, and any other value dismisses the dialog. Mode 0 works only
 * after showFolders has set the adapter and its pendingState and setFolderListener has set the
 * listener; otherwise it throws.
 */
package app.dialog.listener;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.adapter.FolderPickerAdapter;
import app.coroutines.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import vault.gallery.lock.R;
import vault.gallery.lock.model.ExportFolderModel;

public final class DialogClickListener implements View.OnClickListener {
    public final  int              mode;
    public final LockOptionsDialog dialog;

    public DialogClickListener(LockOptionsDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        LockOptionsDialog dialog = this.dialog;
        switch (i) {
            case 0:
                int unused = LockOptionsDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                FolderPickerAdapter folderAdapter = dialog.getExportFolderAdapter();
                ActivityHolder holder = (ActivityHolder) folderAdapter.pendingState;
                // pendingState is the ActivityHolder that showFolders creates, and it is null
                // before that call.
                if (holder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onFolderClick");
                    throw null;
                }
                // selectedPosition indexes the data list, so an out-of-range value makes
                // ArrayList.get throw IndexOutOfBoundsException.
                Object item = ((ArrayList) folderAdapter.data).get(folderAdapter.selectedPosition);
                Intrinsics.checkNotNullExpressionValue(item, "folderList[pos]");
                ExportFolderModel export = (ExportFolderModel) item;

                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String str = File.separator;
                LockOptionsDialog ownerDialog = holder.dialog;
                // The directory is the external-storage root joined by File.separator to the
                // final_personal_directory string, resolved through the holder's dialog context.
                String path = absolutePath + str + ownerDialog.getContext().getString(R.string.final_personal_directory);

                File file = new File(path);

                // The directory goes through ensureDirectory before the callback runs.
                ActivityUtils.ensureDirectory(file);

                // holder.dialog is the dialog that showFolders passed in, so this reads the
                // listener that setFolderListener stored there.
                FolderSelectListener2 folderSelectListener2 = (FolderSelectListener2) ownerDialog.listener;
                if (folderSelectListener2 != null) {
                    folderSelectListener2.onFolderSelected(export);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onFolderClick");
                    throw null;
                }
                break;
            default:

                int unused2 = LockOptionsDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
        }
    }
}

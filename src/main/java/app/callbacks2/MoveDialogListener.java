/*
 * Handles a folder chosen in a MoveDialog, with the int type picking one of four screens. Every
 * branch first dismisses the dialog. Type 0 starts a FolderPrivateMoveStartTask coroutine for a
 * move inside FolderPrivateListActivity. Types 1, 2 and any other value put the chosen folder's
 * absolute path into a result Intent and close the import screen with RESULT_OK.
 */
package app.callbacks2;

import android.content.Intent;


import java.util.ArrayList;

import app.dialog.listener.FolderSelectListener;
import app.util.AbstractMessageStream;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.activity.ImportFilesActivity;
import vault.gallery.lock.activity.ImportMusicActivity;
import vault.gallery.lock.activity.ImportPhotosActivity;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.view.dialog.MoveDialog;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MoveDialogListener implements FolderSelectListener {
    public final int type;
    public final MoveDialog dialog;
    /**
     * The meaning of first and second depends on type: for type 0, first is the
     * FolderPrivateListActivity and second the ArrayList handed to the task; otherwise first is
     * the result Intent and second the import activity. A mismatch fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public MoveDialogListener(MoveDialog moveDialog, Object obj, Object obj2, int i2) {
        this.type = i2;
        this.dialog = moveDialog;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onFolderSelected(FolderModel folderModel) {
        switch (this.type) {
            case 0:
                MoveDialog moveDialog = this.dialog;
                moveDialog.dismiss();
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                // A new CoroutineScope on the main dispatcher is built for each selection; the
                // task receives the list, null, the activity and the chosen folder, in that order.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FolderPrivateMoveStartTask((ArrayList) this.second, null, (FolderPrivateListActivity) this.first, folderModel));
                return;
            case 1:
                MoveDialog moveDialog2 = this.dialog;
                moveDialog2.dismiss();
                Intent intent = (Intent) this.first;
                ImportFilesActivity importFilesActivity = (ImportFilesActivity) this.second;
                // The extra key comes from a string resource, so whoever reads the result must use
                // the same resource.
                intent.putExtra(importFilesActivity.getResources().getString(R.string.selected_folderPath), folderModel.getFile().getAbsolutePath());
                // -1 is RESULT_OK; the result is set before finishing so that it reaches the
                // caller.
                importFilesActivity.setResult(-1, intent);
                importFilesActivity.finishWithAds();
                return;
            case 2:
                MoveDialog moveDialog3 = this.dialog;
                moveDialog3.dismiss();
                Intent intent2 = (Intent) this.first;
                ImportMusicActivity importMusicActivity = (ImportMusicActivity) this.second;
                intent2.putExtra(importMusicActivity.getResources().getString(R.string.selected_folderPath), folderModel.getFile().getAbsolutePath());
                importMusicActivity.setResult(-1, intent2);
                importMusicActivity.finishWithAds();
                return;
            // Any type other than 0, 1 or 2 lands here and is treated as the photo import screen.
            default:
                MoveDialog moveDialog4 = this.dialog;
                moveDialog4.dismiss();
                Intent intent3 = (Intent) this.first;
                ImportPhotosActivity importPhotosActivity = (ImportPhotosActivity) this.second;
                intent3.putExtra(importPhotosActivity.getResources().getString(R.string.selected_folderPath), folderModel.getFile().getAbsolutePath());
                importPhotosActivity.setResult(-1, intent3);
                importPhotosActivity.finishWithAds();
                return;
        }
    }
}

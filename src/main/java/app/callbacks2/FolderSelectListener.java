/*
 * Receives the folder picked in a MoveDialog and returns it as the result of ImportVideosActivity.
 * The listener closes the dialog and puts the folder's absolute path into the caller's intent. It
 * then sets RESULT_OK and closes the activity through finishWithAds. Both action branches do the
 * same work.
 */
package app.callbacks2;

import android.content.Intent;

import app.dialog.listener.OnFolderSelectedListener;
import vault.gallery.lock.R;
import vault.gallery.lock.activity.ImportVideosActivity;
import vault.gallery.lock.model.FolderModel;
import vault.gallery.lock.view.dialog.MoveDialog;

public final class FolderSelectListener implements OnFolderSelectedListener {
    public final int action;
    public final MoveDialog dialog;
    public final Intent intent;
    public final ImportVideosActivity activity;

    public FolderSelectListener(MoveDialog moveDialog, Intent intent, ImportVideosActivity importVideosActivity, int i) {
        this.action = i;
        this.dialog = moveDialog;
        this.intent = intent;
        this.activity = importVideosActivity;
    }

    @Override
    public final void onFolderSelected(FolderModel folderModel) {
        // Action 0 and every other action take identical steps, so the value does not change
        // behavior.
        switch (this.action) {
            case 0:
                MoveDialog moveDialog = this.dialog;
                Intent intent = this.intent;
                ImportVideosActivity importVideosActivity = this.activity;
                moveDialog.dismiss();
                // The extra key is the selected_folderPath string resource. The intent already
                // holds the selected video paths added by ImportVideosClickListener, so both
                // travel together.
                intent.putExtra(importVideosActivity.getResources().getString(R.string.selected_folderPath), folderModel.getFile().getAbsolutePath());
                // -1 is Activity.RESULT_OK.
                importVideosActivity.setResult(-1, intent);
                importVideosActivity.finishWithAds();
                return;
            default:
                MoveDialog moveDialog2 = this.dialog;
                Intent intent2 = this.intent;
                ImportVideosActivity importVideosActivity2 = this.activity;
                moveDialog2.dismiss();
                intent2.putExtra(importVideosActivity2.getResources().getString(R.string.selected_folderPath), folderModel.getFile().getAbsolutePath());
                importVideosActivity2.setResult(-1, intent2);
                importVideosActivity2.finishWithAds();
                return;
        }
    }
}

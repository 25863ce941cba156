package app.callbacks2;

import java.util.ArrayList;

import app.coroutines.Dispatchers;
import app.dialog.listener.FolderSelectListener2;
import app.dialog.listener.LockOptionsDialog;
import dispatch.MainDispatchers;
import scheduling.CoroutineContext;
import app.util.AbstractMessageStream;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.model.ExportFolderModel;

/**
 * Hands the chosen export folder to a coroutine task, and mode selects which task.
 */
public final class FolderSelectCallback implements FolderSelectListener2 {
    public final int mode;
    public final LockOptionsDialog dialog;
    public final ActivityRef activity;
    public final ArrayList items;

    /**
     * Mode 0 requires activity to be an AllPrivateListActivity. Any other mode requires a
     * FolderPrivateListActivity, or the cast fails.
     */
    public FolderSelectCallback(LockOptionsDialog dialog, ActivityRef activity, ArrayList items, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onFolderSelected(ExportFolderModel exportFolderModel) {
        int i = mode;
        ArrayList arrayList = items;
        ActivityRef activityRef = activity;
        LockOptionsDialog lockOptionsDialog = dialog;

        switch (i) {
            case 0: { // Export from AllPrivateListActivity
                // The dialog is dismissed before the task is launched.
                lockOptionsDialog.dismiss();
                // The static running flag is cleared only on the export path.
                FolderPrivateListActivity.isRunning = false;
                CoroutineContext defaultDispatcher = Dispatchers.DEFAULT;
                // items is passed to the task as the same list object.
                AbstractMessageStream.launchCoroutine(
                        com.bumptech.glide.d_2.a(MainDispatchers.INSTANCE),
                        null,
                        new PrivateExportTask((AllPrivateListActivity) activityRef, exportFolderModel, arrayList, null),
                        3
                );
                return;
            }
            default: { // Move files of FolderPrivateListActivity
                lockOptionsDialog.dismiss();
                CoroutineContext defaultDispatcher = Dispatchers.DEFAULT;
                AbstractMessageStream.launchCoroutine(
                        com.bumptech.glide.d_2.a(MainDispatchers.INSTANCE),
                        null,
                        new UnhideFolderJob((FolderPrivateListActivity) activityRef, arrayList, exportFolderModel, null),
                        3
                );
                return;
            }
        }
    }
}

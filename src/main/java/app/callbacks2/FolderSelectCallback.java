/*
 * Reacts to the user picking a destination in a LockOptionsDialog: it closes the dialog and
 * launches a coroutine on the main dispatcher that processes the stored items against the chosen
 * ExportFolderModel. Mode 0 starts a PrivateExportTask for AllPrivateListActivity after clearing
 * FolderPrivateListActivity.isRunning; any other mode starts an UnhideFolderJob for
 * FolderPrivateListActivity. The activity passed in must match the mode, because each branch casts
 * it.
 */
package app.callbacks2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;
import app.dialog.listener.FolderSelectListener2;
import app.dialog.listener.LockOptionsDialog;
import kotlin.coroutines.CoroutineContext;
import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import vault.gallery.lock.model.ExportFolderModel;

public final class FolderSelectCallback implements FolderSelectListener2 {
    public final int mode;
    public final LockOptionsDialog dialog;
    /**
     * Cast to AllPrivateListActivity for mode 0 and to FolderPrivateListActivity otherwise; a
     * mismatch throws ClassCastException only when a folder is chosen, not at construction.
     */
    public final BaseActivity activity;
    /**
     * Passed unchanged to whichever job is launched.
     */
    public final ArrayList items;

    public FolderSelectCallback(LockOptionsDialog dialog, BaseActivity activity, ArrayList items, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onFolderSelected(ExportFolderModel exportFolderModel) {
        int i = mode;
        ArrayList arrayList = items;
        BaseActivity activityRef = activity;
        LockOptionsDialog lockOptionsDialog = dialog;

        switch (i) {
            case 0: { // Export from AllPrivateListActivity
                lockOptionsDialog.dismiss();
                // Cleared only on the export path; the other path leaves the flag as it is.
                FolderPrivateListActivity.isRunning = false;
                CoroutineContext defaultDispatcher = Dispatchers.getDefault();
                // launch returns at once and the job runs on the main thread; a new CoroutineScope
                // is made per selection and its Job is not kept, so nothing here can cancel it.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new PrivateExportTask((AllPrivateListActivity) activityRef, exportFolderModel, arrayList, null)
                );
                return;
            }
            default: { // Move files of FolderPrivateListActivity
                lockOptionsDialog.dismiss();
                CoroutineContext defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new UnhideFolderJob((FolderPrivateListActivity) activityRef, arrayList, exportFolderModel, null)
                );
                return;
            }
        }
    }
}

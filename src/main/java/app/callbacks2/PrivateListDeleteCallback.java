/*
 * Confirms the deletion of selected private items. It dismisses the dialog and launches a delete
 * task on a main-thread coroutine scope. Id 0 expects an AllPrivateListActivity and runs
 * AllPrivateDeleteTask; any other id expects a FolderPrivateListActivity and runs
 * FolderPrivateDeleteTask. The selected list is passed to the task as it is.
 */
package app.callbacks2;

import android.app.Dialog;

import java.util.ArrayList;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PrivateListDeleteCallback implements app.dialog.listener.ConfirmListener {

    public final int id;

    public final Dialog dialog;

    /**
     * Cast according to id at confirm time, so it must be the activity type that id expects.
     */
    public final BaseActivity screen;

    /**
     * Handed to the delete task as the same list instance.
     */
    public final ArrayList selectedItems;

    public PrivateListDeleteCallback(Dialog dialog, BaseActivity screen, ArrayList selectedItems, int id) {
        this.id = id;
        this.dialog = dialog;
        this.screen = screen;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onConfirm() {
        int id = this.id;
        ArrayList selectedItems = this.selectedItems;
        BaseActivity screen = this.screen;
        Dialog dialog = this.dialog;
        switch (id) {
            case 0:
                {
                    // The dialog is dismissed before the launch, so it is gone by the time the
                    // task runs.
                    dialog.dismiss();
                    AllPrivateListActivity activity = (AllPrivateListActivity) screen;
                    int companionId = AllPrivateListActivity.COMPANION_ID;
                    activity.getClass();
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // A new main-dispatcher scope is built on each confirm. CoroutineStart.DEFAULT
                    // schedules the task at once, and null is passed as the task's continuation.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AllPrivateDeleteTask(selectedItems, null, activity));
                    return;
                }
            default:
                {
                    dialog.dismiss();
                    FolderPrivateListActivity activity = (FolderPrivateListActivity) screen;
                    boolean companionFlag = FolderPrivateListActivity.COMPANION_FLAG;
                    activity.getClass();
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FolderPrivateDeleteTask(selectedItems, null, activity));
                    return;
                }
        }
    }
}

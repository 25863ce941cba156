package app.callbacks2;

import android.app.Dialog;

import java.util.ArrayList;

import vault.gallery.lock.activity.AllPrivateListActivity;
import vault.gallery.lock.activity.FolderPrivateListActivity;

/**
 * Confirm handler for deleting the selected items. Id 0 expects an AllPrivateListActivity screen,
 * and any other id expects a FolderPrivateListActivity.
 */
public final class PrivateListDeleteCallback implements app.dialog.listener.ConfirmListener {

    public final int id;

    public final app.dialog.listener.ConfirmDialog dialog;

    public final PrivateListScreen screen;

    public final ArrayList selectedItems;

    public PrivateListDeleteCallback(app.dialog.listener.ConfirmDialog dialog, PrivateListScreen screen, ArrayList selectedItems, int id) {
        this.id = id;
        this.dialog = dialog;
        this.screen = screen;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onConfirm() {
        int id = this.id;
        ArrayList selectedItems = this.selectedItems;
        PrivateListScreen screen = this.screen;
        Dialog dialog = this.dialog;
        switch (id) {
            case 0:
                {
                    // The dialog is dismissed first, so it closes even if the cast below fails.
                    dialog.dismiss();
                    AllPrivateListActivity activity = (AllPrivateListActivity) screen;
                    int companionId = AllPrivateListActivity.COMPANION_ID;
                    activity.getClass();
                    n8.d_2 dispatcher = h8.h0_2.a;
                    // The same selected list object is passed to the delete task, not a copy.
                    h3.d_2.w(com.bumptech.glide.d_2.a(m8.o_2.a), null, new AllPrivateDeleteTask(selectedItems, null, activity), 3);
                    return;
                }
            default:
                {
                    dialog.dismiss();
                    FolderPrivateListActivity activity = (FolderPrivateListActivity) screen;
                    boolean companionFlag = FolderPrivateListActivity.COMPANION_FLAG;
                    activity.getClass();
                    n8.d_2 dispatcher = h8.h0_2.a;
                    h3.d_2.w(com.bumptech.glide.d_2.a(m8.o_2.a), null, new FolderPrivateDeleteTask(selectedItems, null, activity), 3);
                    return;
                }
        }
    }
}

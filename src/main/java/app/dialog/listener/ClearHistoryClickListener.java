/*
 * Handles the two buttons of a history PromptDialog: action 0 only dismisses, and any other action
 * clears the stored history and then dismisses. The clear path reads the dialog's path field as a
 * MultiRoleHandler whose payload is a HistoryActivity. It then uses that activity's database,
 * list, adapter and empty view.
 */
package app.dialog.listener;

import android.view.View;

import app.browser.HistoryDatabase;
import app.misc.MultiRoleHandler;

import kotlin.jvm.internal.Intrinsics;

import vault.gallery.lock.browser.HistoryActivity;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public ClearHistoryClickListener(PromptDialog promptDialog, int action) {
        this.action = action;
        this.dialog = promptDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PromptDialog dialog = this.dialog;
        switch (this.action) {
            case 0: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            default: {
                int mode = PromptDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                MultiRoleHandler handler = (MultiRoleHandler) dialog.path;
                if (handler != null) {
                    // If execSQL throws, cleared stays 0 and the on-screen list is left untouched,
                    // so the list only empties when the table was emptied.
                    HistoryDatabase database = ((HistoryActivity) handler.payload).historyDatabase;
                    int cleared = 0;
                    try {
                        database.getWritableDatabase().execSQL("delete from " + database.tableName);
                        cleared = 1;
                    } catch (Exception e) {
                        // the list stays as it is when the table could not be cleared
                    }
                    if (cleared != 0) {
                        // The size is read before clear() because notifyItemRangeRemoved needs the
                        // count of removed rows. With 5 items it reports 5 rows removed starting
                        // at position 0.
                        int size = ((HistoryActivity) handler.payload).historyList.size();
                        ((HistoryActivity) handler.payload).historyList.clear();
                        ((HistoryActivity) handler.payload).historyAdapter.notifyItemRangeRemoved(0, size);
                        ((HistoryActivity) handler.payload).emptyView.setVisibility(0);
                    }
                }
                // The dialog is dismissed even when path is null or the delete failed.
                dialog.dismiss();
                return;
            }
        }
    }
}
